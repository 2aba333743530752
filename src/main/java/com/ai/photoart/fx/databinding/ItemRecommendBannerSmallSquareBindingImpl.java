/*
 * Concrete binding for the small square banner layout. The constructor fills a six-slot array from
 * the inflated tree, hands the root and five id-tagged views to the parent class in its own
 * parameter order, stores itself on the root and marks itself dirty so a rebind is scheduled.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance lock;
 * setItem stores the item without marking anything dirty, and executeBindings just clears the
 * flags.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class ItemRecommendBannerSmallSquareBindingImpl extends ItemRecommendBannerSmallSquareBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers the constructor reads back: iv_pic 1, tv_title 2, btn_try 3, iv_flag_new 4,
    // iv_flag_ai 5; slot 0 is the root.
    sViewsWithIds.put(R.id.iv_pic, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.btn_try, 3);
    sViewsWithIds.put(R.id.iv_flag_new, 4);
    sViewsWithIds.put(R.id.iv_flag_ai, 5);
  }

  /**
   * All bits set at first; invalidateAll in the constructor replaces this with 0x2.
   */
  private long mDirtyFlags = -1;

  public ItemRecommendBannerSmallSquareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots cover the root plus the five ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemRecommendBannerSmallSquareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order: btnTry comes from slot 3,
    // ivFlagAi from 5 and ivFlagNew from 4.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[3]
        , (ImageView) bindings[5]
        , (ImageView) bindings[4]
        , (ShapeableImageView) bindings[1]
        , (FrameLayout) bindings[0]
        , (CustomTextView) bindings[2]
        );
    // Clears the layout tag mapBindings used on the root, so setRootTag can then attach this
    // binding to it.
    this.lyRoot.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value makes hasPendingBindings report true until the next binding pass.
      mDirtyFlags = 0x2L;
    }
    // Queues executeBindings rather than running it immediately.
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
    // variable id 1 is the item variable
    if (1 == variableId) {
      // Casting fails with ClassCastException for any other type; null is accepted.
      setItem((PhotoStyleRecommend) variable);
    }
    else {
      // Reports that no variable with this id exists in the layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable PhotoStyleRecommend Item) {
    // Stores the reference only; nothing is marked dirty, so no view is refreshed.
    this.item = Item;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flags is the entire pass, since no view is updated here.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (count 0), so no change ever triggers a rebind.
    return false;
  }
}
