/*
 * Holds typed references to the views of the fragment_billing_credits layout, so callers can use
 * them without looking each one up again. The inflate methods inflate the layout and pass the new
 * tree to bind; bind can also be called on a tree that is already inflated. bind resolves
 * seventeen children by ID in a fixed order and only then calls the private constructor, so an
 * instance never exists with a view missing. The root must be a ConstraintLayout, and it is stored
 * twice, as rootView and as rootLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class FragmentBillingCreditsBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot; it is the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnContinue;

  @NonNull
  public final LinearLayout btnHistory;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContinue;

  @NonNull
  public final FrameLayout lyContinue;

  @NonNull
  public final FrameLayout lyLoading;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not found by ID: bind fills it by casting the root itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvLoading;

  @NonNull
  public final CustomTextView tvTips1;

  @NonNull
  public final CustomTextView tvTips2;

  @NonNull
  public final CustomTextView tvTips3;

  @NonNull
  public final CustomTextView tvTips4;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final View viewRipple;

  /**
   * Private, so instances come only from bind, which passes non-null views that were all found in
   * the same tree.
   */
  private FragmentBillingCreditsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnContinue, @NonNull LinearLayout btnHistory, @NonNull ImageView ivClose,
      @NonNull ImageView ivContinue, @NonNull FrameLayout lyContinue,
      @NonNull FrameLayout lyLoading, @NonNull LinearLayout lyTitle,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootLayout,
      @NonNull NestedScrollView scrollView, @NonNull CustomTextView tvDesc,
      @NonNull CustomTextView tvLoading, @NonNull CustomTextView tvTips1,
      @NonNull CustomTextView tvTips2, @NonNull CustomTextView tvTips3,
      @NonNull CustomTextView tvTips4, @NonNull CustomTextView tvTitle, @NonNull View viewRipple) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnHistory = btnHistory;
    this.ivClose = ivClose;
    this.ivContinue = ivContinue;
    this.lyContinue = lyContinue;
    this.lyLoading = lyLoading;
    this.lyTitle = lyTitle;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.tvDesc = tvDesc;
    this.tvLoading = tvLoading;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
    this.tvTips4 = tvTips4;
    this.tvTitle = tvTitle;
    this.viewRipple = viewRipple;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; use the three-argument form
    // when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // bind needs; a non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_billing_credits, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so bind still receives the inflated root and not
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingCreditsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that failed, and
    // reaching the return means every lookup succeeded. Lookups run in declaration order, so if
    // tv_tips3 and view_ripple were both absent, id would end as R.id.tv_tips3 and only that name
    // would be reported.
    missingId: {
      id = R.id.btn_continue;
      // Searches the root's descendants for the ID and yields null when none matches; a view with
      // this ID but of another type fails the cast at this assignment instead.
      FrameLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_history;
      LinearLayout btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_continue;
      ImageView ivContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivContinue == null) {
        break missingId;
      }

      id = R.id.ly_continue;
      FrameLayout lyContinue = ViewBindings.findChildViewById(rootView, id);
      if (lyContinue == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      FrameLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so there is no lookup and no null check; a root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      CustomTextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      CustomTextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips3;
      CustomTextView tvTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips3 == null) {
        break missingId;
      }

      id = R.id.tv_tips4;
      CustomTextView tvTips4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips4 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_ripple;
      View viewRipple = ViewBindings.findChildViewById(rootView, id);
      if (viewRipple == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; rootView is cast again for the
      // rootView field.
      return new FragmentBillingCreditsBinding((ConstraintLayout) rootView, btnContinue, btnHistory,
          ivClose, ivContinue, lyContinue, lyLoading, lyTitle, recyclerView, rootLayout, scrollView,
          tvDesc, tvLoading, tvTips1, tvTips2, tvTips3, tvTips4, tvTitle, viewRipple);
    }
    // Turns the numeric ID left by the failed lookup into its resource name, of the form
    // package:id/entry, so the error names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the layout lacks a required view; the message ends with the name found above.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}
