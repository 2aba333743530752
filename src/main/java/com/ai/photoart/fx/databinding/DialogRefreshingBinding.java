/*
 * Binds the refreshing dialog layout, a ConstraintLayout root with one text view, to typed fields.
 * The inflate methods inflate the layout and call bind. bind finds the text view by id or throws
 * with that id's resource name.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class DialogRefreshingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView loadingText;

  private DialogRefreshingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView tvLoading) {
    this.rootView = rootView;
    // The constructor parameter tvLoading becomes the field loadingText; bind finds it by the id
    // tv_loading.
    this.loadingText = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefreshingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefreshingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_refreshing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefreshingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the block can name it if the lookup failed.
    int id;
    missingId: {
      id = R.id.tv_loading;
      CustomTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // Reached only when tv_loading was found. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new DialogRefreshingBinding((ConstraintLayout) rootView, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}
