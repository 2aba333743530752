/*
 * Wraps the fragment_billing_gift view tree in an object that exposes 16 child views of one
 * FrameLayout root. These include a top frame and close button, a scroll view and content frame,
 * hour, minute and second texts, price and original-price texts, two plain animated-effect views,
 * a subscribe button, and tips, privacy and terms texts. inflate builds the tree and defers to
 * bind, which resolves 15 ids in a fixed order and reuses the root for layoutRoot. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class FragmentBillingGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnSubscribe;

  @NonNull
  public final FrameLayout layoutContent;

  /**
   * bind assigns the root itself here, so layoutRoot is the same object getRoot() returns and has
   * no id lookup of its own.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final FrameLayout layoutTop;

  /**
   * pulseView and shakeView are typed as plain View, so any view class at pulse_view or shake_view
   * binds; only their absence stops binding.
   */
  @NonNull
  public final View pulseView;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final View shakeView;

  @NonNull
  public final CustomTextView tvHour;

  @NonNull
  public final CustomTextView tvMinute;

  @NonNull
  public final CustomTextView tvOriginalPrice;

  @NonNull
  public final CustomTextView tvPrice;

  @NonNull
  public final CustomTextView tvPrivacy;

  @NonNull
  public final CustomTextView tvSecond;

  @NonNull
  public final CustomTextView tvTerms;

  @NonNull
  public final CustomTextView tvTips;

  private FragmentBillingGiftBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose,
      @NonNull LinearLayout btnSubscribe,
      @NonNull FrameLayout layoutContent,
      @NonNull FrameLayout layoutRoot,
      @NonNull FrameLayout layoutTop,
      @NonNull View pulseView,
      @NonNull NestedScrollView scrollContent,
      @NonNull View shakeView,
      @NonNull CustomTextView tvHour,
      @NonNull CustomTextView tvMinute,
      @NonNull CustomTextView tvOriginalPrice,
      @NonNull CustomTextView tvPrice,
      @NonNull CustomTextView tvPrivacy,
      @NonNull CustomTextView tvSecond,
      @NonNull CustomTextView tvTerms,
      @NonNull CustomTextView tvTips) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubscribe = btnSubscribe;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
    this.layoutTop = layoutTop;
    this.pulseView = pulseView;
    this.scrollContent = scrollContent;
    this.shakeView = shakeView;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPrivacy = tvPrivacy;
    this.tvSecond = tvSecond;
    this.tvTerms = tvTerms;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent; the
    // optional attach below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_billing_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingGiftBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    missingId: {
      // id is reassigned before each of the 15 searches, so after a break it names the first
      // missing one in this order. If tv_minute and tv_tips are both missing, binding halts at
      // tv_minute, the sixth lookup.
      id = R.id.layout_top;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // tv_hour, tv_minute and tv_second are looked up back to back, so if any of them is missing,
      // it is reported before the price views are searched.
      id = R.id.tv_hour;
      CustomTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      CustomTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_second;
      CustomTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_price;
      CustomTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      CustomTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.pulse_view;
      View pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      id = R.id.shake_view;
      View shakeView = ViewBindings.findChildViewById(rootView, id);
      if (shakeView == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      // btn_subscribe is the only LinearLayout lookup; a view of another class at that id throws
      // ClassCastException on assignment rather than reaching the null check.
      LinearLayout btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      CustomTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      CustomTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      CustomTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // rootView fills both the root slot and the layoutRoot slot. The remaining arguments follow
      // the constructor's alphabetical parameter order, not the lookup order. Seven of them are
      // CustomTextViews, so swapping, for example, tvHour and tvSecond would compile yet bind each
      // field to the other view.
      return new FragmentBillingGiftBinding((FrameLayout) rootView, btnClose, btnSubscribe, layoutContent, (FrameLayout) rootView, layoutTop, pulseView, scrollContent, shakeView, tvHour, tvMinute, tvOriginalPrice, tvPrice, tvPrivacy, tvSecond, tvTerms, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the text from StringFogHelper.decode joined with the resource name of the id
    // that was not found.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}
