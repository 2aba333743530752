/*
 * Binds the activity_basic_video_zoom layout, a FrameLayout root holding a video_layout frame and
 * an ExoPlayerVideoView, to typed fields. The inflate overloads inflate the layout unattached,
 * optionally add it to a parent, and pass the root to bind. bind casts the root, checks both ids
 * in order, and throws a NullPointerException carrying the resource name of the first missing one.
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
import com.ai.photoart.fx.widget.ExoPlayerVideoView;

public final class ActivityBasicVideoZoomBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Holds the same object as rootLayout, since bind fills both from its one argument.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout videoLayout;

    @NonNull
    public final ExoPlayerVideoView videoView;

    private ActivityBasicVideoZoomBinding(@NonNull FrameLayout rootLayout,
            @NonNull FrameLayout rootView, @NonNull FrameLayout videoLayout,
            @NonNull ExoPlayerVideoView videoView) {
        this.rootLayout = rootLayout;
        this.rootView = rootView;
        this.videoLayout = videoLayout;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityBasicVideoZoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBasicVideoZoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_basic_video_zoom, parent, false);
        // Passing true with a null parent fails on this call, so callers that pass true must
        // supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBasicVideoZoomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root cast comes before any lookup here. A root that is not a FrameLayout
            // therefore throws ClassCastException before either id is checked.
            FrameLayout rootView2 = (FrameLayout) rootView;

            id = R.id.video_layout;
            FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            // Checked only after video_layout was found. If both are missing, only video_layout is
            // reported, because the first break ends the lookup.
            id = R.id.video_view;
            ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            return new ActivityBasicVideoZoomBinding((FrameLayout) rootView, rootView2, videoLayout,
                    videoView);
        }
        // id holds whichever of the two lookups failed, and its full resource name is appended to
        // the decoded prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}
