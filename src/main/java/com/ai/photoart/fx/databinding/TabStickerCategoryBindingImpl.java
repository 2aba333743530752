/*
 * Concrete binding for tab_sticker_category, which observes no fields and stores no variables, so
 * its work is mapping views once and tracking a pending-rebind flag. The public constructor lets
 * mapBindings gather the root and the two id-mapped ImageViews into an array; the private one
 * hands them to the superclass, registers the binding on the root and schedules a first pass,
 * which only clears the flag.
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

public class TabStickerCategoryBindingImpl extends TabStickerCategoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array: iv_tab to 1, iv_ad to 2; slot 0 is the
    // root, hence the array size of 3 below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_tab, 1);
    sViewsWithIds.put(R.id.iv_ad, 2);
  }
  // views
  @NonNull
  private final FrameLayout rootLayout;

  public TabStickerCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TabStickerCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 becomes ivAd and slot 1 ivTab, matching the id map; the 0 means no observed fields.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ImageView) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    return variableSet;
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
