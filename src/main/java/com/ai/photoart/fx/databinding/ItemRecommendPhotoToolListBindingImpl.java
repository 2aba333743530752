/*
 * Binds the photo tool list item, which contains one included title binding that it observes and
 * drives. Construction writes the title layout's entry name into the shared include table and maps
 * three slots: the root, the title binding and the RecyclerView. It then registers the title as a
 * contained binding and invalidates everything. After that, invalidateAll, hasPendingBindings,
 * executeBindings and setLifecycleOwner each act on this binding and then on lyTitle, and a change
 * reported by the title sets dirty bit 0.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;

public class ItemRecommendPhotoToolListBindingImpl extends ItemRecommendPhotoToolListBinding {

    private static final IncludedLayouts sIncludes;

    /**
     * Maps the RecyclerView id to array index 2. Index 0 is the root and index 1 holds the
     * include.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with all bits set, so the binding reports pending work until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ItemRecommendPhotoToolListBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Uses three slots: index 0 is the root, index 1 is the title binding described by the
        // include table, and index 2 is the RecyclerView from sViewsWithIds. includes(view) runs
        // as an argument, so the table is filled before mapBindings reads it.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includes(view), sViewsWithIds));
    }

    // The include's layout name is a hidden string: it is taken from the included layout's resource entry name.
    private static IncludedLayouts includes(View view) {
        // Writes into the static table that every instance shares, so each construction overwrites
        // the same slot.
        sIncludes.layouts[0][0] = view.getResources().getResourceEntryName(R.layout.item_recommend_divider_category_title);
        return sIncludes;
    }

    // Marks the included title binding as changed (dirty bit 0).
    private boolean onChangeLyTitle(ItemRecommendDividerCategoryTitleBinding itemRecommendDividerCategoryTitleBinding, int i) {
        // Only property id 0 marks the title dirty; any other id is ignored and returns false.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are reset under the lock before the title runs, so a change that arrives
            // during the title's pass sets a fresh bit and is not lost.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.lyTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock. Pending work in the included title also counts as pending for
        // this binding.
        if (this.lyTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable PhotoStyleRecommend photoStyleRecommend) {
        this.mItem = photoStyleRecommend;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding pending. The title is invalidated too, so both
            // rebind on the next pass.
            this.mDirtyFlags = 4;
        }
        this.lyTitle.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Field id 0 is lyTitle, the only observed field under the local field count of 1.
        if (i != 0) {
            return false;
        }
        return onChangeLyTitle((ItemRecommendDividerCategoryTitleBinding) obj, i2);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the included layout observes with the same owner as this binding.
        this.lyTitle.setLifecycleOwner(lifecycleOwner);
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
        // The table is sized 3 to match the slot count given to mapBindings.
        sIncludes = new IncludedLayouts(3);
        // Declares one include on the view at index 0, the root: its binding goes to array index 1
        // and inflates item_recommend_divider_category_title. Entry [0][0] of the name array is
        // overwritten later in includes(view).
        sIncludes.setIncludes(0, new String[]{StringFogHelper.decode("", "")}, new int[]{1}, new int[]{R.layout.item_recommend_divider_category_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_recycler_view, 2);
    }

    private ItemRecommendPhotoToolListBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Array entries are cast in slot order: 0 is the root, 1 is the title binding and 2 is the
        // RecyclerView.
        super(dataBindingComponent, view, 1, (LinearLayout) objArr[0], (ItemRecommendDividerCategoryTitleBinding) objArr[1], (RecyclerView) objArr[2]);
        this.lyRoot.setTag(null);
        // Makes this binding the title's container, so a rebind requested by the title runs
        // through this binding's pass.
        setContainedBinding(this.lyTitle);
        setRootTag(view);
        invalidateAll();
    }
}
