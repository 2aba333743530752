/*
 * Holds typed references to the views of the dialog_test_inspector layout: a FrameLayout root with
 * one close TextView, three Spinners and six Switches. Callers either inflate the layout through
 * one of the two inflate overloads or hand an already inflated view to bind, and every route ends
 * in bind. bind looks up each child by id in a fixed order and passes them all to the private
 * constructor. If any id cannot be found, no binding is built and a NullPointerException naming
 * that id's resource is thrown. All fields are final, so a binding's references never change after
 * construction.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;

public final class DialogTestInspectorBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, as the ViewBinding interface requires, so callers cannot reach
     * it as a field.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView btnClose;

    @NonNull
    public final Spinner configApiTypeSpinner;

    @NonNull
    public final Spinner countryCodeSpinner;

    @NonNull
    public final Spinner styleApiTypeSpinner;

    @NonNull
    public final Switch intersAdSwitch;

    @NonNull
    public final Switch rewardAdSwitch;

    @NonNull
    public final Switch rewardIntersAdSwitch;

    @NonNull
    public final Switch showIdSwitch;

    @NonNull
    public final Switch stepApiSwitch;

    @NonNull
    public final Switch testAdSwitch;

    /**
     * Private so that a binding can only come from bind, which has already checked every argument
     * for null; the constructor just stores the references.
     */
    private DialogTestInspectorBinding(@NonNull FrameLayout rootView, @NonNull TextView btnClose,
            @NonNull Spinner configApiTypeSpinner, @NonNull Spinner countryCodeSpinner,
            @NonNull Spinner styleApiTypeSpinner, @NonNull Switch intersAdSwitch,
            @NonNull Switch rewardAdSwitch, @NonNull Switch rewardIntersAdSwitch,
            @NonNull Switch showIdSwitch, @NonNull Switch stepApiSwitch,
            @NonNull Switch testAdSwitch) {
        this.root = rootView;
        this.btnClose = btnClose;
        this.configApiTypeSpinner = configApiTypeSpinner;
        this.countryCodeSpinner = countryCodeSpinner;
        this.styleApiTypeSpinner = styleApiTypeSpinner;
        this.intersAdSwitch = intersAdSwitch;
        this.rewardAdSwitch = rewardAdSwitch;
        this.rewardIntersAdSwitch = rewardIntersAdSwitch;
        this.showIdSwitch = showIdSwitch;
        this.stepApiSwitch = stepApiSwitch;
        this.testAdSwitch = testAdSwitch;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflating with no parent means the root view gets no layout parameters from the layout_
     * attributes on its XML element.
     */
    @NonNull
    public static DialogTestInspectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTestInspectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets parent supply layout parameters,
        // yet the call returns the layout's own root rather than parent, which is what bind needs.
        // Attaching is then done by hand; when attachToParent is true, parent must be non-null or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_test_inspector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTestInspectorBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed, which the error message then names.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first miss. For example, if
            // spinner_config_api_type is absent, the break leaves id at
            // R.id.spinner_config_api_type and the switches after it are never searched, even if
            // they are missing too.
            id = R.id.btn_close;
            TextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.spinner_config_api_type;
            Spinner configApiTypeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (configApiTypeSpinner == null) {
                break missingId;
            }

            id = R.id.spinner_country_code;
            Spinner countryCodeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (countryCodeSpinner == null) {
                break missingId;
            }

            id = R.id.spinner_style_api_type;
            Spinner styleApiTypeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (styleApiTypeSpinner == null) {
                break missingId;
            }

            id = R.id.switch_inters_ad;
            Switch intersAdSwitch = ViewBindings.findChildViewById(rootView, id);
            if (intersAdSwitch == null) {
                break missingId;
            }

            id = R.id.switch_reward_ad;
            Switch rewardAdSwitch = ViewBindings.findChildViewById(rootView, id);
            if (rewardAdSwitch == null) {
                break missingId;
            }

            id = R.id.switch_reward_inters_ad;
            Switch rewardIntersAdSwitch = ViewBindings.findChildViewById(rootView, id);
            if (rewardIntersAdSwitch == null) {
                break missingId;
            }

            id = R.id.switch_show_id;
            Switch showIdSwitch = ViewBindings.findChildViewById(rootView, id);
            if (showIdSwitch == null) {
                break missingId;
            }

            id = R.id.switch_step_api;
            Switch stepApiSwitch = ViewBindings.findChildViewById(rootView, id);
            if (stepApiSwitch == null) {
                break missingId;
            }

            id = R.id.switch_test_ad;
            Switch testAdSwitch = ViewBindings.findChildViewById(rootView, id);
            if (testAdSwitch == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded. The cast requires the layout's root to
            // be a FrameLayout; any other root type throws ClassCastException here.
            return new DialogTestInspectorBinding((FrameLayout) rootView, btnClose,
                    configApiTypeSpinner, countryCodeSpinner, styleApiTypeSpinner, intersAdSwitch,
                    rewardAdSwitch, rewardIntersAdSwitch, showIdSwitch, stepApiSwitch,
                    testAdSwitch);
        }
        // getResourceName turns the numeric id into its full name, of the form package:id/entry,
        // so the exception tells which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with that resource name. A NullPointerException matches the null that
        // findChildViewById returned for this id.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}
