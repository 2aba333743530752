/*
 * Fills in the binding for item_billing_inapp. The public constructor has mapBindings gather the
 * layout's views into a seven-slot array, with the FrameLayout root in slot 0 and the ids in
 * sViewsWithIds in slots 1 to 6, and passes the cast views to the parent. A dirty-flag long, read
 * and written under a lock on this, tracks whether a rebind is pending.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.billing.BillingItem;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.widget.CustomTextView;

public class ItemBillingInappBindingImpl extends ItemBillingInappBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // For example, R.id.ly_bg lands in slot 1, which the private constructor casts to bgLayout.
    sViewsWithIds.put(R.id.ly_bg, 1);
    sViewsWithIds.put(R.id.tv_credits_num, 2);
    sViewsWithIds.put(R.id.tv_price, 3);
    sViewsWithIds.put(R.id.tv_origin_price, 4);
    sViewsWithIds.put(R.id.tv_off_flag, 5);
    sViewsWithIds.put(R.id.iv_offer_flag, 6);
  }
  @NonNull
  private final FrameLayout mboundView0;

  public ItemBillingInappBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemBillingInappBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[1]
        , (CustomTextView) bindings[2]
        , (TextView) bindings[5]
        , (CustomTextView) bindings[4]
        , (CustomTextView) bindings[3]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The mDirtyFlags initializer ran as soon as super returned, so this replaces its all-ones
    // start value with 0x2.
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
    // variable id 1 selects the item
    if (1 == variableId) {
      setItem((BillingItem) variable);
    }
    else {
      // Any other id returns false, so the caller can tell the variable does not belong to this
      // layout.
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
    // No observed fields exist, since the parent was given a local field count of 0.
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
