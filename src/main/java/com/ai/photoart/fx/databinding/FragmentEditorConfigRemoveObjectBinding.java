/*
 * Binds the fragment_editor_config_remove_object layout to typed final fields, so callers reach
 * its fifteen child views without repeated lookups. Either inflate overload builds the layout and
 * passes its root to bind, or bind can be called on a root inflated elsewhere. bind looks up the
 * ids in a fixed order and builds the object only when every one is found. The first missing id
 * stops the search and is named in a NullPointerException. getRoot returns the ConstraintLayout at
 * the top of the layout.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.tuya.HollowCircleView;
import com.vellaria.ad.manager.AdBannerView;

public final class FragmentEditorConfigRemoveObjectBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AdBannerView bannerView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomTextView btnClearAll;

  @NonNull
  public final ImageView btnContinue;

  @NonNull
  public final ImageView btnRemoveBack;

  @NonNull
  public final ImageView btnRemoveResume;

  @NonNull
  public final FrameLayout doodleContainer;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final ConstraintLayout lyContainer;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final CardView rubberCircleLayout;

  @NonNull
  public final HollowCircleView rubberCircleView;

  @NonNull
  public final SeekBar sbRubber;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every view for null; the
   * constructor itself checks nothing.
   */
  private FragmentEditorConfigRemoveObjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AdBannerView bannerView,
      @NonNull ImageView btnBack, @NonNull CustomTextView btnClearAll,
      @NonNull ImageView btnContinue, @NonNull ImageView btnRemoveBack,
      @NonNull ImageView btnRemoveResume, @NonNull FrameLayout doodleContainer,
      @NonNull LinearLayout lyBottom, @NonNull ConstraintLayout lyContainer,
      @NonNull LinearLayout lyTitle, @NonNull CardView rubberCircleLayout,
      @NonNull HollowCircleView rubberCircleView, @NonNull SeekBar sbRubber,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.btnClearAll = btnClearAll;
    this.btnContinue = btnContinue;
    this.btnRemoveBack = btnRemoveBack;
    this.btnRemoveResume = btnRemoveResume;
    this.doodleContainer = doodleContainer;
    this.lyBottom = lyBottom;
    this.lyContainer = lyContainer;
    this.lyTitle = lyTitle;
    this.rubberCircleLayout = rubberCircleLayout;
    this.rubberCircleView = rubberCircleView;
    this.sbRubber = sbRubber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller adds getRoot to a view tree itself.
   */
  @NonNull
  public static FragmentEditorConfigRemoveObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentEditorConfigRemoveObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. It also returns
    // the layout root rather than parent, and bind needs that root; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_editor_config_remove_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditorConfigRemoveObjectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return to the error code with id still
    // holding the failed id. For example, if btn_clear_all is absent, the search stops there and
    // the later ids are never looked up.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById is generic, so the declared type of the local sets the cast; a view with
      // this id but of another class throws ClassCastException here instead of giving null.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.banner_view;
      AdBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_all;
      CustomTextView btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      ImageView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_remove_back;
      ImageView btnRemoveBack = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveBack == null) {
        break missingId;
      }

      id = R.id.btn_remove_resume;
      ImageView btnRemoveResume = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveResume == null) {
        break missingId;
      }

      id = R.id.doodle_container;
      FrameLayout doodleContainer = ViewBindings.findChildViewById(rootView, id);
      if (doodleContainer == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_container;
      ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.rubber_circle_layout;
      CardView rubberCircleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rubberCircleLayout == null) {
        break missingId;
      }

      id = R.id.rubber_circle_view;
      HollowCircleView rubberCircleView = ViewBindings.findChildViewById(rootView, id);
      if (rubberCircleView == null) {
        break missingId;
      }

      id = R.id.sb_rubber;
      SeekBar sbRubber = ViewBindings.findChildViewById(rootView, id);
      if (sbRubber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentEditorConfigRemoveObjectBinding((ConstraintLayout) rootView, adContainer,
          bannerView, btnBack, btnClearAll, btnContinue, btnRemoveBack, btnRemoveResume,
          doodleContainer, lyBottom, lyContainer, lyTitle, rubberCircleLayout, rubberCircleView,
          sbRubber, tvTitle);
    }
    // getResourceName turns the saved int id into a package:type/entry name, so for a missing back
    // button the message ends in :id/btn_back.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is a decoded prefix followed by that resource name.
    throw new NullPointerException(StringFogHelper.decode("", "")
                            .concat(missingId));
  }
}
