/*
 * Binds three child views of one layout (an ImageView, a LinearLayout and a RecyclerView) to typed
 * fields, with the layout's ConstraintLayout as the root. Both inflate overloads end in bind, and
 * code that already holds the inflated view can call bind directly. bind resolves the ids in a
 * fixed order and stops at the first one it cannot find.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;

public final class FragmentGenerateHistoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnGotoTop;

  @NonNull
  public final LinearLayout lyEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentGenerateHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnGotoTop, @NonNull LinearLayout lyEmpty,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnGotoTop = btnGotoTop;
    this.lyEmpty = lyEmpty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the parent only supplies layout parameters; attaching happens
    // on the next lines, so a true attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_generate_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateHistoryListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the missing view; since the
    // checks run in order, only the first missing id is ever reported.
    missingId: {
      id = R.id.btn_goto_top;
      ImageView btnGotoTop = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoTop == null) {
        break missingId;
      }

      id = R.id.ly_empty;
      LinearLayout lyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root throws ClassCastException
      // here even after every child was found.
      return new FragmentGenerateHistoryListBinding((ConstraintLayout) rootView, btnGotoTop,
          lyEmpty, recyclerView);
    }
    // getResourceName gives the full form package:type/entry, for example a name ending in
    // id/ly_empty, which is appended to the prefix from StringFogHelper.decode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}
