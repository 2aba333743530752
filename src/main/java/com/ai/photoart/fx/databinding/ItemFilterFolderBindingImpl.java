/*
 * Concrete binding for item_filter_folder. It walks the inflated tree once, hands the views it
 * finds to the base class and keeps a dirty-flag word that the library checks before rebinding.
 * Construction marks the binding dirty and requests a rebind. executeBindings then only clears the
 * flags, because no view property is set from filterGroup here. setVariable routes the one
 * variable id it handles to setFilterGroup.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.widget.CustomTextView;
import com.velritia.collage.filter.FilterGroupInfo;

public class ItemFilterFolderBindingImpl extends ItemFilterFolderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root, so six
   * ids need seven slots, which is the 7 passed below.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cv_img, 1);
    sViewsWithIds.put(R.id.iv_img, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.iv_flag, 4);
    sViewsWithIds.put(R.id.iv_pro, 5);
    sViewsWithIds.put(R.id.cv_loading, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public ItemFilterFolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills the bindings array from the view tree before the private constructor runs,
    // because this(...) must be the first statement.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemFilterFolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the slots in sViewsWithIds; for example, slot 1 is cv_img and becomes
    // cardImage. Changing an index there without changing it here assigns the wrong view or throws
    // ClassCastException. The 0 means no observable fields are tracked, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (CardView) bindings[1]
        , (CardView) bindings[6]
        , (ImageView) bindings[4]
        , (ImageView) bindings[2]
        , (ImageView) bindings[5]
        , (CustomTextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's plain tag, then setRootTag stores this binding on root so the library can
    // find it from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Field initializers have already set mDirtyFlags to all ones; invalidateAll replaces that
    // with a single bit and schedules the first executeBindings.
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
    // Any other id leaves filterGroup untouched and returns false, telling the caller the variable
    // does not belong to this layout.
    if (1 == variableId) {
      setFilterGroup((FilterGroupInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFilterGroup(@Nullable FilterGroupInfo item) {
    // Stores the reference only; it sets no dirty bit and requests no rebind.
    this.filterGroup = item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Locks on this, as invalidateAll and hasPendingBindings do, so a flag change from another
    // thread is not lost between the read and the reset.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
