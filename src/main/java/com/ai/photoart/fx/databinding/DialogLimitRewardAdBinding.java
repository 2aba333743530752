/*
 * Wraps the dialog_limit_reward_ad view tree in an object that holds its FrameLayout root and two
 * LinearLayout buttons, one for upgrading and one for watching an ad. inflateAttached inflates the
 * layout and passes the result to bind, which looks up btn_upgrade and then btn_watch_ad. bind
 * returns the holder only if both are present and otherwise throws a NullPointerException naming
 * the first one missing.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;

public final class DialogLimitRewardAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnUpgrade;

  @NonNull
  public final LinearLayout btnWatchAd;

  private DialogLimitRewardAdBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnUpgrade,
      @NonNull LinearLayout btnWatchAd) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.btnWatchAd = btnWatchAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitRewardAdBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root parent-specific layout params;
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.dialog_limit_reward_ad, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitRewardAdBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    missingId: {
      id = R.id.btn_upgrade;
      LinearLayout btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      // Checked after btn_upgrade, so a layout missing both buttons reports btn_upgrade. A view of
      // a non-LinearLayout class at this id throws ClassCastException on assignment instead of
      // reaching the null check.
      id = R.id.btn_watch_ad;
      LinearLayout btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      // Both buttons share the LinearLayout type, so their order in this call, which matches the
      // constructor's parameters, is the only thing keeping upgrade and watch-ad apart.
      return new DialogLimitRewardAdBinding((FrameLayout) rootView, btnUpgrade, btnWatchAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}
