/*
 * Concrete layout_crop_ratio binding. mapBindings fills a four-slot array whose root, at slot 0,
 * becomes itemLayout, while the three ids in sViewsWithIds take slots 1 to 3. The constructor tags
 * the root and queues a rebind with invalidateAll. No variables exist, so executeBindings only
 * clears the dirty flag.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public class LayoutCropRatioBindingImpl extends LayoutCropRatioBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three child ids get slots 1 to 3; the root has no entry here because it always takes slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bg_view, 1);
    sViewsWithIds.put(R.id.item_icon, 2);
    sViewsWithIds.put(R.id.item_txt, 3);
  }

  private long mDirtyFlags = -1L;
  public LayoutCropRatioBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root plus bg_view, item_icon and item_txt.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LayoutCropRatioBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0, the root, becomes itemLayout, which is why this class keeps no separate root field.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.ai.photoart.fx.widget.CustomTextView) bindings[3]
        );
    // itemLayout is the root here, so this clears the root's tag before setRootTag stores this
    // binding on it.
    this.itemLayout.setTag(null);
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
      // Reports every id as set without storing anything, since the binding has no variable field.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Leaves all four views unchanged; resetting the flag is what ends hasPendingBindings
    // returning true.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
