/*
 * Declares the three text views and the bindable CreditHistoryModel for the item_credit_history
 * layout, and leaves setCreditHistory to a concrete subclass. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout's id, and every bind overload reaches the
 * inherited bind with the same id, filling a missing component from
 * DataBindingUtil.getDefaultComponent().
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.CreditHistoryModel;
import com.ai.photoart.fx.widget.CustomTextView;

public abstract class ItemCreditHistoryBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView creditView;

  @NonNull
  public final CustomTextView timeView;

  @NonNull
  public final CustomTextView titleView;

  /**
   * Value returned by getCreditHistory; the subclass's setCreditHistory assigns it, and it is null
   * until then.
   */
  @Bindable
  protected CreditHistoryModel mCreditHistory;

  /**
   * The views arrive already resolved, in the order credit, time, title, which the subclass takes
   * from its mapped array.
   */
  protected ItemCreditHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView tvCredit, CustomTextView tvTime, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creditView = tvCredit;
    this.timeView = tvTime;
    this.titleView = tvTitle;
  }

  public abstract void setCreditHistory(@Nullable CreditHistoryModel creditHistory);

  @Nullable
  public CreditHistoryModel getCreditHistory() {
    return mCreditHistory;
  }

  @NonNull
  public static ItemCreditHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, via the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCreditHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreditHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCreditHistoryBinding>inflateInternal(inflater, R.layout.item_credit_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCreditHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCreditHistoryBinding>inflateInternal(inflater, R.layout.item_credit_history, null, false, component);
  }

  public static ItemCreditHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCreditHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_credit_history; the layout id lets the inherited
    // bind choose the binding class for it.
    return (ItemCreditHistoryBinding)bind(component, view, R.layout.item_credit_history);
  }
}
