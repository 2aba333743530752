/*
 * Concrete binding for the pattern page layout. The constructor maps the inflated tree into a
 * ten-slot array, slot 0 being the root and slots 1 to 9 the views listed in sViewsWithIds. It
 * passes those views to the parent constructor and marks the binding dirty. The dirty bits are a
 * long guarded by this object's lock: invalidateAll sets them, hasPendingBindings tests them and
 * executeBindings clears them, while setPatternInfo only stores the value.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.tabs.TabLayout;
import com.velritia.collage.model.PatternInfo;

public class ScrollPageViewPatternBindingImpl extends ScrollPageViewPatternBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. The constructor reads the slots
        // back in a different order to match the parent's parameter list; slot 4, btn_done, goes
        // in second position, for example.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.btn_extend, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.btn_done, 4);
        sViewsWithIds.put(R.id.btn_none, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.ly_seek_bar, 8);
        sViewsWithIds.put(R.id.sb_boder, 9);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ScrollPageViewPatternBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length: the root at slot 0 plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ScrollPageViewPatternBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[8]
                , (RecyclerView) bindings[7]
                , (SeekBar) bindings[9]
                , (TabLayout) bindings[6]
                , (CustomTextView) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer at the bottom of the class, so the all-ones start value
        // is replaced by 0x2 before the constructor ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2; requestRebind then asks the library to schedule executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, so this is true from invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is known, and its value is cast to PatternInfo, so a value of another
        // type throws ClassCastException; any other id returns false with no effect.
        if (1 == variableId) {
            setPatternInfo((PatternInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPatternInfo(@Nullable PatternInfo Item) {
        // Stores the value only; no dirty bit is set and no rebind is requested.
        this.mPatternInfo = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions read the variable, so executing bindings just clears all the dirty
            // bits.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's call to invalidateAll overwrites this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
