/*
 * Concrete binding for the task-record item: it pulls nine views out of the inflated layout and
 * gives them to the abstract parent in its constructor order. The GenerateTaskRecord variable is
 * stored but no binding expression uses it, so executeBindings only clears the dirty state.
 * mDirtyFlags starts with every bit set. invalidateAll replaces it with a nonzero value, and
 * executeBindings sets it to 0, which makes hasPendingBindings false.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public class ItemGenerateTaskRecordBindingImpl extends ItemGenerateTaskRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Eight ids fill slots 1 to 8 and the root card takes slot 0. That is why mapBindings is
        // asked for 9 slots.
        sViewsWithIds.put(R.id.iv_img, 1);
        sViewsWithIds.put(R.id.ly_duration, 2);
        sViewsWithIds.put(R.id.tv_duration, 3);
        sViewsWithIds.put(R.id.ly_tips, 4);
        sViewsWithIds.put(R.id.iv_tips, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
        sViewsWithIds.put(R.id.ly_generating, 7);
        sViewsWithIds.put(R.id.tv_loading, 8);
    }

    public ItemGenerateTaskRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemGenerateTaskRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must match the parent parameter order. For example, tipsImage takes
        // bindings[5] from iv_tips, durationText takes bindings[3] from tv_duration, and
        // loadingText takes bindings[8] from tv_loading.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[3]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[8]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[6]
            );
        // Removes the tag the inflated root card carried. setRootTag then ties the root view to
        // this binding object.
        this.rootCard.setTag(null);
        setRootTag(root);
        // Sets the dirty flags and requests a rebind, so executeBindings runs once after
        // construction.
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
            // Returns true while any dirty bit is set, from construction until executeBindings
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 maps to a variable; it is cast to GenerateTaskRecord and passed to
        // setTaskRecord. Other ids report false.
        if (1 == variableId) {
            setTaskRecord((com.ai.photoart.fx.beans.GenerateTaskRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTaskRecord(@Nullable com.ai.photoart.fx.beans.GenerateTaskRecord TaskRecord) {
        // Only stores the record: it sets no flags and requests no rebind.
        this.taskRecord = TaskRecord;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observed field can change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags under the lock that invalidateAll also takes, so a concurrent
            // invalidation cannot be half-applied.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
