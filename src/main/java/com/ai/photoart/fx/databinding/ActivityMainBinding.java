/*
 * Gives typed access to the activity_main layout, whose root is a ConstraintLayout holding ten
 * required descendants found by id. Callers either inflate the layout, optionally attaching it to
 * a parent, or bind an existing tree. Both routes end in bind, which checks each id in turn and
 * builds the binding only when all are present. A missing view aborts with a NullPointerException
 * naming its resource, so no partly filled binding is ever created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.DraggableFrameLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Backs getRoot; bind stores the same root object here and in rootView.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView btnFloatingClose;

  @NonNull
  public final LinearLayout btnFloatingCountdown;

  @NonNull
  public final FrameLayout customContainer;

  @NonNull
  public final FrameLayout diyLibContainer;

  @NonNull
  public final ImageView ivFloatingCountdown;

  @NonNull
  public final DraggableFrameLayout lyFloatingCountdown;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout stylesContainer;

  @NonNull
  public final FrameLayout toolsContainer;

  @NonNull
  public final CustomTextView tvFloatingCountdown;

  /**
   * Private, so inflate and bind are the only entry points, and bind calls this only after all ten
   * lookups return non-null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout bottomContainer, @NonNull ImageView btnFloatingClose,
      @NonNull LinearLayout btnFloatingCountdown, @NonNull FrameLayout customContainer,
      @NonNull FrameLayout diyLibContainer, @NonNull ImageView ivFloatingCountdown,
      @NonNull DraggableFrameLayout lyFloatingCountdown, @NonNull ConstraintLayout rootView,
      @NonNull FrameLayout stylesContainer, @NonNull FrameLayout toolsContainer,
      @NonNull CustomTextView tvFloatingCountdown) {
    this.rootLayout = rootLayout;
    this.bottomContainer = bottomContainer;
    this.btnFloatingClose = btnFloatingClose;
    this.btnFloatingCountdown = btnFloatingCountdown;
    this.customContainer = customContainer;
    this.diyLibContainer = diyLibContainer;
    this.ivFloatingCountdown = ivFloatingCountdown;
    this.lyFloatingCountdown = lyFloatingCountdown;
    this.rootView = rootView;
    this.stylesContainer = stylesContainer;
    this.toolsContainer = toolsContainer;
    this.tvFloatingCountdown = tvFloatingCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater does not attach the view itself; attaching is
    // done below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and exit this block at the first null, leaving id set to the
    // id that failed, which the code after the block turns into the error message.
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_floating_close;
      ImageView btnFloatingClose = ViewBindings.findChildViewById(rootView, id);
      if (btnFloatingClose == null) {
        break missingId;
      }

      id = R.id.btn_floating_countdown;
      LinearLayout btnFloatingCountdown = ViewBindings.findChildViewById(rootView, id);
      if (btnFloatingCountdown == null) {
        break missingId;
      }

      id = R.id.custom_container;
      FrameLayout customContainer = ViewBindings.findChildViewById(rootView, id);
      if (customContainer == null) {
        break missingId;
      }

      id = R.id.diy_lib_container;
      FrameLayout diyLibContainer = ViewBindings.findChildViewById(rootView, id);
      if (diyLibContainer == null) {
        break missingId;
      }

      id = R.id.iv_floating_countdown;
      ImageView ivFloatingCountdown = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatingCountdown == null) {
        break missingId;
      }

      id = R.id.ly_floating_countdown;
      // findChildViewById casts its result to the declared DraggableFrameLayout, so a view of
      // another class under this id raises ClassCastException rather than yielding null.
      DraggableFrameLayout lyFloatingCountdown = ViewBindings.findChildViewById(rootView, id);
      if (lyFloatingCountdown == null) {
        break missingId;
      }

      // The root is cast between lookups; id still holds ly_floating_countdown here, but a failed
      // cast raises ClassCastException and never reaches the error path below.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.styles_container;
      FrameLayout stylesContainer = ViewBindings.findChildViewById(rootView, id);
      if (stylesContainer == null) {
        break missingId;
      }

      id = R.id.tools_container;
      FrameLayout toolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolsContainer == null) {
        break missingId;
      }

      id = R.id.tv_floating_countdown;
      CustomTextView tvFloatingCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingCountdown == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomContainer, btnFloatingClose,
          btnFloatingCountdown, customContainer, diyLibContainer, ivFloatingCountdown,
          lyFloatingCountdown, rootView_, stylesContainer, toolsContainer, tvFloatingCountdown);
    }
    // Example: if tools_container is the first missing view, the break leaves id equal to
    // R.id.tools_container and the thrown message ends with that id's full resource name.
    String missingId = StringFogHelper.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
