/*
 * Binds the activity_basic_picture_zoom layout, whose FrameLayout root contains one required
 * PhotoView, to typed fields. The inflate overloads inflate the layout unattached, optionally add
 * it to a parent, and pass the root to bind. bind looks up result_image and either builds the
 * binding or throws a NullPointerException naming the missing id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.luck.picture.lib.photoview.PhotoView;

public final class ActivityBasicPictureZoomBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final PhotoView resultImage;

    /**
     * Holds the same object as rootLayout, since both come from the one root passed to bind.
     */
    @NonNull
    public final FrameLayout rootView;

    private ActivityBasicPictureZoomBinding(@NonNull FrameLayout rootLayout,
            @NonNull PhotoView resultImage, @NonNull FrameLayout rootView) {
        this.rootLayout = rootLayout;
        this.resultImage = resultImage;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityBasicPictureZoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBasicPictureZoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to the parent by hand so that bind receives the FrameLayout root, not
        // the parent. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_basic_picture_zoom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBasicPictureZoomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This lookup runs before the root is cast. A missing result_image is therefore
            // reported even when the root is not a FrameLayout.
            id = R.id.result_image;
            PhotoView resultImage = ViewBindings.findChildViewById(rootView, id);
            if (resultImage == null) {
                break missingId;
            }

            FrameLayout rootView2 = (FrameLayout) rootView;

            return new ActivityBasicPictureZoomBinding((FrameLayout) rootView, resultImage,
                    rootView2);
        }
        // id still names result_image here, the only lookup, so the message always ends with that
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}
