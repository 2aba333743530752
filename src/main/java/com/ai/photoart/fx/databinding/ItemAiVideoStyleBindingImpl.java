/*
 * Concrete binding for item_ai_video_style: maps the layout's views into the fields declared by
 * ItemAiVideoStyleBinding and tracks through mDirtyFlags whether a rebind is pending. Construction
 * maps the views, tags the root, marks the binding dirty and requests a rebind; executeBindings
 * later clears the flags without writing to any view.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.widget.CustomTextView;
import com.aging.ai.toonme.R;

public class ItemAiVideoStyleBindingImpl extends ItemAiVideoStyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array built by mapBindings; slot 0 is left for the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Non-zero means bindings are pending; it starts at -1, so hasPendingBindings is already true
     * before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(com.aging.ai.toonme.R.id.tv_name, 2);
        sViewsWithIds.put(com.aging.ai.toonme.R.id.view_stroke, 3);
    }

    public ItemAiVideoStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: the root at index 0 plus the three ids registered
        // in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemAiVideoStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows sViewsWithIds: index 0 is the root, cast to CardView and stored as
        // cardRoot, then content, tv_name and view_stroke at 1, 2 and 3. The local field count of
        // 0 matches onFieldChange, which tracks nothing.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (CardView) bindings[0]
                , (CustomTextView) bindings[2]
                , (View) bindings[3]
        );
        // Clears the root's tag, then setRootTag records this binding on the root view so it can
        // be found from the view later.
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than OR-ing into them, under the same lock that
            // executeBindings and hasPendingBindings use.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs and sets the flags back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted and its value is cast to PhotoStyle, so a different
        // object type under that id throws ClassCastException; any other id leaves the binding
        // unchanged and returns false.
        if (1 == variableId) {
            setPhotoStyle((PhotoStyle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPhotoStyle(@Nullable com.ai.photoart.fx.beans.PhotoStyle PhotoStyle) {
        // Stores the value in the field that getPhotoStyle returns; null is accepted.
        this.mPhotoStyle = PhotoStyle;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable field is registered with this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
