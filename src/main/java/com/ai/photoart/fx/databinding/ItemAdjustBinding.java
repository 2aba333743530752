/*
 * Data binding base for item_adjust: it holds typed references to eight views and a bindable
 * PhotoEditorAdjustItem, and offers the inflate and bind factories. The constructor maps the
 * layout-side names (cvSelect, ivIcon, lyRoot and so on) to differently named public fields.
 * Setting the item is left to a subclass through the abstract setAdjustItem, so how the item
 * reaches the views is not decided here; getAdjustItem reads whatever is stored in the field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoEditorAdjustItem;
import com.ai.photoart.fx.widget.CircleProgressView;
import com.ai.photoart.fx.widget.CustomTextView;

public abstract class ItemAdjustBinding extends ViewDataBinding {
    @NonNull
    public final CardView selectCard;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView iconBackground;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CircleProgressView progressView;

    @NonNull
    public final CustomTextView levelText;

    @NonNull
    public final CustomTextView titleNormalText;

    @NonNull
    public final CustomTextView titleSelectText;

    @Bindable
    protected PhotoEditorAdjustItem adjustItem;

    /**
     * Parameter names follow the layout side while the fields use other names; for example,
     * progressBar becomes progressView and tvLevel becomes levelText. Callers must use the field
     * names.
     */
    protected ItemAdjustBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cvSelect, ImageView ivIcon, ImageView ivIconBg, ConstraintLayout lyRoot,
        CircleProgressView progressBar, CustomTextView tvLevel, CustomTextView tvTitleNormal,
        CustomTextView tvTitleSelect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectCard = cvSelect;
        this.icon = ivIcon;
        this.iconBackground = ivIconBg;
        this.rootLayout = lyRoot;
        this.progressView = progressBar;
        this.levelText = tvLevel;
        this.titleNormalText = tvTitleNormal;
        this.titleSelectText = tvTitleSelect;
    }

    /**
     * Binds an already inflated item_adjust view using the default component.
     */
    public static ItemAdjustBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAdjustBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only for views inflated from item_adjust, because the layout id decides
        // which binding is created.
        return (ItemAdjustBinding)bind(component, view, R.layout.item_adjust);
    }

    @NonNull
    public static ItemAdjustBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAdjustBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; when attachToRoot is false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAdjustBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // All inflate overloads end here with R.layout.item_adjust.
        return ViewDataBinding.<ItemAdjustBinding>inflateInternal(inflater, R.layout.item_adjust, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemAdjustBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attachment.
        return ViewDataBinding.<ItemAdjustBinding>inflateInternal(inflater, R.layout.item_adjust, null, false, component);
    }

    /**
     * Abstract, so the concrete subclass decides how the value is stored and shown; the annotation
     * allows null.
     */
    public abstract void setAdjustItem(
        @Nullable PhotoEditorAdjustItem adjustItem);

    @Nullable
    public PhotoEditorAdjustItem getAdjustItem() {
        // Returns the stored field, which is null until something assigns it.
        return adjustItem;
    }
}
