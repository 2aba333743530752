/*
 * Binds the gallery-style item layout, whose root is a CardView, to a DisplayableStyle variable
 * that it stores but never writes to any view. The constructor collects the layout's views into an
 * array and hands them to the parent constructor. It then clears the root's tag and marks the
 * binding dirty. The dirty state lives in mDirtyFlags: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public class ItemGalleryStyleBindingImpl extends ItemGalleryStyleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id a slot in the bindings array. Slot 0 holds the root card, so four ids
        // plus the root make the array size of 5 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_img, 1);
        sViewsWithIds.put(R.id.iv_flag, 2);
        sViewsWithIds.put(R.id.iv_pro, 3);
        sViewsWithIds.put(R.id.iv_credit, 4);
    }

    public ItemGalleryStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGalleryStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange returns false. The casts follow the parent constructor's parameter order,
        // not slot order, so bindings[4] is passed first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.cardRoot.setTag(null);
        setRootTag(root);
        // Schedules the first run of executeBindings.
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
            // Any nonzero value counts as pending, including the all-ones starting value. It stays
            // pending until executeBindings writes 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false.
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
        // Stores the style without touching mDirtyFlags or requesting a rebind. executeBindings
        // never reads it, so the views do not change.
        this.mStyle = Style;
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
