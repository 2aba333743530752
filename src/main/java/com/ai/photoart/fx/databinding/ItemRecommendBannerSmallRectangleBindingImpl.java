/*
 * Concrete binding for the small rectangle banner layout. The constructor maps the inflated tree
 * into a slot array, passes the root and the two id-tagged views to the parent class, tags the
 * root with this binding and marks it dirty so a rebind is scheduled. mDirtyFlags is the only
 * state shared by invalidateAll, hasPendingBindings and executeBindings, each touching it under
 * the instance lock. setItem only stores the item, and executeBindings clears the flags without
 * writing to any view.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.widget.CustomTextView;

public class ItemRecommendBannerSmallRectangleBindingImpl extends ItemRecommendBannerSmallRectangleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array mapBindings fills: iv_img lands in slot 1 and
    // tv_name in slot 2, while slot 0 is the root and needs no entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_img, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before the first
   * binding pass.
   */
  private long mDirtyFlags = -1;

  public ItemRecommendBannerSmallRectangleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at 0 plus the two views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemRecommendBannerSmallRectangleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (CardView) bindings[0]
        , (CustomTextView) bindings[2]
        );
    // Clears the root's tag, which mapBindings reads to place the root, before setRootTag stores
    // this binding on the root so later lookups from the view find it.
    this.lyRoot.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value keeps hasPendingBindings true until executeBindings runs.
      mDirtyFlags = 0x2L;
    }
    // Schedules executeBindings for later rather than running it now.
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
      // A value that is not a PhotoStyleRecommend fails this cast with ClassCastException; null
      // passes and clears the item.
      setItem((PhotoStyleRecommend) variable);
    }
    else {
      // False tells the caller this layout declares no variable with that id.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable PhotoStyleRecommend Item) {
    // Only the field changes; no dirty bit is set and no rebind is requested.
    this.item = Item;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view is written here, so clearing the flags is the whole binding pass.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 there is no observed field whose change could call for a
    // rebind.
    return false;
  }
}
