/*
 * Implements the all-style guide item binding by mapping the layout's root and four identified
 * views into a bindings array. It passes the four views to the superclass and keeps the root
 * ConstraintLayout itself. The constructor ends with invalidateAll, which sets a dirty bit and
 * asks the base class for a rebind. Setting the PhotoStyle only stores it, and executeBindings
 * only clears the dirty flag, so no view content is written here.
 */
package com.ai.photoart.fx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aging.ai.toonme.R;

public class ItemGuideAllStyleBindingImpl extends ItemGuideAllStyleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 belongs to the root, so these four ids fill slots 1 through 4.
        sViewsWithIds.put(R.id.ly_root, 1);
        sViewsWithIds.put(R.id.iv_img, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_sel, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemGuideAllStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 = the root plus the four id entries above; a new id here also needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGuideAllStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the ImageView comes
        // from slot 2 first, then the CardView from slot 1, then the two text views from slots 3
        // and 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[3]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[4]
            );
        // The root is kept in a field of this class because the superclass has no parameter for
        // it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves one bit set, so the constructor call makes hasPendingBindings true until
                // executeBindings runs.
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
            // A non-null value that is not a PhotoStyle makes this cast throw.
            setPhotoStyle((com.ai.photoart.fx.beans.PhotoStyle) variable);
        }
        else {
            // Any id other than 1 is rejected with false and nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhotoStyle(@Nullable com.ai.photoart.fx.beans.PhotoStyle Item) {
        // No dirty bit is set and no rebind is requested; the value only becomes visible through
        // getPhotoStyle.
        this.photoStyle = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes to fields never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Executing only clears the flag; it sets no text or image on the bound views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
