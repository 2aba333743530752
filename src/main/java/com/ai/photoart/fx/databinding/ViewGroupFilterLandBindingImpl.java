/*
 * Concrete binding for the landscape filter group layout. mapBindings walks the inflated tree and
 * fills an 8-slot array. Slot 0 is the root ConstraintLayout, and slots 1 to 7 come from the id
 * table; the constructor hands them to the superclass in its parameter order. setVariable routes
 * variable id 1 to setFilterGroupInfo, which stores the value without updating any view.
 * executeBindings only clears the dirty flags.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.velritia.collage.filter.FilterGroupInfo;

public class ViewGroupFilterLandBindingImpl extends ViewGroupFilterLandBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. The constructor's casts depend on these
   * numbers, so changing a slot means changing the matching cast.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.iv_banner, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_des, 3);
    sViewsWithIds.put(R.id.items_container, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.btn_download, 6);
    sViewsWithIds.put(R.id.tv_download, 7);
  }

  public ViewGroupFilterLandBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View root) {
    // 8 slots: the root plus the 7 ids registered in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ViewGroupFilterLandBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
    // Slot 0 is the root and becomes lyUnlock; for example, bindings[6] comes from btn_download
    // and becomes btnDownload.
    super(bindingComponent, root, 0, (LinearLayout) bindings[6], (CardView) bindings[4], (ShapeableImageView) bindings[1], (ConstraintLayout) bindings[0], (RecyclerView) bindings[5], (CustomTextView) bindings[3], (CustomTextView) bindings[7], (CustomTextView) bindings[2]);
    this.lyUnlock.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marks the binding dirty and requests a rebind; executeBindings later resets the flags to
      // 0.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 1 is taken as the FilterGroupInfo variable, and a value of another type throws
    // ClassCastException at the cast. Any other id returns false, telling the caller the variable
    // does not belong to this layout.
    if (1 == variableId) {
      setFilterGroupInfo((com.velritia.collage.filter.FilterGroupInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFilterGroupInfo(@Nullable FilterGroupInfo FilterGroupInfo) {
    // Stores the value only; no dirty bit is set and no rebind is requested here.
    this.mFilterGroupInfo = FilterGroupInfo;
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
