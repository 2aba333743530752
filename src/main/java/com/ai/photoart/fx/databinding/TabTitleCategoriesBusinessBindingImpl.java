/*
 * Concrete binding for tab_title_categories_business with no variables or observed fields.
 * mapBindings collects the root and the three id-mapped views into an array sized 4, the private
 * constructor passes them to the superclass in its parameter order, registers the binding on the
 * root and requests a first rebind. Afterwards the only state is a dirty flag, set by
 * invalidateAll and cleared by executeBindings.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.widget.CustomTextView;

public class TabTitleCategoriesBusinessBindingImpl extends TabTitleCategoriesBusinessBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots: tv_title_selected 1, tv_title_normal 2, view_dot 3; slot 0 is the root, so
    // mapBindings is sized 4.
    sViewsWithIds.put(R.id.tv_title_selected, 1);
    sViewsWithIds.put(R.id.tv_title_normal, 2);
    sViewsWithIds.put(R.id.view_dot, 3);
  }
  // views
  @NonNull
  private final FrameLayout rootLayout;

  public TabTitleCategoriesBusinessBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TabTitleCategoriesBusinessBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass order is normal, selected, dot, so slots are read as 2, 1, 3 rather than in
    // id-map order.
    super(bindingComponent, root, 0
        , (CustomTextView) bindings[2]
        , (CustomTextView) bindings[1]
        , (View) bindings[3]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the root's tag once views are mapped; setRootTag then records this binding on the
    // root so it can be found from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores the variable and reports true for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
