/*
 * Holds the views of one item layout and tracks whether they need rebinding. The static id table
 * tells mapBindings which slot of the view array each child lands in, and the private constructor
 * casts those slots into the superclass's view fields. The constructor, invalidateAll,
 * hasPendingBindings and executeBindings share one dirty-flag word, always read and written under
 * this object's lock. Construction ends with the binding marked dirty and a rebind requested, and
 * executeBindings only clears that mark.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public class ItemAdjustBindingImpl extends ItemAdjustBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array; slot 0 belongs to the root,
        // so these ids fill slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_select, 1);
        sViewsWithIds.put(R.id.iv_icon_bg, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.tv_level, 5);
        sViewsWithIds.put(R.id.tv_title_normal, 6);
        sViewsWithIds.put(R.id.tv_title_select, 7);
    }

    public ItemAdjustBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 sizes the array to slots 0 through 7, so it must stay above the largest
        // index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemAdjustBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ai.photoart.fx.widget.CircleProgressView) bindings[4]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[5]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[6]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[7]
            );
        // Clears the tag mapBindings used to locate the root, then setRootTag attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers run after super(), so mDirtyFlags is all ones at this point;
        // invalidateAll replaces it with 0x2 before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets it.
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
        // Only id 1 is accepted, and the cast throws ClassCastException for a value of another
        // type; any other id returns false and stores nothing.
        if (1 == variableId) {
            setAdjustItem((com.ai.photoart.fx.beans.PhotoEditorAdjustItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdjustItem(@Nullable com.ai.photoart.fx.beans.PhotoEditorAdjustItem AdjustItem) {
        // Only stores the reference; no dirty bit changes and no rebind is requested here.
        this.adjustItem = AdjustItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observed field exists to report a
        // change for.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this reset, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
