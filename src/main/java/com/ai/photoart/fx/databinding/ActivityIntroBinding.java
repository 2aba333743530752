/*
 * Binds the activity_intro layout to typed fields: inflate builds the tree, bind finds four named
 * descendants and the root, and the private constructor stores them. A missing id stops binding
 * with a NullPointerException carrying that id's resource name.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout btnNext;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final LinearLayout lyContent;

  /**
   * Refers to the same ConstraintLayout as rootLayout, the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityIntroBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout btnNext,
      @NonNull LinearLayout lyBottom, @NonNull LinearLayout lyContent,
      @NonNull ConstraintLayout rootView, @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.btnNext = btnNext;
    this.lyBottom = lyBottom;
    this.lyContent = lyContent;
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout parameters suited to
    // parent; parent must be non-null when attachToParent is true, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the error path after the block reports whichever
    // view was missing first, checked in the order btn_next, ly_bottom, ly_content, view_pager.
    missingId: {
      id = R.id.btn_next;
      FrameLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      // The root is cast between lookups; if ly_content was found but the root is not a
      // ConstraintLayout, this throws ClassCastException before view_pager is checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityIntroBinding((ConstraintLayout) rootView, btnNext, lyBottom, lyContent,
          rootView_, viewPager);
    }
    // Reached only by a break; for a missing view_pager the message is the decoded prefix followed
    // by the full resource name of R.id.view_pager.
    String missingId = StringFogHelper.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
