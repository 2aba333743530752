/*
 * Concrete binding for item_generate_history. mapBindings collects the root and the iv_img view
 * into a two-slot array, and the base constructor stores them as rootLayout and image. The
 * constructor then tags the root with this binding and schedules a first rebind. The model setter
 * only stores the value, and executeBindings clears the dirty flags without writing to any view.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.google.android.material.imageview.ShapeableImageView;

public class ItemGenerateHistoryBindingImpl extends ItemGenerateHistoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only iv_img needs a slot; the root always takes slot 0, so mapBindings gets 2.
    sViewsWithIds.put(R.id.iv_img, 1);
  }

  public ItemGenerateHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemGenerateHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, becomes the base class's public rootLayout, so this class keeps no
    // separate root field.
    super(bindingComponent, root, 0
        , (ShapeableImageView) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    // Clears the root's plain tag before setRootTag attaches this binding to it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initial flags with one nonzero bit, which makes hasPendingBindings
        // return true until executeBindings runs.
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
    // Other ids return false and leave generateHistory unchanged.
    if (1 == variableId) {
      setGenerateHistory((GenerateHistoryModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGenerateHistory(@Nullable GenerateHistoryModel item) {
    this.generateHistory = item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The 0 given to the base constructor registered no observed fields, so there is no change to
    // react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
