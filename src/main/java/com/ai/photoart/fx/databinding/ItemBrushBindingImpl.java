/*
 * Builds the concrete brush item binding by collecting the root FrameLayout and three image views
 * into a four-slot array, then giving the images to the base class and keeping the root privately.
 * Dirty flags in one long track pending work. invalidateAll marks bit 0x2 and requests a rebind,
 * and executeBindings resets the flags to zero. BrushInfo can be set directly or by variable id 1,
 * and is only stored.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public class ItemBrushBindingImpl extends ItemBrushBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // iv_img takes slot 1, iv_color_stroke slot 2 and iv_selected_stroke slot 3, while slot 0 is
    // kept for the root.
    sViewsWithIds.put(R.id.iv_img, 1);
    sViewsWithIds.put(R.id.iv_color_stroke, 2);
    sViewsWithIds.put(R.id.iv_selected_stroke, 3);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * All bits start set, so the binding counts as pending until the constructor resets the flags to
   * 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemBrushBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 4 covers the root plus the three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemBrushBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Written under the lock so this write and a concurrent executeBindings do not overwrite
      // each other.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero value, including the starting -1, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 goes to setBrushInfo, and the cast throws ClassCastException for a value of another
    // type. Every other id returns false.
    if (1 == variableId) {
      setBrushInfo((com.velritia.collage.model.BrushInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBrushInfo(@Nullable com.velritia.collage.model.BrushInfo BrushInfo) {
    // Only stores the reference, with no dirty bit set and no rebind requested.
    this.brushInfo = BrushInfo;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, consistent with the local field count of 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resets the flags and does nothing more, so hasPendingBindings turns false after a pass.
      mDirtyFlags = 0;
    }
  }
}
