/*
 * Fills in the item_recommend_tool binding: it finds the views by id, hands them to the parent
 * constructor and tracks a pending rebind in one dirty-flag field guarded by this object's lock.
 * The stored PhotoToolRecommend reaches no view, since executeBindings only clears the flag.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public class ItemRecommendToolBindingImpl extends ItemRecommendToolBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 stays free for the root, which
    // the constructor reads back as lyRoot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ly_bg, 1);
    sViewsWithIds.put(R.id.iv_bg, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.btn_try, 4);
  }

  public ItemRecommendToolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four ids above; for example tv_title lands in slot 3 and
    // becomes tvTitle.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemRecommendToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (com.ai.photoart.fx.widget.CustomTextView) bindings[3]
        );
    // Clears the lookup tag on lyRoot, then stores this binding on the root so
    // DataBindingUtil.getBinding can return it.
    this.lyRoot.setTag(null);
    setRootTag(root);
    // The field initializer has already run, so this swaps the all-ones start value for 0x2 and
    // schedules the first executeBindings.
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
    // Only id 1 is accepted; any other id returns false, telling the caller this layout lacks that
    // variable.
    if (1 == variableId) {
      setToolRecommend((com.ai.photoart.fx.beans.PhotoToolRecommend) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setToolRecommend(@Nullable com.ai.photoart.fx.beans.PhotoToolRecommend Item) {
    this.toolRecommend = Item;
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
