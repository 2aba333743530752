/*
 * Completes the bottom-info video item binding: it resolves nine views by id plus the root and
 * passes them to the parent constructor. It keeps a single dirty-flag field under this object's
 * lock. setStyleRecommend only stores the value and executeBindings only clears the flag, so no
 * view content is set from the variable here.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public class ItemRecommendVideoBottomInfoBindingImpl extends ItemRecommendVideoBottomInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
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
    // Slot numbers index the array that mapBindings fills; slot 0 is the root, read back as
    // lyRoot.
    sViewsWithIds.put(R.id.iv_flag_ai, 9);
  }

  public ItemRecommendVideoBottomInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots, one for the root and nine for the ids above; iv_flag_ai, for example, fills slot
    // 9 and is cast to the ivFlagAi ImageView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ItemRecommendVideoBottomInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    // Drops the lookup tag from lyRoot and then marks the root with this binding so it can be
    // fetched again from the view.
    this.lyRoot.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so the flag ends at 0x2 rather than all ones and a first
    // rebind is requested.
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
    // Any id other than 1 returns false so the caller learns the variable is not part of this
    // layout.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
