/*
 * Concrete binding for the fixed photo editor camera item: it maps a single root view, keeps a
 * dirty-flag word and accepts one variable. The item passed through setVariable or setItem is
 * stored on the base class. executeBindings does nothing except clear the flags under the lock.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.PhotoStyleRecommend;

public class ItemRecommendFixedPhotoEditorCameraBindingImpl extends ItemRecommendFixedPhotoEditorCameraBinding {

    /**
     * Both tables are null because the layout declares no includes and no id-mapped child views,
     * so only the root is mapped, in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true until the first
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    public ItemRecommendFixedPhotoEditorCameraBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings returns an array of 1 entry, and the private constructor reads the root
        // LinearLayout from index 0.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setItem(@Nullable PhotoStyleRecommend photoStyleRecommend) {
        this.mItem = photoStyleRecommend;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending. requestRebind then schedules the pass that
            // clears the flags.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only variable id 1 belongs to this layout, and any other id returns false. A non-null
        // object of another type makes the cast throw ClassCastException, while null passes
        // through.
        if (1 != i) {
            return false;
        }
        setItem((PhotoStyleRecommend) obj);
        return true;
    }

    private ItemRecommendFixedPhotoEditorCameraBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // A local field count of 0 means no field is observed, which is why onFieldChange always
        // returns false.
        super(dataBindingComponent, view, 0, (LinearLayout) objArr[0]);
        this.lyRoot.setTag(null);
        // setRootTag stores this binding on the root view so that a later bind on the same view
        // can find it. invalidateAll then queues the first pass.
        setRootTag(view);
        invalidateAll();
    }
}
