/*
 * Gives typed access to the dialog_generate_list layout: inflate creates the view tree, bind
 * resolves the close button, library container, ly_root frame and tab list by id, and the private
 * constructor stores them with the FrameLayout root. Because bind either finds all four views or
 * throws, every field of a returned instance is non-null. getRoot() returns the top view that a
 * caller installs as the dialog's content.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.TabListView;

public final class DialogGenerateListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final FrameLayout btnLibraryContainer;

  @NonNull
  public final FrameLayout lyRoot;

  @NonNull
  public final TabListView tabList;

  private DialogGenerateListBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull FrameLayout btnLibraryContainer, @NonNull FrameLayout lyRoot,
      @NonNull TabListView tabList) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLibraryContainer = btnLibraryContainer;
    this.lyRoot = lyRoot;
    this.tabList = tabList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenerateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no container to build params from, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenerateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_generate_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the view is added only after
      // inflation so that bind still receives the inflated root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenerateListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, with btn_close present but btn_library_container absent, the second break
    // leaves id set to R.id.btn_library_container, and the ly_root and tab_list lookups never run.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_library_container;
      FrameLayout btnLibraryContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnLibraryContainer == null) {
        break missingId;
      }

      id = R.id.ly_root;
      FrameLayout lyRoot = ViewBindings.findChildViewById(rootView, id);
      if (lyRoot == null) {
        break missingId;
      }

      id = R.id.tab_list;
      TabListView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      return new DialogGenerateListBinding((FrameLayout) rootView, btnClose, btnLibraryContainer,
          lyRoot, tabList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}
