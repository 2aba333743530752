/*
 * Implements the left-info video item binding: a static table maps nine view ids to array slots,
 * and the constructor casts each slot to its field. One dirty-flag field, read and written under
 * this object's lock, tracks whether a rebind is pending. The PhotoStyleRecommend is stored, but
 * executeBindings writes it to no view.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public class ItemRecommendVideoLeftInfoBindingImpl extends ItemRecommendVideoLeftInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so mapBindings has no nested bindings to create.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ly_video, 1);
    sViewsWithIds.put(R.id.video_view, 2);
    sViewsWithIds.put(R.id.video_holder, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_intro, 5);
    sViewsWithIds.put(R.id.btn_try, 6);
    sViewsWithIds.put(R.id.tv_button, 7);
    sViewsWithIds.put(R.id.iv_flag_new, 8);
    // Slot 0 is left for the root; video_view, for example, takes slot 2 and becomes videoView.
    sViewsWithIds.put(R.id.iv_flag_ai, 9);
  }

  public ItemRecommendVideoLeftInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array needs ten entries because the highest slot used above is 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ItemRecommendVideoLeftInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[1]
        , (com.ai.photoart.fx.widget.CustomTextView) bindings[7]
        , (com.ai.photoart.fx.widget.CustomTextView) bindings[5]
        , (com.ai.photoart.fx.widget.CustomTextView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (com.ai.photoart.fx.widget.ExoPlayerVideoView) bindings[2]
        );
    // Removes lyRoot's lookup tag, then records this binding on the root view for later retrieval.
    this.lyRoot.setTag(null);
    setRootTag(root);
    // Overrides the all-ones initial flag with 0x2, so hasPendingBindings returns true until the
    // first executeBindings.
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
    // Variable id 1 is the only one handled; other ids leave the object unchanged and return
    // false.
    if (1 == variableId) {
      setStyleRecommend((com.ai.photoart.fx.beans.PhotoStyleRecommend) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStyleRecommend(@Nullable com.ai.photoart.fx.beans.PhotoStyleRecommend Item) {
    this.styleRecommend = Item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing under the lock keeps hasPendingBindings, which reads under the same lock, from
    // seeing a half-written long from another thread.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
