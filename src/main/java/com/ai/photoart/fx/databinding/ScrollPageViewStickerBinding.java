/*
 * Collects the sticker page's views into typed fields: a LinearLayout root with done and extend
 * buttons, a FrameLayout, a TabLayout, a title text view and a ViewPager. inflate always inflates
 * detached, attaches by hand if asked, and then calls bind. bind resolves the six children by id
 * and either returns them together or throws with the name of the first one missing. getRoot
 * returns the root for the caller to display.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.tabs.TabLayout;

/**
 * Built only by bind, so once an instance exists none of its six public view fields is null.
 */
public final class ScrollPageViewStickerBinding implements ViewBinding {
  /**
   * Private root, returned typed by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ImageView btnExtend;

  @NonNull
  public final FrameLayout lyLoading;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after every lookup has produced a view.
   */
  private ScrollPageViewStickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDone,
      @NonNull ImageView btnExtend, @NonNull FrameLayout lyLoading, @NonNull TabLayout tabLayout,
      @NonNull CustomTextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnExtend = btnExtend;
    this.lyLoading = lyLoading;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPageViewStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollPageViewStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent is used only for layout params,
    // and the root is added below when attachToParent is true.
    View root = inflater.inflate(R.layout.scroll_page_view_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPageViewStickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Labelled block: a null lookup breaks out early, leaving id set to the view that failed. With
    // ly_loading absent, the done and extend buttons are found, then id becomes R.id.ly_loading
    // and the block exits.
    missingId: {
      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_extend;
      ImageView btnExtend = ViewBindings.findChildViewById(rootView, id);
      if (btnExtend == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      FrameLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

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

      // Reached only if all six views exist; the cast needs the layout root to be a LinearLayout.
      return new ScrollPageViewStickerBinding((LinearLayout) rootView, btnDone, btnExtend, lyLoading,
          tabLayout, tvTitle, viewPager);
    }
    // Maps the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a binding with a missing view; the message ends with the
    // resource name of the absent view.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}
