/*
 * Binds the activity_material_detail layout, rooted in a RelativeLayout, to typed fields for four
 * descendants. inflate creates the tree and calls bind, which returns a binding only when every id
 * resolves and otherwise throws a NullPointerException naming the first missing one.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class ActivityMaterialDetailBinding implements ViewBinding {
  /**
   * The only field holding the root; it is exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final FrameLayout topNav;

  @NonNull
  public final CustomTextView tvLib;

  private ActivityMaterialDetailBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout btnBack, @NonNull RelativeLayout fragmentContainer,
      @NonNull FrameLayout topNav, @NonNull CustomTextView tvLib) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.fragmentContainer = fragmentContainer;
    this.topNav = topNav;
    this.tvLib = tvLib;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMaterialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the root is added to parent below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_material_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialDetailBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in order, each breaking out to the error path on null with id set to
    // the id just tried.
    missingId: {
      id = R.id.btn_back;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      RelativeLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.top_nav;
      FrameLayout topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.tv_lib;
      CustomTextView tvLib = ViewBindings.findChildViewById(rootView, id);
      if (tvLib == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // RelativeLayout raises ClassCastException instead of a NullPointerException.
      return new ActivityMaterialDetailBinding((RelativeLayout) rootView, btnBack, fragmentContainer,
          topNav, tvLib);
    }
    // Example: without tv_lib, the first three lookups pass and the fourth breaks out, so the
    // message ends with the resource name of R.id.tv_lib.
    String missingId = StringFogHelper.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
