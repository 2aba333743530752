/*
 * A plain view binding for layout_input_container, with no data-binding variables or dirty
 * tracking: a FrameLayout root holding a cancel image, a complete image and a text input. inflate
 * builds the view tree and hands it to bind, which looks up each child by id and builds the
 * binding, or throws when an id is not found. The root is passed twice, as rootView for getRoot
 * and as lyInput.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;

public final class LayoutInputContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnInputCancel;

  @NonNull
  public final ImageView btnInputComplete;

  @NonNull
  public final EditText editTextInput;

  /**
   * The same object as rootView; bind casts the root once for each field.
   */
  @NonNull
  public final FrameLayout lyInput;

  private LayoutInputContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnInputCancel, @NonNull ImageView btnInputComplete,
      @NonNull EditText editTextInput, @NonNull FrameLayout lyInput) {
    this.rootView = rootView;
    this.btnInputCancel = btnInputCancel;
    this.btnInputComplete = btnInputComplete;
    this.editTextInput = editTextInput;
    this.lyInput = lyInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added below instead,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_input_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputContainerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, which the code after the block reports.
    missingId: {
      id = R.id.btn_input_cancel;
      // Searches the root's descendants for the id and yields null when none matches.
      ImageView btnInputCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnInputCancel == null) {
        break missingId;
      }

      id = R.id.btn_input_complete;
      ImageView btnInputComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnInputComplete == null) {
        break missingId;
      }

      id = R.id.edit_text_input;
      EditText editTextInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      // The root itself is the lyInput frame, so no lookup is needed; a root that is not a
      // FrameLayout fails this cast.
      FrameLayout lyInput = (FrameLayout) rootView;

      return new LayoutInputContainerBinding((FrameLayout) rootView, btnInputCancel,
          btnInputComplete, editTextInput, lyInput);
    }
    // Reached only through a break, so id names the first of the three lookups that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Appends the resource name to the result of StringFogHelper.decode, so the thrown message
    // ends with the missing id's name.
    throw new NullPointerException(StringFogHelper.decode("", "")
          .concat(missingId));
  }
}
