/*
 * Concrete portrait banner binding: it maps the root and four id-tagged children into a five-slot
 * array and passes them on in field order. Nothing is observed, so the dirty flags only track
 * whether a pass is pending, and executeBindings just clears them. The item set through
 * setVariable with id 1 is stored on the base class.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.widget.CustomTextView;

public class ItemRecommendPortraitBannerBindingImpl extends ItemRecommendPortraitBannerBinding {

    /**
     * Filled in the static block with the four child ids and their slots.
     */
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ItemRecommendPortraitBannerBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Five slots: the root at index 0 and the four ids from the static block at indexes 1 to
        // 4.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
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
            // Any nonzero value counts as pending, and requestRebind schedules the pass that
            // resets it to 0.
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
        // Only variable id 1 is accepted. A non-null value of another type makes the cast throw
        // ClassCastException.
        if (1 != i) {
            return false;
        }
        setItem((PhotoStyleRecommend) obj);
        return true;
    }

    static {
        // Slot assignment: iv_pic is 1, tv_title is 2, iv_flag_new is 3 and iv_flag_ai is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_pic, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_flag_new, 3);
        sViewsWithIds.put(R.id.iv_flag_ai, 4);
    }

    private ItemRecommendPortraitBannerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Example: ivFlagAi is the view with id iv_flag_ai, stored in slot 4, so objArr[4] is
        // passed first. lyRoot comes from slot 0, the root.
        super(dataBindingComponent, view, 0, (ImageView) objArr[4], (ImageView) objArr[3], (ImageView) objArr[1], (CardView) objArr[0], (CustomTextView) objArr[2]);
        this.lyRoot.setTag(null);
        // Stores this binding on the root for later bind lookups, and then invalidateAll queues
        // the first pass.
        setRootTag(view);
        invalidateAll();
    }
}
