/*
 * Wraps the views of the fragment_home_recommend layout so callers reach them through typed final
 * fields instead of repeated lookups. Either inflate overload creates the layout and hands its
 * root to bind. bind looks up each required child by id, binds the nested avatar layout through
 * ViewUploadAvatarBinding, and builds the instance through the private constructor. A missing
 * child stops bind with a NullPointerException naming that id, so any returned binding has every
 * field set. The root FrameLayout is held twice: as the private root returned by getRoot and as
 * the public rootView field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class FragmentHomeRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout btnBilling;

  @NonNull
  public final ImageView btnGotoTop;

  @NonNull
  public final ImageView btnUserProfile;

  @NonNull
  public final ImageView ivProIcon;

  @NonNull
  public final FrameLayout lyTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomTextView tvProIcon;

  @NonNull
  public final ViewUploadAvatarBinding viewAvatar;

  private FragmentHomeRecommendBinding(@NonNull FrameLayout root,
      @NonNull LinearLayout btnBilling, @NonNull ImageView btnGotoTop,
      @NonNull ImageView btnUserProfile, @NonNull ImageView ivProIcon,
      @NonNull FrameLayout lyTitle, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout rootView, @NonNull CustomTextView tvProIcon,
      @NonNull ViewUploadAvatarBinding viewAvatar) {
    this.root = root;
    this.btnBilling = btnBilling;
    this.btnGotoTop = btnGotoTop;
    this.btnUserProfile = btnUserProfile;
    this.ivProIcon = ivProIcon;
    this.lyTitle = lyTitle;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.tvProIcon = tvProIcon;
    this.viewAvatar = viewAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout params, and it makes the call return
    // the layout's own root rather than the parent, which is what bind needs. Attaching is then
    // done by hand. If attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_home_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRecommendBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error below can name it.
    int id;
    // Labelled block: every lookup that returns null breaks out here with id still holding that
    // view's id. Only when all lookups succeed does the block return, so reaching the code after
    // it means a view was missing. Lookups run in declaration order, so the first absent view is
    // the one reported.
    missingId: {
      id = R.id.btn_billing;
      LinearLayout btnBilling = ViewBindings.findChildViewById(rootView, id);
      if (btnBilling == null) {
        break missingId;
      }

      id = R.id.btn_goto_top;
      ImageView btnGotoTop = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoTop == null) {
        break missingId;
      }

      id = R.id.btn_user_profile;
      ImageView btnUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnUserProfile == null) {
        break missingId;
      }

      id = R.id.iv_pro_icon;
      ImageView ivProIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProIcon == null) {
        break missingId;
      }

      id = R.id.ly_title;
      FrameLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout or this cast throws ClassCastException; the same
      // object later fills both root and rootView.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tv_pro_icon;
      CustomTextView tvProIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvProIcon == null) {
        break missingId;
      }

      id = R.id.view_avatar;
      View viewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }
      // The included avatar layout gets its own binding, and its bind can throw in the same way if
      // one of its children is absent.
      ViewUploadAvatarBinding binding_viewAvatar = ViewUploadAvatarBinding.bind(viewAvatar);

      return new FragmentHomeRecommendBinding((FrameLayout) rootView, btnBilling, btnGotoTop,
          btnUserProfile, ivProIcon, lyTitle, recyclerView, rootView_, tvProIcon, binding_viewAvatar
          );
    }
    // getResourceName turns the numeric id into its package:type/name form, which is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}
