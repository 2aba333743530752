/*
 * Fills in the binding for item_credit_history. mapBindings gathers four slots, with the
 * LinearLayout root at 0 and the three text views at 1 to 3 as listed in sViewsWithIds, and the
 * private constructor hands slots 3, 2 and 1 to the parent as credit, time and title. A dirty-flag
 * long, guarded by a lock on this, records whether a rebind is pending.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.CreditHistoryModel;
import com.ai.photoart.fx.widget.CustomTextView;

public class ItemCreditHistoryBindingImpl extends ItemCreditHistoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_time, 2);
    sViewsWithIds.put(R.id.tv_credit, 3);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ItemCreditHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemCreditHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CustomTextView) bindings[3]
        , (CustomTextView) bindings[2]
        , (CustomTextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the mDirtyFlags initializer, so the all-ones start value gives way to 0x2 and
    // hasPendingBindings reports true.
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
    // variable id 1 selects the credit history entry
    if (1 == variableId) {
      setCreditHistory((CreditHistoryModel) variable);
    }
    else {
      // Other ids return false, telling the caller this layout has no such variable.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setCreditHistory(@Nullable CreditHistoryModel CreditHistory) {
    this.mCreditHistory = CreditHistory;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, as the parent was given a local field count of 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With the flags at zero, hasPendingBindings returns false until invalidateAll sets them
        // again.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
