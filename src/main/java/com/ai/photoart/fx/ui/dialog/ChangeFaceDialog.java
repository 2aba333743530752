/*
 * Shows a bottom sheet that cannot be dismissed by back or outside touch, where the user picks one
 * of up to three face photos, a gender and a skin tone, then reports the choice through
 * ChangeFaceCallback. showDialog stores the initial photo path, gender, skin tone and callback in
 * fields before showing. onCreateView inflates the binding, and bindListeners wires the clicks,
 * fills the face slots from the paths saved in SettingsManager and paints the initial selection.
 * Each click handler changes one field and then repaints the views from that field, so the fields
 * decide what appears selected.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.DialogChangeFaceBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Objects;

public class ChangeFaceDialog extends BaseBottomSheetDialogFragment {

    /**
     * The dialog calls one of these just before it dismisses itself; the cancel button calls
     * neither.
     */
    public interface ChangeFaceCallback {
        void onAddFace();

        /**
         * photoPath is the face selected at confirm time. skinTone is null when the random option
         * was chosen; otherwise it is the value passed in or the last tone tapped.
         */
        void onConfirm(String photoPath, String gender, String skinTone);
    }

    /**
     * Assigned in onCreateView; every update and select method dereferences it, so they can only
     * run after the view exists.
     */
    private DialogChangeFaceBinding binding;
    private String photoPath;
    private String gender;
    private String skinTone;
    private ChangeFaceCallback callback;

    private void initState() {
    }

    /**
     * State is assigned before show so that onCreateView finds it already in place. Any exception
     * from showing, such as committing after the FragmentManager has saved its state, is printed
     * and swallowed, so the caller gets neither a dialog nor an error.
     */
    public static void showDialog(FragmentManager manager, String photoPath, String gender, String skinTone, ChangeFaceCallback callback) {
        try {
            ChangeFaceDialog dialog = new ChangeFaceDialog();
            dialog.photoPath = photoPath;
            dialog.gender = gender;
            dialog.skinTone = skinTone;
            dialog.callback = callback;
            dialog.show(manager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Female is selected when gender equals the decoded prefix plus "12", and male when it equals
     * the prefix plus "11". Any other value, null included, leaves both unselected.
     */
    private void updateGenderSelection() {
        binding.itemGenderFemale.setSelected(Objects.equals(gender, StringFogHelper.decode("", "") + 12));
        binding.itemGenderMale.setSelected(Objects.equals(gender, StringFogHelper.decode("", "") + 11));
    }

    /**
     * Random is selected for both null and empty, so the two behave alike. The four tone views
     * match the prefix plus "21" through "24".
     */
    private void updateSkinToneSelection() {
        binding.itemSkinToneRandom.setSelected(TextUtils.isEmpty(skinTone));
        binding.itemSkinToneWhite.setSelected(Objects.equals(skinTone, StringFogHelper.decode("", "") + 21));
        binding.itemSkinToneYellow.setSelected(Objects.equals(skinTone, StringFogHelper.decode("", "") + 22));
        binding.itemSkinToneOlive.setSelected(Objects.equals(skinTone, StringFogHelper.decode("", "") + 23));
        binding.itemSkinToneBlack.setSelected(Objects.equals(skinTone, StringFogHelper.decode("", "") + 24));
    }

    /**
     * Only the first three entries fill slots. For example, with saved paths [a,b,c,d] and
     * photoPath d, d is not in the first three, so the list becomes [d,a,b,c,d] and the slots show
     * d, a and b. With an empty list, only slot 0 shows, holding photoPath.
     */
    private void showFacePhotos(ArrayList<String> facePaths) {
        // Prepend the current photo unless it is already among the first three
        boolean shouldAdd = true;
        for (int i = 0, size = Math.min(facePaths.size(), 3); i < size; i++) {
            if (Objects.equals(facePaths.get(i), photoPath)) {
                shouldAdd = false;
                break;
            }
        }
        if (shouldAdd) {
            // Inserting into a copy leaves the list returned by SettingsManager unchanged.
            ArrayList<String> newPaths = new ArrayList<>(facePaths);
            newPaths.add(0, photoPath);
            facePaths = newPaths;
        }
        int size = facePaths.size();
        for (int i = 0; i < size; ++i) {
            String path = facePaths.get(i);
            if (i == 0) {
                // A 2dp stroke marks the slot whose path equals the selected photo; the other
                // slots get 0.
                binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(getContext(), Objects.equals(photoPath, path) ? 2.0F : 0.0F));
                Glide.with(this)
                        .load(path)
                        .placeholder(R.color.color_black_800)
                        .into(binding.ivFace0);
                // The lambda captures this slot's path, so a click selects that exact path
                // regardless of later changes to the fields.
                binding.ivFace0.setOnClickListener(v -> selectFirstPhoto(path, v));
            } else if (i == 1) {
                binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(getContext(), Objects.equals(photoPath, path) ? 2.0F : 0.0F));
                Glide.with(this)
                        .load(path)
                        .placeholder(R.color.color_black_800)
                        .into(binding.ivFace1);
                binding.ivFace1.setOnClickListener(v -> selectSecondPhoto(path, v));
            } else if (i == 2) {
                binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(getContext(), Objects.equals(photoPath, path) ? 2.0F : 0.0F));
                Glide.with(this)
                        .load(path)
                        .placeholder(R.color.color_black_800)
                        .into(binding.ivFace2);
                binding.ivFace2.setOnClickListener(v -> selectThirdPhoto(path, v));
            }
        }
        // Show or hide face slots
        binding.ivFace0.setVisibility(size >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace1.setVisibility(size >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(size >= 3 ? View.VISIBLE : View.GONE);
    }

    private void bindListeners() {
        binding.btnCancel.setOnClickListener(this::onBackClick);
        binding.btnOk.setOnClickListener(this::onConfirmClick);

        // The face slots are filled before the selection repaint at the end, which reflects the
        // initial gender and skin tone.
        ArrayList<String> facePaths = SettingsManager.getFeaturePhotoPaths(getContext());
        showFacePhotos(facePaths);

        // The add-face button goes to onCancelClick, which calls onAddFace and then dismisses.
        binding.btnAddFace.setOnClickListener(this::onCancelClick);

        binding.itemGenderFemale.setOnClickListener(this::onFemaleClick);
        binding.itemGenderMale.setOnClickListener(this::onMaleClick);
        binding.itemSkinToneRandom.setOnClickListener(this::onClearSkinTone);
        binding.itemSkinToneWhite.setOnClickListener(this::selectSkinTone1);
        binding.itemSkinToneYellow.setOnClickListener(this::selectSkinTone2);
        binding.itemSkinToneOlive.setOnClickListener(this::selectSkinTone3);
        binding.itemSkinToneBlack.setOnClickListener(this::selectSkinTone4);

        updateGenderSelection();
        updateSkinToneSelection();
    }

    /**
     * Stores the tapped path and moves the 2dp stroke to slot 0. Gender and skin tone are
     * unchanged, so the two repaint calls redraw the existing choices.
     */
    private void selectFirstPhoto(String photoPath, View view) {
        this.photoPath = photoPath;
        binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 2.0F));
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 0.0F));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 0.0F));
        updateGenderSelection();
        updateSkinToneSelection();
    }

    private void selectSecondPhoto(String photoPath, View view) {
        this.photoPath = photoPath;
        binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 0.0F));
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 2.0F));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 0.0F));
        updateGenderSelection();
        updateSkinToneSelection();
    }

    private void selectThirdPhoto(String photoPath, View view) {
        this.photoPath = photoPath;
        binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 0.0F));
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 0.0F));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 2.0F));
        updateGenderSelection();
        updateSkinToneSelection();
    }

    /**
     * Closes without notifying the callback.
     */
    private void onBackClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Passes the current fields to onConfirm, then dismisses. dismissAllowingStateLoss avoids the
     * exception that a plain dismiss throws once the state has been saved.
     */
    private void onConfirmClick(View view) {
        if (callback != null) {
            callback.onConfirm(photoPath, gender, skinTone);
        }
        dismissAllowingStateLoss();
    }

    private void onCancelClick(View view) {
        if (callback != null) {
            callback.onAddFace();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Assigns and repaints only when the value differs, so a repeat tap does nothing.
     */
    private void onMaleClick(View view) {
        if (!Objects.equals(gender, StringFogHelper.decode("", "") + 11)) {
            gender = StringFogHelper.decode("", "") + 11;
            updateGenderSelection();
        }
    }

    private void onFemaleClick(View view) {
        if (!Objects.equals(gender, StringFogHelper.decode("", "") + 12)) {
            gender = StringFogHelper.decode("", "") + 12;
            updateGenderSelection();
        }
    }

    /**
     * Null makes updateSkinToneSelection select the random option. When skinTone is already null
     * or empty, this does nothing.
     */
    private void onClearSkinTone(View view) {
        if (!TextUtils.isEmpty(skinTone)) {
            skinTone = null;
            updateSkinToneSelection();
        }
    }

    /**
     * Sets skinTone to the prefix plus "21", which updateSkinToneSelection maps to
     * itemSkinToneWhite; an equal value is left alone.
     */
    private void selectSkinTone1(View view) {
        if (!Objects.equals(skinTone, StringFogHelper.decode("", "") + 21)) {
            skinTone = StringFogHelper.decode("", "") + 21;
            updateSkinToneSelection();
        }
    }

    private void selectSkinTone2(View view) {
        if (!Objects.equals(skinTone, StringFogHelper.decode("", "") + 22)) {
            skinTone = StringFogHelper.decode("", "") + 22;
            updateSkinToneSelection();
        }
    }

    private void selectSkinTone3(View view) {
        if (!Objects.equals(skinTone, StringFogHelper.decode("", "") + 23)) {
            skinTone = StringFogHelper.decode("", "") + 23;
            updateSkinToneSelection();
        }
    }

    private void selectSkinTone4(View view) {
        if (!Objects.equals(skinTone, StringFogHelper.decode("", "") + 24)) {
            skinTone = StringFogHelper.decode("", "") + 24;
            updateSkinToneSelection();
        }
    }

    /**
     * setCancelable(false) blocks dismissal by back and outside touch, so only the buttons close
     * the dialog. bindListeners must follow inflation because it reads the binding.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogChangeFaceBinding.inflate(inflater, container, false);
        setCancelable(false);
        initState();
        bindListeners();
        return binding.getRoot();
    }
}
