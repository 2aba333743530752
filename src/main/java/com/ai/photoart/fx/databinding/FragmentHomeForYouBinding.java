/*
 * Binds the two views of the fragment_home_for_you layout, an ImageView with id btn_goto_top and a
 * RecyclerView with id recycler_view, to public fields on a ConstraintLayout root. inflate and
 * inflateAndAttach inflate the layout and pass its root to bind, which looks up both ids and
 * throws naming the first one that is missing.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;

public final class FragmentHomeForYouBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ImageView btnGotoTop;
    @NonNull
    public final RecyclerView recyclerView;

    private FragmentHomeForYouBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnGotoTop,
            @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.btnGotoTop = btnGotoTop;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentHomeForYouBinding bind(@NonNull View rootView) {
        // i holds the id currently being looked up, so the exception below names whichever of the
        // two was missing; for example, recycler_view if only that one is absent.
        int i = R.id.btn_goto_top;
        ImageView btnGotoTop = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_goto_top);
        if (btnGotoTop != null) {
            i = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView != null) {
                // The root is cast to ConstraintLayout only after both children are found, so a
                // root of another type fails with ClassCastException at this point.
                return new FragmentHomeForYouBinding((ConstraintLayout) rootView, btnGotoTop, recyclerView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException(StringFogHelper.decode("", "").concat(resourceName));
    }

    @NonNull
    public static FragmentHomeForYouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeForYouBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here. The optional addView below does the attaching, so parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_home_for_you, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
