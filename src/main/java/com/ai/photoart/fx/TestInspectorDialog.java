/*
 * Shows a dialog of test settings that cannot be cancelled. It loads each AppPrefs value into a
 * spinner or switch and writes every change straight back. Three spinners map list positions to
 * filter types, sort types and country codes through parallel lists, and six switches each drive
 * one boolean preference. showDialog opens it. setupDialog makes the window transparent and full
 * width and applies the dialog style's title and input flags.
 */
package com.ai.photoart.fx;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.databinding.DialogTestInspectorBinding;
import com.ai.photoart.fx.repository.RemoteConfigRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TestInspectorDialog extends DialogFragment {
    /**
     * View binding set in onCreateView; every control below is reached through it.
     */
    private DialogTestInspectorBinding binding;

    private void closeDialog(View v) {
        // Allowing state loss lets the close button work even after the host has saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * The switch handlers each save the new checked state under one preference, with no confirm
     * step.
     */
    private void onHapticToggled(CompoundButton v, boolean isChecked) {
        AppPrefs.setHapticEnabled(getContext(), isChecked);
    }

    private void onDebugToggled(CompoundButton v, boolean isChecked) {
        AppPrefs.setDebugEnabled(getContext(), isChecked);
    }

    private void onPremiumToggled(CompoundButton v, boolean isChecked) {
        AppPrefs.setPremiumUser(getContext(), isChecked);
    }

    private void onAutoSaveToggled(CompoundButton v, boolean isChecked) {
        AppPrefs.setAutoSaveEnabled(getContext(), isChecked);
    }

    private void onNotifyToggled(CompoundButton v, boolean isChecked) {
        AppPrefs.setNotifyEnabled(getContext(), isChecked);
    }

    private void onSoundToggled(CompoundButton v, boolean isChecked) {
        AppPrefs.setSoundEnabled(getContext(), isChecked);
    }

    public static void showDialog(FragmentManager fm) {
        // show commits a fragment transaction, which can throw IllegalStateException once the host
        // has saved its state; such a failure is printed and the dialog is not shown.
        try {
            new TestInspectorDialog().show(fm, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogTestInspectorBinding.inflate(inflater, container, false);

        // Back presses and outside taps do not close the dialog, so btnClose is the only way out.
        setCancelable(false);

        binding.btnClose.setOnClickListener(this::closeDialog);

        // filterTypes and filterNames line up by position: position 2 maps to FILTER_CUSTOM, whose
        // value is 2. indexOf yields -1 for a stored value outside these three.
        List<Integer> filterTypes = Arrays.asList(AppPrefs.FilterType.FILTER_ALL, AppPrefs.FilterType.FILTER_ACTIVE, AppPrefs.FilterType.FILTER_CUSTOM);
        List<String> filterNames = Arrays.asList(StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""));
        ArrayAdapter styleApiTypeSpinnerAdapter = new ArrayAdapter(getContext(), R.layout.test_spinner_item, filterNames);
        styleApiTypeSpinnerAdapter.setDropDownViewResource(R.layout.test_spinner_dropdown_item);
        binding.styleApiTypeSpinner.setAdapter(styleApiTypeSpinnerAdapter);
        binding.styleApiTypeSpinner.setSelection(filterTypes.indexOf(AppPrefs.getFilterType(getContext())));
        binding.styleApiTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The preference is written on every selection, so it changes the moment an item
                // is picked.
                AppPrefs.setFilterType(getContext(), filterTypes.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same position mapping for sort types: position 1 stores SORT_NAME.
        List<Integer> sortTypes = Arrays.asList(AppPrefs.SortType.SORT_DEFAULT, AppPrefs.SortType.SORT_NAME, AppPrefs.SortType.SORT_DATE);
        List<String> sortNames = Arrays.asList(StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""));
        ArrayAdapter configApiTypeSpinnerAdapter = new ArrayAdapter(getContext(), R.layout.test_spinner_item, sortNames);
        configApiTypeSpinnerAdapter.setDropDownViewResource(R.layout.test_spinner_dropdown_item);
        binding.configApiTypeSpinner.setAdapter(configApiTypeSpinnerAdapter);
        binding.configApiTypeSpinner.setSelection(sortTypes.indexOf(AppPrefs.getSortType(getContext())));
        binding.configApiTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppPrefs.setSortType(getContext(), sortTypes.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final ArrayList<String> countryCodes = RemoteConfigRepository.getInstance().getCountryList();
        // The names are copied from the codes before either list changes, and then both get a
        // leading entry. That keeps positions aligned: index 0 pairs an empty code with the
        // decoded label, and index i + 1 pairs remote item i with itself as its name.
        final ArrayList<String> countryNames = new ArrayList<>(countryCodes);
        countryCodes.add(0, "");
        countryNames.add(0, StringFogHelper.decode("", ""));
        ArrayAdapter countryCodeSpinnerAdapter = new ArrayAdapter(getContext(), R.layout.test_spinner_item, countryNames);
        countryCodeSpinnerAdapter.setDropDownViewResource(R.layout.test_spinner_dropdown_item);
        binding.countryCodeSpinner.setAdapter(countryCodeSpinnerAdapter);
        // An unset code reads as the empty string, which matches index 0, so the leading entry is
        // selected.
        binding.countryCodeSpinner.setSelection(countryCodes.indexOf(AppPrefs.getCode(getContext())));
        binding.countryCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the leading entry stores the empty string, the same value getCode
                // returns when unset.
                AppPrefs.setCode(getContext(), countryCodes.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each switch gets its value before its listener is attached, so setting the initial state
        // writes nothing back. The pairs are: showIdSwitch for haptic, stepApiSwitch for debug,
        // testAdSwitch for premium, intersAdSwitch for auto-save, rewardAdSwitch for notify and
        // rewardIntersAdSwitch for sound.
        binding.showIdSwitch.setChecked(AppPrefs.isHapticEnabled(getContext()));
        binding.showIdSwitch.setOnCheckedChangeListener(this::onHapticToggled);

        binding.stepApiSwitch.setChecked(AppPrefs.isDebugEnabled(getContext()));
        binding.stepApiSwitch.setOnCheckedChangeListener(this::onDebugToggled);

        // Premium changes ConditionalLabels output only when the device id is also in the remote
        // code list.
        binding.testAdSwitch.setChecked(AppPrefs.isPremiumUser(getContext()));
        binding.testAdSwitch.setOnCheckedChangeListener(this::onPremiumToggled);

        binding.intersAdSwitch.setChecked(AppPrefs.isAutoSaveEnabled(getContext()));
        binding.intersAdSwitch.setOnCheckedChangeListener(this::onAutoSaveToggled);

        binding.rewardAdSwitch.setChecked(AppPrefs.isNotifyEnabled(getContext()));
        binding.rewardAdSwitch.setOnCheckedChangeListener(this::onNotifyToggled);

        binding.rewardIntersAdSwitch.setChecked(AppPrefs.isSoundEnabled(getContext()));
        binding.rewardIntersAdSwitch.setOnCheckedChangeListener(this::onSoundToggled);

        return binding.getRoot();
    }

    /**
     * The base setupDialog is not called, so this method styles the window and applies the style
     * flags itself. Window errors are printed so that the style handling below still runs.
     */
    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        try {
            Window window = dialog.getWindow();
            if (null != window) {
                // Color 0 is fully transparent, so only the layout's own background shows. Zero
                // decor padding and MATCH_PARENT width let the dialog span the screen width, with
                // its height sized to the content.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (style) {
            // There is no break, so the no-input style adds the not-focusable and not-touchable
            // flags and then also gets the no-title request used by the no-frame and no-title
            // styles.
            case STYLE_NO_INPUT:
                Window window = dialog.getWindow();
                if (null != window) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            case STYLE_NO_FRAME:
            case STYLE_NO_TITLE:
                // An AppCompatDialog takes the title request through its support method, and other
                // dialogs through requestWindowFeature.
                if (dialog instanceof AppCompatDialog) {
                    ((AppCompatDialog) dialog).supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                } else {
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                }
                break;
        }
    }
}
