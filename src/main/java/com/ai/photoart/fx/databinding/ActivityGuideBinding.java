/*
 * Binds the activity_guide layout to typed references for its buttons, three inner layouts and a
 * ViewPager under a ConstraintLayout root. The inflate overloads inflate the layout and pass the
 * root to bind. bind looks up each id in order and throws on the first absent one. The private
 * constructor runs only after every lookup succeeds, so each final field is non-null.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class ActivityGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public rootView field, because bind passes
   * the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CustomTextView nextButton;

  @NonNull
  public final CustomTextView tryNowButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Exposes the root under a public name; identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView_, @NonNull ImageView closeButton,
      @NonNull CustomTextView nextButton, @NonNull CustomTextView tryNowButton,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout titleLayout, @NonNull ConstraintLayout rootView,
      @NonNull ViewPager viewPager) {
    this.rootView_ = rootView_;
    this.closeButton = closeButton;
    this.nextButton = nextButton;
    this.tryNowButton = tryNowButton;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.titleLayout = titleLayout;
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is returned and the parent only supplies LayoutParams;
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the missing view for the exception
    // built after the block.
    missingId: {
      id = R.id.btn_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_next;
      CustomTextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.btn_try_now;
      CustomTextView tryNowButton = ViewBindings.findChildViewById(rootView, id);
      if (tryNowButton == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, after six lookups
      // and before view_pager is checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The first and eighth arguments are the same cast root, filling rootView_ and rootView.
      return new ActivityGuideBinding((ConstraintLayout) rootView, closeButton, nextButton,
          tryNowButton, bottomLayout, contentLayout, titleLayout, rootView_, viewPager);
    }
    // getResourceName turns the failing id into its full name, for example package:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    // Appends that name to StringFogHelper.decode's result and throws, so a missing view fails at
    // bind time.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}
