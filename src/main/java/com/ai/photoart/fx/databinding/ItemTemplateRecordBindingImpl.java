/*
 * Binds the template-record item layout to its nine views and keeps one CustomTemplateRecord item.
 * mapBindings walks the root into a nine-slot array, slot 0 being the root FrameLayout and slots 1
 * to 8 coming from sViewsWithIds. The private constructor casts slots 1 to 8 into the parent's
 * fields and keeps the root in mboundView0. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags to mark, report and clear a pending rebind.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public class ItemTemplateRecordBindingImpl extends ItemTemplateRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to bindings slots; for example R.id.iv_select goes to slot 8, which becomes
        // ivSelect.
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.view_processing, 2);
        sViewsWithIds.put(R.id.layout_info, 3);
        sViewsWithIds.put(R.id.tv_duration, 4);
        sViewsWithIds.put(R.id.layout_status, 5);
        sViewsWithIds.put(R.id.iv_status, 6);
        sViewsWithIds.put(R.id.tv_status, 7);
        sViewsWithIds.put(R.id.iv_select, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemTemplateRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root at index 0 plus indexes 1 to 8 used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemTemplateRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so ivSelect takes slot 8 before ivStatus
        // takes slot 6.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[4]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            );
        // The root has no public field in the parent, so slot 0 is kept privately here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Runs after the mDirtyFlags initializer, so the flags become 0x2 and a rebind is
                // queued.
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
        // Only id 1 is recognised; other ids return false, and a value of another type throws
        // ClassCastException.
        if (1 == variableId) {
            setItem((com.ai.photoart.fx.beans.CustomTemplateRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ai.photoart.fx.beans.CustomTemplateRecord Item) {
        // Stores the record only; the dirty flags stay as they are.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all this does, so hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
