/*
 * Concrete binding for item_filter_header. The constructor finds the one view with an id, passes
 * it to the base class, tags the root with this binding and marks itself dirty. No variables or
 * observable fields exist, so executeBindings only clears the dirty flag. hasPendingBindings
 * therefore reports true only between invalidateAll and the next executeBindings.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public class ItemFilterHeaderBindingImpl extends ItemFilterHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // This view takes slot 1 of the bindings array and the root takes slot 0, which gives the
    // array size 2 passed to mapBindings.
    sViewsWithIds.put(R.id.btn_filter_original, 1);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public ItemFilterHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemFilterHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CardView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Removes the root's plain tag before setRootTag stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending; this replaces the all-ones value set by the field
        // initializer.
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because the 0 passed to the base constructor registers no observed fields.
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
