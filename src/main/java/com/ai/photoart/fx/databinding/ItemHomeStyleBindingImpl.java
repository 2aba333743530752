/*
 * Implements the home style item binding by mapping the root CardView and five identified views
 * into a six-slot array. It passes them to the superclass in parameter order and schedules an
 * initial rebind. The DisplayableStyle setter only keeps the value, and executeBindings only
 * resets the dirty flag, so no view is filled in by this class.
 */
package com.ai.photoart.fx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aging.ai.toonme.R;

public class ItemHomeStyleBindingImpl extends ItemHomeStyleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // With slot 0 reserved for the root, the five ids take slots 1 to 5 in the order listed.
        sViewsWithIds.put(R.id.iv_img, 1);
        sViewsWithIds.put(R.id.iv_lottie, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.iv_flag, 4);
        sViewsWithIds.put(R.id.iv_pro, 5);
    }

    public ItemHomeStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 = the root plus five ids; adding an id without raising this count would leave that
        // view without a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the remapping: ivFlag takes slot 4, ivImg slot 1, ivLottie slot 2, ivPro slot
        // 5, lyRoot slot 0 (the root) and tvName slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[3]
            );
        this.lyRoot.setTag(null);
        // Attaches this binding to the root view so bind on the same view can retrieve it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit under the lock; hasPendingBindings stays true until
                // executeBindings clears it.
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
        // 1 is the id of the bound item variable
        if (1 == variableId) {
            // Throws ClassCastException if the object is not a DisplayableStyle.
            setDisplayableStyle((com.ai.photoart.fx.beans.DisplayableStyle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDisplayableStyle(@Nullable com.ai.photoart.fx.beans.DisplayableStyle Item) {
        // Neither marks the binding dirty nor requests a rebind; getDisplayableStyle simply
        // returns the stored value.
        this.displayableStyle = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this callback has nothing to react to and never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; ivFlag, ivImg, ivLottie, ivPro and tvName keep whatever the
            // layout or outside code set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
