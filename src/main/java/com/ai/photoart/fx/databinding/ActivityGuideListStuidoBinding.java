/*
 * Holds typed references to the views of the activity_guide_list_stuido layout under a
 * ConstraintLayout root. The views are two RecyclerViews, app bar, collapsing toolbar and
 * coordinator layouts, a go-to-top image, next and skip text views, bottom and content frames, a
 * title bar, and text views for counts, tips and the title. inflate builds the tree and passes it
 * to bind. bind resolves sixteen ids in a fixed order and throws on the first one missing, so
 * every field of a returned instance is non-null. rootContainer and the private root are one
 * object.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityGuideListStuidoBinding implements ViewBinding {
    /**
     * The root is a ConstraintLayout here, unlike the LinearLayout roots of the other bindings,
     * and getRoot is typed to match.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * allRecyclerView and selectedRecyclerView are two separate lists found under distinct ids.
     * The binding sets no adapter or layout manager on either.
     */
    @NonNull
    public final RecyclerView allRecyclerView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView btnGotoTop;

    /**
     * btnNext and btnSkip are CustomTextView instances, not Button widgets, so their ids must
     * point to CustomTextView elements in the layout.
     */
    @NonNull
    public final CustomTextView btnNext;

    @NonNull
    public final CustomTextView btnSkip;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * lyBottom and lyContent are FrameLayouts, while lyBottomContent is a LinearLayout. bind
     * relies on each id mapping to exactly that type.
     */
    @NonNull
    public final FrameLayout lyBottom;

    @NonNull
    public final LinearLayout lyBottomContent;

    @NonNull
    public final FrameLayout lyContent;

    @NonNull
    public final LinearLayout lyTitle;

    /**
     * Same object as rootView, obtained by casting the root instead of looking up an id.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final RecyclerView selectedRecyclerView;

    /**
     * tvChanceNum, tvSelectedNum and tvTips are only located by bind. Their text is not set
     * anywhere in this class.
     */
    @NonNull
    public final CustomTextView tvChanceNum;

    @NonNull
    public final CustomTextView tvSelectedNum;

    @NonNull
    public final CustomTextView tvTips;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Called only by bind, after all sixteen lookups have returned views. It copies the references
     * into final fields.
     */
    private ActivityGuideListStuidoBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView allRecyclerView, @NonNull AppBarLayout appBarLayout,
            @NonNull ImageView btnGotoTop, @NonNull CustomTextView btnNext,
            @NonNull CustomTextView btnSkip,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout lyBottom,
            @NonNull LinearLayout lyBottomContent, @NonNull FrameLayout lyContent,
            @NonNull LinearLayout lyTitle, @NonNull ConstraintLayout rootContainer,
            @NonNull RecyclerView selectedRecyclerView, @NonNull CustomTextView tvChanceNum,
            @NonNull CustomTextView tvSelectedNum, @NonNull CustomTextView tvTips,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.allRecyclerView = allRecyclerView;
        this.appBarLayout = appBarLayout;
        this.btnGotoTop = btnGotoTop;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.lyBottom = lyBottom;
        this.lyBottomContent = lyBottomContent;
        this.lyContent = lyContent;
        this.lyTitle = lyTitle;
        this.rootContainer = rootContainer;
        this.selectedRecyclerView = selectedRecyclerView;
        this.tvChanceNum = tvChanceNum;
        this.tvSelectedNum = tvSelectedNum;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored ConstraintLayout, the same object the caller passed to bind or that
        // inflate produced.
        return rootView;
    }

    @NonNull
    public static ActivityGuideListStuidoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment. The caller then places the returned root
        // itself, for example with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideListStuidoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params. attach stays false so the
        // inflated root, not the parent, is returned and bound.
        View root = inflater.inflate(R.layout.activity_guide_list_stuido, parent, false);
        // A true attachToParent with a null parent throws at addView, so attachment requires a
        // real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding immediately means any id missing from the inflated layout fails this call.
        return bind(root);
    }

    @NonNull
    public static ActivityGuideListStuidoBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, after a break, it names the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this block to the exception code. Only a full pass
        // reaches the return inside it.
        missingId: {
            id = R.id.all_recycler_view;
            // findChildViewById searches below the root and returns null when no descendant has
            // the id.
            RecyclerView allRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (allRecyclerView == null) {
                break missingId;
            }

            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btn_goto_top;
            ImageView btnGotoTop = ViewBindings.findChildViewById(rootView, id);
            if (btnGotoTop == null) {
                break missingId;
            }

            id = R.id.btn_next;
            CustomTextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_skip;
            CustomTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.ly_bottom;
            FrameLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
            if (lyBottom == null) {
                break missingId;
            }

            id = R.id.ly_bottom_content;
            LinearLayout lyBottomContent = ViewBindings.findChildViewById(rootView, id);
            if (lyBottomContent == null) {
                break missingId;
            }

            id = R.id.ly_content;
            FrameLayout lyContent = ViewBindings.findChildViewById(rootView, id);
            if (lyContent == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            // The root's own id is not searchable by the child lookup, so the root is cast to
            // ConstraintLayout. The cast throws a ClassCastException if the layout's root has a
            // different type.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            // Looked up after the cast, but the order does not matter for the result. Only the
            // first missing id, in this sequence, is reported.
            id = R.id.selected_recycler_view;
            RecyclerView selectedRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (selectedRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_chance_num;
            CustomTextView tvChanceNum = ViewBindings.findChildViewById(rootView, id);
            if (tvChanceNum == null) {
                break missingId;
            }

            id = R.id.tv_selected_num;
            CustomTextView tvSelectedNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedNum == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            CustomTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All sixteen lookups succeeded. The root cast here repeats the one made for
            // rootContainer, so both fields hold the same view.
            return new ActivityGuideListStuidoBinding((ConstraintLayout) rootView, allRecyclerView,
                    appBarLayout, btnGotoTop, btnNext, btnSkip, collapsingToolbarLayout,
                    coordinatorLayout, lyBottom, lyBottomContent, lyContent, lyTitle, rootContainer,
                    selectedRecyclerView, tvChanceNum, tvSelectedNum, tvTips, tvTitle);
        }
        // Example: if tv_tips is missing, the twelve lookups before it have passed, id holds
        // R.id.tv_tips, and getResourceName returns that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException whose message ends with the missing view's resource
        // name. No partially filled binding is ever returned.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}
