/*
 * Concrete binding for the small left-info banner layout. Construction maps eight views into
 * slots, hands them to the parent, tags the root and flags a pending rebind. setVariable sends
 * variable id 1 to setItem, which only keeps the reference. executeBindings touches no view and
 * only zeroes the dirty flags, so callers update views through the public fields.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public class ItemRecommendBannerLeftInfoSmallBindingImpl extends ItemRecommendBannerLeftInfoSmallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids get slots 1 through 7, and slot 0 stays for the root. That totals the 8 slots passed
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_pic, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_intro, 3);
        sViewsWithIds.put(R.id.btn_try, 4);
        sViewsWithIds.put(R.id.tv_button, 5);
        sViewsWithIds.put(R.id.iv_flag_new, 6);
        sViewsWithIds.put(R.id.iv_flag_ai, 7);
    }

    public ItemRecommendBannerLeftInfoSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemRecommendBannerLeftInfoSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are reordered to match the parent constructor. For example, tvButton takes
        // bindings[5] because tv_button was put at 5, ivFlagNew takes bindings[6], and lyRoot
        // takes bindings[0].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[5]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[3]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[2]
            );
        // Removes the root's layout tag, then setRootTag attaches this binding to the root so the
        // view can be looked up later.
        this.lyRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, so hasPendingBindings returns true until executeBindings
                // zeroes the flags.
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
        // Accepts id 1 only and casts the value. Null is allowed, and a wrong type throws
        // ClassCastException. Other ids return false and change nothing.
        if (1 == variableId) {
            setItem((com.ai.photoart.fx.beans.PhotoStyleRecommend) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ai.photoart.fx.beans.PhotoStyleRecommend Item) {
        // Keeps the reference without setting a dirty bit or requesting a rebind.
        this.mItem = Item;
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
