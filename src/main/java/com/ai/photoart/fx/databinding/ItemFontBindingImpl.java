/*
 * Concrete binding for item_font. The constructor gathers the four views with ids and the root
 * FrameLayout into one array, casts them into the base fields, tags the root with this binding and
 * marks it dirty so a rebind is scheduled. setVariable forwards its single handled id to
 * setTextFont, which only stores the value. executeBindings then clears the flags without touching
 * any view.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;

public class ItemFontBindingImpl extends ItemFontBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers follow the order the ids are listed here, not the order of the base fields.
    // Slot 0 stays reserved for the root, so mapBindings needs 5 slots.
    sViewsWithIds.put(R.id.tv_font, 1);
    sViewsWithIds.put(R.id.iv_font, 2);
    sViewsWithIds.put(R.id.ly_downloading, 3);
    sViewsWithIds.put(R.id.iv_selected_stroke, 4);
  }
  // views
  @NonNull
  private final FrameLayout rootLayout;

  public ItemFontBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemFontBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, tv_font is slot 1 and arrives as the last argument, fontText. Each cast type
    // must match the view class in the layout, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ShapeableImageView) bindings[4]
        , (FrameLayout) bindings[3]
        , (CustomTextView) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then stores this binding on the root so the library
    // can look it up from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero after construction or invalidateAll, and stays so until executeBindings resets it
      // to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any other id, so the caller knows this layout has no such variable.
    if (1 == variableId) {
      setTextFont((TextFontInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTextFont(@Nullable TextFontInfo item) {
    // Stores the value only and sets no dirty bit, so a new font does not by itself schedule a
    // rebind.
    this.textFont = item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
