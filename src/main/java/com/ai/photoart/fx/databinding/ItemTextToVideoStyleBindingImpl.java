/*
 * Collects the layout's four views into an array indexed by the id map, stores them through the
 * abstract constructor and keeps a dirty-flag word for pending work. The public constructor calls
 * mapBindings, and the private one unpacks the array, tags the root and calls invalidateAll, which
 * sets one bit and requests a rebind. executeBindings only zeroes the flags. setItem only stores
 * the item and writes nothing into the views.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public class ItemTextToVideoStyleBindingImpl extends ItemTextToVideoStyleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // content, view_stroke and iv_done take slots 1 to 3, and the root takes slot 0, giving
        // the array size of 4 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(com.aging.ai.toonme.R.id.view_stroke, 2);
        sViewsWithIds.put(com.aging.ai.toonme.R.id.iv_done, 3);
    }

    public ItemTextToVideoStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTextToVideoStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are unpacked by index: bindings[1] becomes content, [3] ivDone, [0] the CardView
        // root and [2] viewStroke. The argument order follows the abstract constructor, not the
        // slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.view.View) bindings[2]
            );
        // Clears the root's plain tag. setRootTag then stores this binding on the root view.
        this.lyRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value the field initializer just set with 0x2, leaving one pending
        // bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that hasPendingBindings and executeBindings use.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, and again after any
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the item variable
        if (1 == variableId) {
            setItem((com.ai.photoart.fx.beans.PhotoStyle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ai.photoart.fx.beans.PhotoStyle Item) {
        // Stores the item without marking anything dirty or requesting a rebind.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so the answer is always
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is all this pass does, so hasPendingBindings reports false
            // afterward.
            mDirtyFlags = 0;
        }
    }

    /**
     * Overwritten by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
