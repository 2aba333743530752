/*
 * Declares the public view fields and the bindable BillingItem for the item_billing_inapp layout,
 * and leaves setItem to a concrete subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and both bind overloads end in the
 * inherited bind with the same id. The overloads without a component argument fill it from
 * DataBindingUtil.getDefaultComponent(). The subclass constructor hands in the views after picking
 * them out of the array built from the inflated layout.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.billing.BillingItem;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.widget.CustomTextView;

public abstract class ItemBillingInappBinding extends ViewDataBinding {
  @NonNull
  public final ImageView offerFlag;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final CustomTextView creditsNum;

  @NonNull
  public final TextView offFlag;

  @NonNull
  public final CustomTextView originPrice;

  @NonNull
  public final CustomTextView price;

  /**
   * Backing field for getItem, assigned by setItem in the subclass; it stays null until then.
   */
  @Bindable
  protected BillingItem mItem;

  protected ItemBillingInappBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivOfferFlag, LinearLayout lyBg, CustomTextView tvCreditsNum, TextView tvOffFlag,
      CustomTextView tvOriginPrice, CustomTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offerFlag = ivOfferFlag;
    this.bgLayout = lyBg;
    this.creditsNum = tvCreditsNum;
    this.offFlag = tvOffFlag;
    this.originPrice = tvOriginPrice;
    this.price = tvPrice;
  }

  public abstract void setItem(@Nullable BillingItem item);

  @Nullable
  public BillingItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemBillingInappBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBillingInappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBillingInappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBillingInappBinding>inflateInternal(inflater, R.layout.item_billing_inapp, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBillingInappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBillingInappBinding>inflateInternal(inflater, R.layout.item_billing_inapp, null, false, component);
  }

  public static ItemBillingInappBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBillingInappBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_billing_inapp; the layout id is passed so
    // the inherited bind can pick the binding class for it.
    return (ItemBillingInappBinding)bind(component, view, R.layout.item_billing_inapp);
  }
}
