/*
 * Concrete binding for item_filter that fills the six view fields of ItemFilterBinding from the
 * inflated tree and tracks pending rebinds with a dirty flag. mapBindings gathers the root and six
 * id-tagged views into a seven-slot array. The private constructor passes them to the base class
 * in its parameter order and then calls invalidateAll. setFilterInfo, directly or through
 * setVariable with id 1, only stores the value, and executeBindings clears the flag.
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
import com.velritia.collage.filter.FilterInfo;

public class ItemFilterBindingImpl extends ItemFilterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cv_img, 1);
    sViewsWithIds.put(R.id.iv_img, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.fl_select, 4);
    sViewsWithIds.put(R.id.tv_filter_level, 5);
    sViewsWithIds.put(R.id.iv_stroke, 6);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  // runtime flag
  private long mDirtyFlags = -1;

  public ItemFilterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemFilterBindingImpl(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    // The slots are reordered into the base constructor's order. For example, fl_select in slot 4
    // is the second argument, and tv_title in slot 3 is the last.
    super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[1], (androidx.cardview.widget.CardView) bindings[4], (android.widget.ImageView) bindings[2], (com.google.android.material.imageview.ShapeableImageView) bindings[6], (com.ai.photoart.fx.widget.CustomTextView) bindings[5], (com.ai.photoart.fx.widget.CustomTextView) bindings[3]);

    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root with this binding so later lookups from that view find it.
    setRootTag(root);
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
    // Id 1 is the only accepted variable and is cast to FilterInfo; any other id returns false.
    if (1 == variableId) {
      setFilterInfo((FilterInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFilterInfo(@Nullable FilterInfo Item) {
    this.filterInfo = Item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Returns false because no observable fields are registered (local field count 0).
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
