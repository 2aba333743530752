/*
 * Fills in the binding for item_billing_subs from a seven-slot array built by mapBindings. Here
 * the root itself is one of the exposed views: slot 0 becomes bgLayout, so no separate root field
 * is kept. A dirty-flag long, guarded by a lock on this, records whether a rebind is pending.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.billing.BillingItem;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.widget.CustomTextView;

public class ItemBillingSubsBindingImpl extends ItemBillingSubsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow this table, not the constructor's parameter order: tv_title is slot 1, yet it
    // is passed sixth, as title.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_off_flag, 2);
    sViewsWithIds.put(R.id.tv_price, 3);
    sViewsWithIds.put(R.id.ly_off, 4);
    sViewsWithIds.put(R.id.tv_title_off, 5);
    sViewsWithIds.put(R.id.tv_origin_price, 6);
  }

  public ItemBillingSubsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemBillingSubsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[2]
        , (CustomTextView) bindings[6]
        , (CustomTextView) bindings[3]
        , (CustomTextView) bindings[1]
        , (CustomTextView) bindings[5]
        );
    // bgLayout is the root in slot 0, so its tag is the one reset here before setRootTag stores
    // this binding on the root.
    this.bgLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending; requestRebind is called only after the lock is
        // released.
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
    // variable id 1 selects the item
    if (1 == variableId) {
      setItem((BillingItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItem(@Nullable BillingItem Item) {
    this.mItem = Item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because the parent was given a local field count of 0.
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
