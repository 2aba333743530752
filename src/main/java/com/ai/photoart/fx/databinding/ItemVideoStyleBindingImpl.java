/*
 * Concrete binding for item_video_style. A static table assigns each of eight child view ids a
 * slot, mapBindings fills a nine-slot array with the FrameLayout root at index 0, and the private
 * constructor casts those slots into the parent's fields. After tagging the root, the constructor
 * queues a rebind via invalidateAll. executeBindings only clears the dirty flags, and
 * setPhotoStyle stores the value without touching any view.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyle;

public class ItemVideoStyleBindingImpl extends ItemVideoStyleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers here must match the bindings[] indices cast in the private constructor; for
    // example video_view gets slot 2, which becomes the ExoPlayerVideoView argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.video_container, 1);
    sViewsWithIds.put(R.id.video_view, 2);
    sViewsWithIds.put(R.id.ly_loading, 3);
    sViewsWithIds.put(R.id.iv_cover, 4);
    sViewsWithIds.put(R.id.pb_loading, 5);
    sViewsWithIds.put(R.id.tv_loading, 6);
    sViewsWithIds.put(R.id.iv_flag, 7);
    sViewsWithIds.put(R.id.iv_pro, 8);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1L;
  public ItemVideoStyleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: the root at index 0 plus the eight ids above at indices 1 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemVideoStyleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.ProgressBar) bindings[5]
        , (com.ai.photoart.fx.widget.CustomTextView) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (com.ai.photoart.fx.widget.ExoPlayerVideoView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag, after which setRootTag records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true until executeBindings resets it
        // to 0.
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
    // Only variable id 1 is accepted and cast to PhotoStyle; every other id leaves state unchanged
    // and returns false.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
