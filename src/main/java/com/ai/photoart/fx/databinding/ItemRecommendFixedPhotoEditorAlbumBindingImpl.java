/*
 * Concrete binding for the fixed photo editor album layout, which has no id-tagged views: the
 * constructor maps just the root into a one-slot array, stores itself on that root and calls
 * invalidateAll to mark itself dirty and schedule a rebind. mDirtyFlags, read and written under
 * the instance lock, is the only state invalidateAll, hasPendingBindings and executeBindings
 * share. setItem stores the item alone, and each binding pass simply clears the flags.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.PhotoStyleRecommend;

public class ItemRecommendFixedPhotoEditorAlbumBindingImpl extends ItemRecommendFixedPhotoEditorAlbumBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Null because no view besides the root needs a slot.
    sViewsWithIds = null;
  }

  /**
   * Starts with all bits set; invalidateAll in the constructor narrows it to 0x2.
   */
  private long mDirtyFlags = -1;

  public ItemRecommendFixedPhotoEditorAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // One slot, holding the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemRecommendFixedPhotoEditorAlbumBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        );
    // Removes the tag mapBindings read on the root before setRootTag stores this binding there.
    this.lyRoot.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Non-zero, so hasPendingBindings reports true until the scheduled pass runs.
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
    // variable id 1 is the item variable
    if (1 == variableId) {
      // Any non-PhotoStyleRecommend value throws ClassCastException here; null is accepted.
      setItem((PhotoStyleRecommend) variable);
    }
    else {
      // False signals that the id names no variable of this layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable PhotoStyleRecommend Item) {
    // No dirty bit or rebind follows; only the field changes.
    this.item = Item;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no view to update, clearing the flags is all the pass does.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this never requests a rebind.
    return false;
  }
}
