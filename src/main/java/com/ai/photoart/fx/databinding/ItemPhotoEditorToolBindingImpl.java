/*
 * Wires the tool item's views into its abstract binding and keeps its dirty state. mapBindings
 * fills a four-slot array from the id table, and the constructor casts every slot, including root
 * slot 0 as container, into the superclass fields. setItem and setVariable store the item, while
 * invalidateAll, hasPendingBindings and executeBindings share the dirty-flag word under this
 * object's lock.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public class ItemPhotoEditorToolBindingImpl extends ItemPhotoEditorToolBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 3, and slot 0 holds the root.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.badge, 3);
    }

    public ItemPhotoEditorToolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indexes 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPhotoEditorToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // badge reads slot 3 first because the superclass constructor lists it first.
        super(bindingComponent, root, 0
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[2]
            );
        // Clears the root's mapping tag, then setRootTag attaches this binding to the root.
        this.container.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x2 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value here marks a pending rebind.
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
        // Only id 1 is stored; other ids return false, and a value of the wrong type throws
        // ClassCastException.
        if (1 == variableId) {
            setItem((com.ai.photoart.fx.beans.PhotoEditorToolBusiness) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ai.photoart.fx.beans.PhotoEditorToolBusiness Item) {
        // Keeps the reference only; no flag or rebind follows.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed local fields exist.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
