/*
 * Holds typed references to the views of the dialog_photo_style_save layout, so callers need no
 * findViewById calls. inflate and inflateWithParent inflate the layout and pass its root to bind.
 * bind can also be called on a root that was inflated elsewhere. bind looks up fifteen child views
 * by id in a fixed order and builds the binding only when every one of them exists; otherwise it
 * throws an exception that names the first id it could not find. The root itself must be a
 * FrameLayout, because bind casts it.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;

/**
 * Every field is final and is set once by the private constructor, so a binding always reflects
 * the hierarchy it was built from. Inflating the layout again produces a new binding and leaves
 * this one unchanged.
 */
public final class DialogPhotoStyleSaveBinding implements ViewBinding {
    /**
     * The inflated root, which getRoot returns. It has a trailing underscore because the public
     * field rootView refers to a different view, the child whose id is root_view.
     */
    @NonNull
    private final FrameLayout rootView_;
    @NonNull
    public final LinearLayout btnAiRepair;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final LinearLayout btnEdit;
    @NonNull
    public final LinearLayout btnSave;
    /**
     * Bound from the id btn_save_2 and separate from btnSave, so a listener set on one of them
     * does not reach the other.
     */
    @NonNull
    public final LinearLayout btnSave2;
    /**
     * A FrameLayout, unlike the other btn fields in this binding, which are LinearLayouts or an
     * ImageView. Code that handles these buttons together cannot cast this one to LinearLayout.
     */
    @NonNull
    public final FrameLayout btnWatermark;
    @NonNull
    public final ImageView ivAiRepair;
    @NonNull
    public final ImageView ivResultImg;
    @NonNull
    public final LinearLayout lyButton;
    @NonNull
    public final ConstraintLayout lyContainer;
    @NonNull
    public final CardView lyResult;
    @NonNull
    public final ExoPlayerVideoView resultVideo;
    /**
     * A child LinearLayout with the id root_view, not the binding's root. getRoot returns the
     * FrameLayout held in rootView_ instead.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView shareRecyclerView;
    @NonNull
    public final CustomTextView tvTitle;
    /**
     * Private, so instances come only from bind, which has already checked that each argument is
     * non-null. The first parameter becomes the root that getRoot returns.
     */
    private DialogPhotoStyleSaveBinding(@NonNull FrameLayout frameLayout, @NonNull LinearLayout btnAiRepair,
            @NonNull ImageView btnClose, @NonNull LinearLayout btnEdit, @NonNull LinearLayout btnSave,
            @NonNull LinearLayout btnSave2, @NonNull FrameLayout btnWatermark,
            @NonNull ImageView ivAiRepair, @NonNull ImageView ivResultImg, @NonNull LinearLayout lyButton,
            @NonNull ConstraintLayout lyContainer, @NonNull CardView lyResult, @NonNull ExoPlayerVideoView resultVideo,
            @NonNull LinearLayout rootView, @NonNull RecyclerView shareRecyclerView,
            @NonNull CustomTextView tvTitle) {
        this.rootView_ = frameLayout;
        this.btnAiRepair = btnAiRepair;
        this.btnClose = btnClose;
        this.btnEdit = btnEdit;
        this.btnSave = btnSave;
        this.btnSave2 = btnSave2;
        this.btnWatermark = btnWatermark;
        this.ivAiRepair = ivAiRepair;
        this.ivResultImg = ivResultImg;
        this.lyButton = lyButton;
        this.lyContainer = lyContainer;
        this.lyResult = lyResult;
        this.resultVideo = resultVideo;
        this.rootView = rootView;
        this.shareRecyclerView = shareRecyclerView;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows ViewBinding's View return type to FrameLayout, so callers can use FrameLayout
     * methods on the root without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView_;
    }

    /**
     * Each step writes the id into the shared local id and then searches the root's descendants
     * for it. A null result skips every remaining lookup, which leaves id at the lookup that
     * failed. For example, if btn_ai_repair and btn_close exist but btn_edit does not, control
     * leaves the block with id equal to R.id.btn_edit, and the exception names that resource.
     */
    @NonNull
    public static DialogPhotoStyleSaveBinding bind(@NonNull View rootView) {
        int id;
        // The success path returns from inside this block, so the code after the block runs only
        // when some lookup returned null.
        missingId: {
            id = R.id.btn_ai_repair;
            LinearLayout btnAiRepair = ViewBindings.findChildViewById(rootView, id);
            if (btnAiRepair != null) {
                id = R.id.btn_close;
                ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
                if (btnClose != null) {
                    id = R.id.btn_edit;
                    LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
                    if (btnEdit != null) {
                        id = R.id.btn_save;
                        LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
                        if (btnSave != null) {
                            id = R.id.btn_save_2;
                            LinearLayout btnSave2 = ViewBindings.findChildViewById(rootView, id);
                            if (btnSave2 != null) {
                                id = R.id.btn_watermark;
                                FrameLayout btnWatermark = ViewBindings.findChildViewById(rootView, id);
                                if (btnWatermark != null) {
                                    id = R.id.iv_ai_repair;
                                    ImageView ivAiRepair = ViewBindings.findChildViewById(rootView, id);
                                    if (ivAiRepair != null) {
                                        id = R.id.iv_result_img;
                                        ImageView ivResultImg = ViewBindings.findChildViewById(rootView, id);
                                        if (ivResultImg != null) {
                                            id = R.id.ly_button;
                                            LinearLayout lyButton = ViewBindings.findChildViewById(rootView, id);
                                            if (lyButton != null) {
                                                id = R.id.ly_container;
                                                ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
                                                if (lyContainer != null) {
                                                    id = R.id.ly_result;
                                                    CardView lyResult = ViewBindings.findChildViewById(rootView, id);
                                                    if (lyResult != null) {
                                                        id = R.id.result_video;
                                                        ExoPlayerVideoView resultVideo = ViewBindings.findChildViewById(rootView, id);
                                                        if (resultVideo != null) {
                                                            // This result is stored in a local named rootView_
                                                            // so that it does not shadow the parameter rootView,
                                                            // which the remaining lookups and the final cast
                                                            // still need.
                                                            id = R.id.root_view;
                                                            LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
                                                            if (rootView_ != null) {
                                                                id = R.id.share_recycler_view;
                                                                RecyclerView shareRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                                                if (shareRecyclerView != null) {
                                                                    id = R.id.tv_title;
                                                                    CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvTitle != null) {
                                                                        // The root is not looked up; it is cast to
                                                                        // FrameLayout here. A root of another type therefore
                                                                        // throws ClassCastException, but only after all
                                                                        // fifteen children have been found.
                                                                        return new DialogPhotoStyleSaveBinding(
                                                                                (FrameLayout) rootView,
                                                                                btnAiRepair,
                                                                                btnClose,
                                                                                btnEdit,
                                                                                btnSave,
                                                                                btnSave2,
                                                                                btnWatermark,
                                                                                ivAiRepair,
                                                                                ivResultImg,
                                                                                lyButton,
                                                                                lyContainer,
                                                                                lyResult,
                                                                                resultVideo,
                                                                                rootView_,
                                                                                shareRecyclerView,
                                                                                tvTitle);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id left by the failed lookup into its full resource name, for use in
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the decoded string followed by the resource name. The decode call takes
        // no input from the missing view, so only the name part differs from one failure to
        // another.
        throw new NullPointerException(StringFogHelper.decode("", "")
                .concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container. This is the
     * same as calling inflateWithParent with null and false.
     */
    @NonNull
    public static DialogPhotoStyleSaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DialogPhotoStyleSaveBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root, while a non-null parent
        // still supplies layout params for it. The root is added by hand below when attachToParent
        // asks for it, so bind always receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_photo_style_save, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a required id is missing, the exception is thrown
        // after the root has already been added to the parent.
        return bind(root);
    }
}
