/*
 * Concrete binding for item_sticker that locates its two views, keeps a dirty-flag word and stores
 * the StickerInfo variable. The constructor maps the inflated tree into a two-slot array, hands
 * the image to the parent constructor, tags the root, then calls invalidateAll so a rebind is
 * queued. executeBindings later clears the flags without writing to any view, and setStickerInfo
 * only stores the value.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.velritia.collage.stickers.info.StickerInfo;

public class ItemStickerBindingImpl extends ItemStickerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Gives the image view's id slot 1 of the bindings array; slot 0 is the root ConstraintLayout,
    // which needs no entry here.
    sViewsWithIds.put(R.id.iv_img, 1);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before any
   * binding runs.
   */
  private long mDirtyFlags = -1L;
  public ItemStickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 2 sizes the array that mapBindings fills: index 0 is the root and index 1 is
    // iv_img, as sViewsWithIds assigns.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemStickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag so that setRootTag, called next, can store this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Guarded by this so that invalidateAll, hasPendingBindings and executeBindings always see one
    // consistent flag value.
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
    // Id 1 is taken as the stickerInfo variable; any other id returns false so the caller knows it
    // was not accepted, and a value of another type fails the cast.
    if (1 == variableId) {
      setStickerInfo((StickerInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStickerInfo(@Nullable StickerInfo Item) {
    this.stickerInfo = Item;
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
}
