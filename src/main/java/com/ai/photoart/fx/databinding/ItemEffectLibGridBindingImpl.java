/*
 * Concrete binding for item_effect_lib_grid that maps the inflated view tree into the base class
 * fields and tracks pending rebinds with a dirty-flag word. The public constructor calls
 * mapBindings to gather the root and two id-tagged views into a three-slot array. The private
 * constructor then passes slots 2 and 1 to the base class and calls invalidateAll. Setting the
 * photo styles, directly or through setVariable with id 1, only stores the list, and
 * executeBindings only clears the flags.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyle;

import java.util.ArrayList;

public class ItemEffectLibGridBindingImpl extends ItemEffectLibGridBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  // runtime flag
  private long mDirtyFlags = -1;

  public ItemEffectLibGridBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemEffectLibGridBindingImpl(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    // The base constructor takes the recycler view before the title, so slot 2 is passed first and
    // slot 1 second.
    super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[2], (com.ai.photoart.fx.widget.CustomTextView) bindings[1]);

    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view so the binding can later be looked up from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Id 1 is the only variable this layout accepts; any other id returns false, so the caller can
    // tell the variable does not belong here. The unchecked cast throws ClassCastException for an
    // object that is not a list.
    if (1 == variableId) {
      setPhotoStyles((ArrayList<PhotoStyle>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPhotoStyles(@Nullable ArrayList<PhotoStyle> Item) {
    this.photoStyles = Item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Always false, since no observable fields are registered (local field count is 0).
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
