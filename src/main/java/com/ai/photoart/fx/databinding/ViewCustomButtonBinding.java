/*
 * Binds the view_custom_button layout to typed fields. The LinearLayout root is exposed both
 * through getRoot and as the public lyButton field. bind looks up six children by id in order and
 * casts the root partway through. Any missing child aborts with a NullPointerException that names
 * its resource. inflate builds the view hierarchy and passes its root to bind.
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

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class ViewCustomButtonBinding implements ViewBinding {
  /**
   * Same object as lyButton: bind passes one root LinearLayout to both constructor parameters.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivCredit;

  @NonNull
  public final ImageView ivMagic;

  /**
   * Declared as CustomTextView, so the view under iv_vip must be that class, or the assignment in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomTextView ivVip;

  /**
   * Not filled by a lookup. bind assigns the root LinearLayout here, so lyButton and getRoot
   * return the same view.
   */
  @NonNull
  public final LinearLayout lyButton;

  @NonNull
  public final LinearLayout lyCredit;

  @NonNull
  public final CustomTextView tvButton;

  @NonNull
  public final CustomTextView tvCredit;

  private ViewCustomButtonBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivCredit,
      @NonNull ImageView ivMagic, @NonNull CustomTextView ivVip, @NonNull LinearLayout lyButton,
      @NonNull LinearLayout lyCredit, @NonNull CustomTextView tvButton,
      @NonNull CustomTextView tvCredit) {
    this.rootLayout = rootLayout;
    this.ivCredit = ivCredit;
    this.ivMagic = ivMagic;
    this.ivVip = ivVip;
    this.lyButton = lyButton;
    this.lyCredit = lyCredit;
    this.tvButton = tvButton;
    this.tvCredit = tvCredit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewCustomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself, because attachToRoot is false; any parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.view_custom_button, parent, false);
    // attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomButtonBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    // A failed lookup leaves the block with id set to that view's id. For example, a missing
    // iv_magic is reported even if tv_credit is also missing, because iv_magic is tried second.
    missingId: {
      id = R.id.iv_credit;
      ImageView ivCredit = ViewBindings.findChildViewById(rootView, id);
      if (ivCredit == null) {
        break missingId;
      }

      id = R.id.iv_magic;
      ImageView ivMagic = ViewBindings.findChildViewById(rootView, id);
      if (ivMagic == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      CustomTextView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // The root is cast between lookups. A root that is not a LinearLayout fails with a
      // ClassCastException after iv_credit, iv_magic and iv_vip have been found, but before
      // ly_credit is tried.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.ly_credit;
      LinearLayout lyCredit = ViewBindings.findChildViewById(rootView, id);
      if (lyCredit == null) {
        break missingId;
      }

      id = R.id.tv_button;
      CustomTextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      CustomTextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      // rootView_ fills the lyButton parameter. The first argument is the same root cast again,
      // for the private field.
      return new ViewCustomButtonBinding((LinearLayout) rootView, ivCredit, ivMagic, ivVip,
          rootView_, lyCredit, tvButton, tvCredit);
    }
    // id is the first id whose lookup failed, turned into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is StringFogHelper.decode's result with that name appended.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}
