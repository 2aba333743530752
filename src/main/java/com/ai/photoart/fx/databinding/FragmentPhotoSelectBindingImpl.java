/*
 * Concrete binding for fragment_photo_select. A static table maps each view id to a slot in an
 * array of 32; mapBindings fills that array by walking the inflated tree, and the private
 * constructor hands the slots to the base class as typed fields. Slots 0 and 1 hold the root
 * ConstraintLayout and a FrameLayout without an id, which are kept only in private fields here.
 * The layout declares no variables and no observable fields, so the rebinding methods only track a
 * dirty flag: invalidateAll sets it and asks for a rebind, and executeBindings clears it without
 * touching any view.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public class FragmentPhotoSelectBindingImpl extends FragmentPhotoSelectBinding {

    /**
     * Left null: the include is found through an id slot instead, and the constructor resolves
     * slot 2 into an ItemAlbumPermissionBinding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are indices into the bindings array. The indices run from 2
        // to 31 with no gaps, leaving 0 and 1 for the root and the content frame. Each index must
        // match the one the constructor reads for the same field; for example, R.id.btn_back maps
        // to 4, and bindings[4] is passed as btnBack.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_permission, 2);
        sViewsWithIds.put(R.id.ly_title, 3);
        sViewsWithIds.put(R.id.btn_back, 4);
        sViewsWithIds.put(R.id.btn_album, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.iv_arrow, 7);
        sViewsWithIds.put(R.id.btn_help, 8);
        sViewsWithIds.put(R.id.coordinator_layout, 9);
        sViewsWithIds.put(R.id.app_bar_layout, 10);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 11);
        sViewsWithIds.put(R.id.ly_content, 12);
        sViewsWithIds.put(R.id.ly_demo, 13);
        sViewsWithIds.put(R.id.tv_demo_title, 14);
        sViewsWithIds.put(R.id.demo_recycler_view, 15);
        sViewsWithIds.put(R.id.ly_recent, 16);
        sViewsWithIds.put(R.id.tv_recent_title, 17);
        sViewsWithIds.put(R.id.recent_recycler_view, 18);
        sViewsWithIds.put(R.id.holder_partial_access, 19);
        sViewsWithIds.put(R.id.ly_album_toolbar, 20);
        sViewsWithIds.put(R.id.tv_media_title, 21);
        sViewsWithIds.put(R.id.ly_switch_portrait, 22);
        sViewsWithIds.put(R.id.iv_switch_portrait, 23);
        sViewsWithIds.put(R.id.ly_partial_access, 24);
        sViewsWithIds.put(R.id.media_recycler_view, 25);
        sViewsWithIds.put(R.id.ly_warning, 26);
        sViewsWithIds.put(R.id.permission_container, 27);
        sViewsWithIds.put(R.id.album_container, 28);
        sViewsWithIds.put(R.id.album_recycle_view, 29);
        sViewsWithIds.put(R.id.ad_container, 30);
        sViewsWithIds.put(R.id.banner_view, 31);
    }
    /**
     * Root of the layout, held here because the base class exposes no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout contentFrame;

    /**
     * Public entry point: mapBindings walks root once and returns an array of 32 entries, one per
     * slot, before the private constructor runs. That work sits inside the this(...) argument
     * because Java allows nothing before that call.
     */
    public FragmentPhotoSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentPhotoSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 after root is the count of observable local fields, consistent with onFieldChange
        // returning false. The remaining arguments follow the base constructor's parameter order,
        // not slot order: slot 30 becomes adContainer, slot 28 becomes albumContainer, and so on.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (com.vellaria.ad.manager.AdBannerView) bindings[31]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.view.View) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[14]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[21]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[17]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[6]
            // the included permission layout is mapped as its root view and bound here
            , bindings[2] != null ? com.ai.photoart.fx.databinding.ItemAlbumPermissionBinding.bind((android.view.View) bindings[2]) : null
            );
        // Slot 0 is the root and slot 1 is the FrameLayout without an id; their tags are cleared
        // after mapping because the tags only served mapBindings in locating them.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (android.widget.FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        // Marks root with this binding so that later lookups of the binding from the view return
        // this object.
        setRootTag(root);
        // mDirtyFlags starts with every bit set, so the binding already counts as pending;
        // invalidateAll narrows it to bit 0 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since there are no variables to track. Writing under the
                // lock keeps hasPendingBindings and executeBindings consistent with it across
                // threads.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout has no binding expressions, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
