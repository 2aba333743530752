/*
 * Looks up the four views of the toolbox video banner inside an inflated FrameLayout root and
 * keeps them in fields. Both inflate overloads build R.layout.item_toolbox_banner_video and then
 * call bind on the root. bind searches for each child by id in a fixed order and, on the first
 * absent one, throws NullPointerException whose message ends with that id's resource name. The
 * root is cast to FrameLayout, so any other root type throws ClassCastException.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;

public final class ItemToolboxBannerVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated layout root, not the parent passed to inflate.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView tvButton;

  @NonNull
  public final CustomTextView tvIntro;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ExoPlayerVideoView videoView;

  private ItemToolboxBannerVideoBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView tvButton,
      @NonNull CustomTextView tvIntro,
      @NonNull CustomTextView tvTitle,
      @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.tvButton = tvButton;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolboxBannerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolboxBannerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root; the parent, if given,
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_toolbox_banner_video, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolboxBannerVideoBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    // Lookups go video_view, tv_title, tv_intro, tv_button, so the error always names the earliest
    // missing one; for example, missing both video_view and tv_intro reports video_view.
    missingId: {
      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      CustomTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_button;
      CustomTextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the arguments follow the constructor's order,
      // not lookup order.
      return new ItemToolboxBannerVideoBinding((FrameLayout) rootView, tvButton, tvIntro, tvTitle, videoView);
    }
    // id holds the id of the failed lookup, which getResourceName converts into a resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}
