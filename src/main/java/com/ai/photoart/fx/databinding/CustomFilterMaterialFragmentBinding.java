/*
 * Binds the views of the custom_filter_material_fragment layout to typed fields. inflate builds
 * the view tree from that layout and passes it to bind. bind looks up five views by id under the
 * root and throws if any is absent. The root must be a FrameLayout, because bind casts it. Callers
 * use inflate for a new tree and bind for a tree that already exists; either way the object keeps
 * direct references, so no later lookups are needed.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;

public final class CustomFilterMaterialFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnLeft;

  @NonNull
  public final FrameLayout btnRight;

  @NonNull
  public final RecyclerView filterRecycleView;

  @NonNull
  public final ViewPager filterViewPager;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Private, so bind is the only way to build one. By then each argument has passed a null check,
   * which keeps every public field non-null for the object's life.
   */
  private CustomFilterMaterialFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnLeft, @NonNull FrameLayout btnRight,
      @NonNull RecyclerView filterRecycleView, @NonNull ViewPager filterViewPager,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.filterRecycleView = filterRecycleView;
    this.filterViewPager = filterViewPager;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout parameters are not resolved against any container, and
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static CustomFilterMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFilterMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater create layout params of the parent's type
    // without attaching the view. Attaching, when asked for, happens separately just below.
    View root = inflater.inflate(R.layout.custom_filter_material_fragment, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFilterMaterialFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    // Views are checked in this fixed order, so when several are absent the error names only the
    // first. For example, with btn_left and btn_right both missing, it reports btn_left.
    missingId: {
      id = R.id.btn_left;
      FrameLayout btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      FrameLayout btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.filter_recycle_view;
      RecyclerView filterRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecycleView == null) {
        break missingId;
      }

      id = R.id.filter_view_pager;
      ViewPager filterViewPager = ViewBindings.findChildViewById(rootView, id);
      if (filterViewPager == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // If the layout's top element is not a FrameLayout, this cast fails with ClassCastException
      // even though all five children were found.
      return new CustomFilterMaterialFragmentBinding((FrameLayout) rootView, btnLeft, btnRight,
          filterRecycleView, filterViewPager, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the result of StringFogHelper.decode followed by the full resource name of
    // the missing id.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}
