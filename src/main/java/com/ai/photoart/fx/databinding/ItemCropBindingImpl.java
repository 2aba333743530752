/*
 * Provides the concrete crop item binding. mapBindings fills a three-slot array with the root
 * LinearLayout, the icon and the title, and the two child views go to the base class in that
 * order. Dirty flags in a long track pending work: invalidateAll sets 0x2 and asks for a rebind,
 * and executeBindings resets them to zero. The CropItem can be set directly or through variable id
 * 1, and is only stored.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public class ItemCropBindingImpl extends ItemCropBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // iv_icon goes to slot 1 and tv_title to slot 2, and slot 0 stays for the root LinearLayout.
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts fully set, so the binding counts as pending until the constructor reduces the flags to
   * 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemCropBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 3 is the root plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemCropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.ai.photoart.fx.widget.CustomTextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag, then setRootTag stores this binding on the root for later bind calls.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Guarded by the instance lock along with every other read and write of the flags.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero flag, including the initial -1, reports pending work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 1 is handled, with a cast to CropItem. Other ids return false.
    if (1 == variableId) {
      setCropItem((com.velritia.collage.model.CropItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCropItem(@Nullable com.velritia.collage.model.CropItem CropItem) {
    // Stores the reference only, with no dirty bit set and no rebind requested.
    this.cropItem = CropItem;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, matching the local field count of 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the entire binding pass.
      mDirtyFlags = 0;
    }
  }
}
