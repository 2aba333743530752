/*
 * Concrete binding for item_faceme_style that fills the base class's eight view fields from the
 * inflated tree and keeps a dirty flag for rebinds. mapBindings collects the root and eight
 * id-tagged views into a nine-slot array. The private constructor then passes those slots to the
 * base class in its parameter order and calls invalidateAll. setPhotoStyle, called directly or
 * through setVariable with id 1, only stores the value, and executeBindings resets the flag.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyle;

public class ItemFacemeStyleBindingImpl extends ItemFacemeStyleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ly_img, 1);
    sViewsWithIds.put(R.id.iv_preview_blur, 2);
    sViewsWithIds.put(R.id.iv_preview_mask, 3);
    sViewsWithIds.put(R.id.iv_result_img, 4);
    sViewsWithIds.put(R.id.ly_loading, 5);
    sViewsWithIds.put(R.id.ly_generating, 6);
    sViewsWithIds.put(R.id.ly_retry, 7);
    sViewsWithIds.put(R.id.ly_save, 8);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  // runtime flag
  private long mDirtyFlags = -1;

  public ItemFacemeStyleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemFacemeStyleBindingImpl(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    // The slots are reordered to match the base constructor. For example, ly_img sits in slot 1
    // but is the fifth view argument, and ly_generating in slot 6 is the fourth.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.LinearLayout) bindings[6], (androidx.cardview.widget.CardView) bindings[1], (com.ai.photoart.fx.widget.AnimatedShapeImageView) bindings[5], (android.widget.LinearLayout) bindings[7], (android.widget.ImageView) bindings[8]);

    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root view with this binding so it can be found again from that view.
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 1 is handled, by casting to PhotoStyle; other ids return false and leave the binding
    // unchanged.
    if (1 == variableId) {
      setPhotoStyle((PhotoStyle) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPhotoStyle(@Nullable PhotoStyle Item) {
    this.photoStyle = Item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so a field change never requests a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
