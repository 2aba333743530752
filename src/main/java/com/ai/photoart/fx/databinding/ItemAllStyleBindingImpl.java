/*
 * Supplies the concrete binding for the all-style item layout by mapping its views into an array
 * and passing them to the abstract base in a fixed order. A long of dirty flags records pending
 * work. invalidateAll sets one bit and asks for a rebind, hasPendingBindings reports whether any
 * bit is set, and executeBindings clears them. The style variable can be set directly or through
 * setVariable, but it is only stored.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public class ItemAllStyleBindingImpl extends ItemAllStyleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_img, 1);
    sViewsWithIds.put(R.id.iv_lottie, 2);
    sViewsWithIds.put(R.id.tv_name, 3);
    sViewsWithIds.put(R.id.iv_flag, 4);
    sViewsWithIds.put(R.id.iv_pro, 5);
    sViewsWithIds.put(R.id.tv_id, 6);
  }

  /**
   * Starts at -1, so every bit reads as dirty until the constructor's invalidateAll narrows it to
   * 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemAllStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 7 is the root slot plus the six ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemAllStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (com.ai.photoart.fx.widget.CustomTextView) bindings[6]
        , (com.ai.photoart.fx.widget.CustomTextView) bindings[3]
        );
    // Clears the root card's own tag, then setRootTag marks the root with this binding so a later
    // bind on the same view can find it.
    this.cardRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Held under the instance lock because a rebind can read or clear the flags from another
      // call path.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True for any set bit, including the initial -1 if checked before invalidateAll runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 1 is accepted. Any other id leaves the binding unchanged and returns false.
    if (1 == variableId) {
      setStyle((com.ai.photoart.fx.beans.DisplayableStyle) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStyle(@Nullable com.ai.photoart.fx.beans.DisplayableStyle Style) {
    // Only stores the reference. No dirty bit is set and no rebind is requested.
    this.style = Style;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, which matches the local field count of 0 given to the base class.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all a binding pass does here, and afterwards hasPendingBindings
      // returns false.
      mDirtyFlags = 0;
    }
  }
}
