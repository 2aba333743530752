/*
 * Concrete binding for the divider category title layout. Its constructor fills a three-slot array
 * from the inflated tree, passes the root frame, title and viewMore to the parent, stores itself
 * on the root and calls invalidateAll, which sets a dirty bit and schedules a rebind. mDirtyFlags,
 * guarded by the instance lock, is the state shared by invalidateAll, hasPendingBindings and
 * executeBindings. setItem only stores the item, and a binding pass only clears the flags.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.widget.CustomTextView;

public class ItemRecommendDividerCategoryTitleBindingImpl extends ItemRecommendDividerCategoryTitleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    // tv_title maps to slot 1 and view_more to slot 2; the root occupies slot 0 without an entry.
    sViewsWithIds.put(R.id.view_more, 2);
  }

  /**
   * All bits set until the constructor's invalidateAll sets it to 0x2.
   */
  private long mDirtyFlags = -1;

  public ItemRecommendDividerCategoryTitleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root plus the two ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemRecommendDividerCategoryTitleBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        , (CustomTextView) bindings[1]
        , (View) bindings[2]
        );
    // Clears the root tag read by mapBindings so setRootTag can store this binding there.
    this.lyRoot.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value means hasPendingBindings returns true until executeBindings resets it.
      mDirtyFlags = 0x2L;
    }
    // Defers the binding pass to a later frame rather than running it now.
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
      // Another type throws ClassCastException at this cast; null is allowed.
      setItem((PhotoStyleRecommend) variable);
    }
    else {
      // Tells the caller the id names no variable in this layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable PhotoStyleRecommend Item) {
    // Only the field is updated; no rebind is requested.
    this.item = Item;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing reads item here, so the pass consists of clearing the flags.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist (count 0), so there is never a change to act on.
    return false;
  }
}
