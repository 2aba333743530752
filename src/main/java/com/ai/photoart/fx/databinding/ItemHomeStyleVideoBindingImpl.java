/*
 * Concrete binding for the home video item: it locates the video view, name text, flag image and
 * root card, then passes them to the abstract parent. A DisplayableStyle set directly or via
 * setVariable is kept but not applied to any view. mDirtyFlags, changed only under this object's
 * lock, records whether a rebind is pending. executeBindings does nothing but clear it.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public class ItemHomeStyleVideoBindingImpl extends ItemHomeStyleVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three ids take slots 1 to 3 and the root card takes slot 0, which is where the array
        // size of 4 comes from.
        sViewsWithIds.put(R.id.video_view, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.iv_flag, 3);
    }

    public ItemHomeStyleVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No included layouts are registered (sIncludes is null), so only ids and tags are
        // resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor. For example, flagImage is bindings[3] from
        // iv_flag and nameText is bindings[2] from tv_name.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[2]
            , (com.ai.photoart.fx.widget.ExoPlayerVideoView) bindings[1]
            );
        // Clears the tag left on the root card by inflation. setRootTag then associates the root
        // view with this binding.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a nonzero flag value under the lock and then requests a rebind.
                // hasPendingBindings stays true until executeBindings resets the value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Anything other than 0, including the initial all-ones value, counts as a pending
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is recognised and cast to DisplayableStyle. Any other id leaves state
        // untouched and returns false.
        if (1 == variableId) {
            setDisplayableStyle((com.ai.photoart.fx.beans.DisplayableStyle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDisplayableStyle(@Nullable com.ai.photoart.fx.beans.DisplayableStyle DisplayableStyle) {
        // Stores the reference only. No rebind is requested, and executeBindings never reads it.
        this.displayableStyle = DisplayableStyle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole rebind; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
