/*
 * Keeps direct references to the five child views of the item_art_gallery layout, whose root must
 * be a LinearLayout. Both inflate methods end in bind, and bind can also be called on a view that
 * was inflated elsewhere. bind looks the children up by id in a fixed order and throws on the
 * first one that is missing, so a layout that lost an id fails when the binding is created instead
 * of later at first use.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class ItemArtGalleryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CustomTextView title;

    @NonNull
    public final CustomTextView totalCount;

    @NonNull
    public final CustomTextView unreadCount;

    @NonNull
    public final View dot;

    private ItemArtGalleryBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull CustomTextView tvTitle,
            @NonNull CustomTextView tvTotalCount, @NonNull CustomTextView tvUnreadCount,
            @NonNull View viewDot) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.title = tvTitle;
        this.totalCount = tvTotalCount;
        this.unreadCount = tvUnreadCount;
        this.dot = viewDot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemArtGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArtGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params for the root, since the inflater is
        // never asked to attach. Attaching happens on the next line, and it needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_art_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemArtGalleryBinding bind(@NonNull View rootView) {
        // id holds the view id looked up last, so a missing view can be reported by name
        int id;
        // A failed lookup breaks out of this labeled block with id still naming the view that
        // failed: if tv_total_count is absent, the block exits right after title was found, with
        // id equal to R.id.tv_total_count.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_total_count;
            CustomTextView totalCount = ViewBindings.findChildViewById(rootView, id);
            if (totalCount == null) {
                break missingId;
            }

            id = R.id.tv_unread_count;
            CustomTextView unreadCount = ViewBindings.findChildViewById(rootView, id);
            if (unreadCount == null) {
                break missingId;
            }

            id = R.id.view_dot;
            View dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout, even if
            // every child was found.
            return new ItemArtGalleryBinding((LinearLayout) rootView, recyclerView, title,
                    totalCount, unreadCount, dot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}
