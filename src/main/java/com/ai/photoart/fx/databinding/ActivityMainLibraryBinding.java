/*
 * Binds the activity_main_library layout, rooted in a LinearLayout, to typed fields for five
 * descendants, including a TabLayout and a ViewPager. inflate produces the tree and delegates to
 * bind. bind resolves each id in order and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainLibraryBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the public rootView field points to the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainLibraryBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView btnBack,
      @NonNull LinearLayout lyTitle, @NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull CustomTextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.lyTitle = lyTitle;
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMainLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout parameters from parent, when one is given, without being attached; it
    // is added by hand only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainLibraryBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a lookup yields null and the block is left, id
    // names that view for the message below.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; otherwise this throws ClassCastException
      // after btn_back and ly_title were found but before tab_layout is checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainLibraryBinding((LinearLayout) rootView, btnBack, lyTitle, rootView_,
          tabLayout, tvTitle, viewPager);
    }
    // For example, a layout lacking view_pager passes the first four lookups and breaks at the
    // fifth, and the message carries the resource name of R.id.view_pager.
    String missingId = StringFogHelper.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
