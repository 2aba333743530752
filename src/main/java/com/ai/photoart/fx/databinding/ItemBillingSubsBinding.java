/*
 * Declares the seven public views and the bindable BillingItem for the item_billing_subs layout,
 * and leaves setItem to a concrete subclass. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and each bind overload ends in the
 * inherited bind with the same id. Overloads without a component argument fill it from
 * DataBindingUtil.getDefaultComponent(). The subclass constructor supplies the views after picking
 * them out of the mapped layout.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ItemBillingSubsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final LinearLayout offLayout;

  @NonNull
  public final TextView offFlag;

  @NonNull
  public final CustomTextView originPrice;

  @NonNull
  public final CustomTextView price;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomTextView titleOff;

  /**
   * Holds the value getItem returns; setItem in the subclass assigns it, and it is null before
   * that.
   */
  @Bindable
  protected BillingItem mItem;

  protected ItemBillingSubsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lyBg, LinearLayout lyOff, TextView tvOffFlag, CustomTextView tvOriginPrice,
      CustomTextView tvPrice, CustomTextView tvTitle, CustomTextView tvTitleOff) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgLayout = lyBg;
    this.offLayout = lyOff;
    this.offFlag = tvOffFlag;
    this.originPrice = tvOriginPrice;
    this.price = tvPrice;
    this.title = tvTitle;
    this.titleOff = tvTitleOff;
  }

  public abstract void setItem(@Nullable BillingItem item);

  @Nullable
  public BillingItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemBillingSubsBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBillingSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBillingSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBillingSubsBinding>inflateInternal(inflater, R.layout.item_billing_subs, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBillingSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBillingSubsBinding>inflateInternal(inflater, R.layout.item_billing_subs, null, false, component);
  }

  public static ItemBillingSubsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBillingSubsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_billing_subs; the layout id lets the inherited bind
    // choose the binding class for it.
    return (ItemBillingSubsBinding)bind(component, view, R.layout.item_billing_subs);
  }
}
