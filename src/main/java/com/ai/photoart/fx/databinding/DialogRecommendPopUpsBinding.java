/*
 * Binds the dialog_recommend_pop_ups layout to typed fields: a close ImageView, a RecycleBanner
 * and two CustomTextView children under a FrameLayout root. Both inflate overloads end in bind,
 * and bind can also be called on a view that is already inflated. bind resolves every child first,
 * so a binding is only built once all four children exist.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.youth.banner.RecycleBanner;

public final class DialogRecommendPopUpsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final RecycleBanner recycleBanner;

    @NonNull
    public final CustomTextView tvButton;

    @NonNull
    public final CustomTextView tvIntro;

    private DialogRecommendPopUpsBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
                                         @NonNull RecycleBanner recycleBanner, @NonNull CustomTextView tvButton,
                                         @NonNull CustomTextView tvIntro) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.recycleBanner = recycleBanner;
        this.tvButton = tvButton;
        this.tvIntro = tvIntro;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRecommendPopUpsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is not attached
        // to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRecommendPopUpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The inflater is always told not to attach; attaching is done below by hand, so bind gets
        // the same root either way, and the parent only supplies layout params. Passing
        // attachToParent as true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_recommend_pop_ups, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRecommendPopUpsBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // A null lookup breaks out with id still set to that view's id. For example, if btn_close
        // is found but recycle_banner is not, the error names recycle_banner even when tv_intro is
        // also absent.
        missingId: {
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.recycle_banner;
            RecycleBanner recycleBanner = ViewBindings.findChildViewById(rootView, id);
            if (recycleBanner == null) {
                break missingId;
            }

            id = R.id.tv_button;
            CustomTextView tvButton = ViewBindings.findChildViewById(rootView, id);
            if (tvButton == null) {
                break missingId;
            }

            id = R.id.tv_intro;
            CustomTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvIntro == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a FrameLayout.
            return new DialogRecommendPopUpsBinding((FrameLayout) rootView, btnClose, recycleBanner, tvButton,
                    tvIntro);
        }
        // Only reached by a break; the message ends with the package:type/entry name of the
        // missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringFogHelper.decode("", "")
                .concat(missingId));
    }
}
