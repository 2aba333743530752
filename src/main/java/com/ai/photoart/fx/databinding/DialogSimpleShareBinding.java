/*
 * Binds the dialog_simple_share layout, a LinearLayout root holding one RecyclerView; the inflate
 * overloads inflate the layout and pass it to bind, which throws if that RecyclerView cannot be
 * found below the root.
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

public final class DialogSimpleShareBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView shareRecyclerView;


    private DialogSimpleShareBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView shareRecyclerView) {
        this.rootView = rootView;
        this.shareRecyclerView = shareRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSimpleShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the root's XML layout attributes
        // get no container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSimpleShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for LayoutParams; attaching happens through addView when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_simple_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSimpleShareBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the view that is not found.
        int id;
        missingId: {
            id = R.id.share_recycler_view;
            // Only views below rootView are searched, so the share_recycler_view id on the root
            // itself would not be found.
            RecyclerView shareRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (shareRecyclerView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; any other root type throws ClassCastException.
            return new DialogSimpleShareBinding((LinearLayout) rootView, shareRecyclerView);
        }
        // With a single lookup, reaching this line always means share_recycler_view was not found,
        // and its resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringFogHelper.decode("", "")
                .concat(missingId));
    }
}
