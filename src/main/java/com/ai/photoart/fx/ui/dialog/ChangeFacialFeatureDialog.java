/*
 * Shows a bottom sheet where each face slot is a FacialFeature carrying a photo path, gender, skin
 * tone and avatar flag, so tapping a slot replaces all four fields at once. showDialog seeds the
 * fields from the FacialFeature passed in. bindListeners loads the saved features from
 * SettingsManager, fills up to three slots, wires the gender and skin-tone views and paints the
 * initial selection. Gender and skin-tone clicks change only their own field. OK logs gender and
 * skin tone through AnalyticsHelper and then passes all four fields to onConfirm. There is no
 * random tone option, so a null skin tone leaves every tone view unselected.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.DialogChangeFacialFeatureBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Objects;

public class ChangeFacialFeatureDialog extends BaseBottomSheetDialogFragment {

    /**
     * The dialog calls one of these just before dismissing itself. isAvatar comes from the initial
     * feature or from the last slot tapped.
     */
    public interface ChangeFacialFeatureCallback {
        void onAddFace();

        void onConfirm(String photoPath, String gender, String skinTone, boolean isAvatar);
    }

    private DialogChangeFacialFeatureBinding binding;
    private FacialFeature facialFeature;
    private String photoPath;
    private String gender;
    private String skinTone;
    /**
     * Not shown on screen; it changes only when a slot is tapped and is forwarded on confirm.
     */
    private boolean avatar;
    private ChangeFacialFeatureCallback callback;

    private void initState() {
    }

    /**
     * facialFeature must be non-null. A null throws NullPointerException at the first getter, and
     * the catch swallows it, so no dialog appears and the caller is not told.
     */
    public static void showDialog(FragmentManager manager,FacialFeature facialFeature , ChangeFacialFeatureCallback callback) {
        try {
            ChangeFacialFeatureDialog dialog = new ChangeFacialFeatureDialog();

            dialog.facialFeature = facialFeature;
            dialog.photoPath = facialFeature.getPhotoPath();
            dialog.gender =facialFeature.getGender();
            dialog.skinTone =facialFeature.getSkinTone();
            dialog.avatar =facialFeature.isAvatar();
            dialog.callback = callback;
            dialog.show(manager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The gender mapping is the prefix plus "12" for female and the prefix plus "11" for male; any
     * other value selects neither.
     */
    private void updateGenderSelection() {
        binding.itemGenderFemale.setSelected(Objects.equals(gender, StringFogHelper.decode("", "") + 12));
        binding.itemGenderMale.setSelected(Objects.equals(gender, StringFogHelper.decode("", "") + 11));

        onSelectionChanged();
    }

    private void onSelectionChanged() {
    }

    /**
     * The tone views map to the prefix plus "21" through "24" in order; null or any other value
     * selects none.
     */
    private void updateSkinToneSelection() {
        binding.itemSkinToneWhite.setSelected(Objects.equals(skinTone, StringFogHelper.decode("", "") + 21));
        binding.itemSkinToneYellow.setSelected(Objects.equals(skinTone, StringFogHelper.decode("", "") + 22));
        binding.itemSkinToneOlive.setSelected(Objects.equals(skinTone, StringFogHelper.decode("", "") + 23));
        binding.itemSkinToneBlack.setSelected(Objects.equals(skinTone, StringFogHelper.decode("", "") + 24));

        onSelectionChanged();
    }

    /**
     * Entries match by photo path only. For example, with saved features A(a) and B(b) and
     * photoPath c, a new FacialFeature built from the current fields, with a null last argument,
     * is prepended, giving slots C, A, B with C stroked. With photoPath a, the list stays as it is
     * and two slots show, with slot 0 stroked.
     */
    private void showFacialFeatures(ArrayList<FacialFeature> facialFeatures) {
        // Prepend the current feature unless its photo is already among the first three
        boolean shouldAdd = true;
        for (int i = 0, size = Math.min(facialFeatures.size(), 3); i < size; i++) {
            if (Objects.equals(facialFeatures.get(i).getPhotoPath(), photoPath)) {
                shouldAdd = false;
                break;
            }
        }
        if (shouldAdd) {
            // Inserting into a copy leaves the list returned by SettingsManager unchanged.
            ArrayList<FacialFeature> newFeatures = new ArrayList<>(facialFeatures);
            newFeatures.add(0, new FacialFeature(photoPath,gender,skinTone,avatar,null));
            facialFeatures = newFeatures;
        }
        int size = facialFeatures.size();
        for (int i = 0; i < size; ++i) {
            FacialFeature feature = facialFeatures.get(i);

            if (i == 0) {
                // A 2dp stroke marks the slot whose photo path equals the selected one.
                binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(getContext(), Objects.equals(photoPath, feature.getPhotoPath()) ? 2.0F : 0.0F));
                Glide.with(this)
                        .load(feature.getPhotoPath())
                        .placeholder(R.color.color_black_800)
                        .into(binding.ivFace0);
                // The lambda captures the whole feature, so tapping restores that feature's
                // gender, skin tone and avatar flag, not just its photo.
                binding.ivFace0.setOnClickListener(v -> selectFirstFeature(feature, v));
            } else if (i == 1) {
                binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(getContext(), Objects.equals(photoPath, feature.getPhotoPath()) ? 2.0F : 0.0F));
                Glide.with(this)
                        .load(feature.getPhotoPath())
                        .placeholder(R.color.color_black_800)
                        .into(binding.ivFace1);
                binding.ivFace1.setOnClickListener(v -> selectSecondFeature(feature, v));
            } else if (i == 2) {
                binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(getContext(), Objects.equals(photoPath, feature.getPhotoPath()) ? 2.0F : 0.0F));
                Glide.with(this)
                        .load(feature.getPhotoPath())
                        .placeholder(R.color.color_black_800)
                        .into(binding.ivFace2);
                binding.ivFace2.setOnClickListener(v -> selectThirdFeature(feature, v));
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

        ArrayList<FacialFeature> facePaths = SettingsManager.getFacialFeatures(getContext());
        showFacialFeatures(facePaths);

        binding.btnAddFace.setOnClickListener(this::onCancelClick);

        // The gender views go to onFemaleClick2 and onMaleClick2. The olive and black tone views
        // go to onMaleClick and onFemaleClick, which set skinTone.
        binding.itemGenderFemale.setOnClickListener(this::onFemaleClick2);
        binding.itemGenderMale.setOnClickListener(this::onMaleClick2);

        binding.itemSkinToneWhite.setOnClickListener(this::selectSkinTone1);
        binding.itemSkinToneYellow.setOnClickListener(this::selectSkinTone2);
        binding.itemSkinToneOlive.setOnClickListener(this::onMaleClick);
        binding.itemSkinToneBlack.setOnClickListener(this::onFemaleClick);

        // Runs after the slots are filled, so the initial fields are painted last.
        updateGenderSelection();
        updateSkinToneSelection();
    }

    /**
     * Overwrites any gender or tone the user picked since with the tapped feature's values, then
     * moves the stroke to slot 1.
     */
    private void selectSecondFeature(FacialFeature feature, View view) {
        this.photoPath = feature.getPhotoPath();
        gender=feature.getGender();
        skinTone = feature.getSkinTone();
        avatar =  feature.isAvatar();
        binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 0.0F));
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 2.0F));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 0.0F));
        updateGenderSelection();
        updateSkinToneSelection();
    }

    /**
     * Same as the other slot selectors, with the stroke on slot 2.
     */
    private void selectThirdFeature(FacialFeature feature, View view) {
        this.photoPath = feature.getPhotoPath();
        gender=feature.getGender();
        skinTone = feature.getSkinTone();
        avatar =  feature.isAvatar();
        binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 0.0F));
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 0.0F));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 2.0F));
        updateGenderSelection();
        updateSkinToneSelection();
    }

    /**
     * Same as the other slot selectors, with the stroke on slot 0.
     */
    private void selectFirstFeature(FacialFeature feature, View view) {
        this.photoPath = feature.getPhotoPath();
        gender=feature.getGender();
        skinTone = feature.getSkinTone();
        avatar =  feature.isAvatar();
        binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 2.0F));
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 0.0F));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 0.0F));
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
     * Logs an analytics event whose two parameters are the current gender and skin tone, null
     * included, before notifying and dismissing.
     */
    private void onConfirmClick(View view) {

        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("","")
                ,   new Pair<>(StringFogHelper.decode("",""),gender)
                ,   new Pair<>(StringFogHelper.decode("",""),skinTone)
        );

        if (callback != null) {
            callback.onConfirm(photoPath, gender, skinTone,avatar);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Tied to the add-face button; calls onAddFace, then dismisses.
     */
    private void onCancelClick(View view) {
        if (callback != null) {
            callback.onAddFace();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Sets gender to the prefix plus "11" and repaints only when the value differs.
     */
    private void onMaleClick2(View view) {
        if (!Objects.equals(gender, StringFogHelper.decode("", "") + 11)) {
            gender = StringFogHelper.decode("", "") + 11;
            updateGenderSelection();
        }
    }

    /**
     * Sets gender to the prefix plus "12" and repaints only when the value differs.
     */
    private void onFemaleClick2(View view) {
        if (!Objects.equals(gender, StringFogHelper.decode("", "") + 12)) {
            gender = StringFogHelper.decode("", "") + 12;
            updateGenderSelection();
        }
    }

    /**
     * Sets skinTone to the prefix plus "21", which maps to itemSkinToneWhite; an equal value is
     * left alone.
     */
    private void selectSkinTone1(View view) {
        if (!Objects.equals(skinTone, StringFogHelper.decode("", "") + 21)) {
            skinTone = StringFogHelper.decode("", "") + 21;
            updateSkinToneSelection();
        }
    }

    /**
     * Sets skinTone to the prefix plus "22", which maps to itemSkinToneYellow.
     */
    private void selectSkinTone2(View view) {
        if (!Objects.equals(skinTone, StringFogHelper.decode("", "") + 22)) {
            skinTone = StringFogHelper.decode("", "") + 22;
            updateSkinToneSelection();
        }
    }


    /**
     * Sets skinTone to the prefix plus "23", which updateSkinToneSelection maps to
     * itemSkinToneOlive, the view this handler is wired to.
     */
    private void onMaleClick(View view) {
        if (!Objects.equals(skinTone, StringFogHelper.decode("", "") + 23)) {
            skinTone = StringFogHelper.decode("", "") + 23;
            updateSkinToneSelection();
        }
    }

    /**
     * Sets skinTone to the prefix plus "24", which maps to itemSkinToneBlack, the view this
     * handler is wired to.
     */
    private void onFemaleClick(View view) {
        if (!Objects.equals(skinTone, StringFogHelper.decode("", "") + 24)) {
            skinTone = StringFogHelper.decode("", "") + 24;
            updateSkinToneSelection();
        }
    }

    /**
     * Not cancelable, so only the buttons close the dialog. The binding must be inflated before
     * bindListeners reads it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogChangeFacialFeatureBinding.inflate(inflater, container, false);
        setCancelable(false);
        initState();
        bindListeners();
        return binding.getRoot();
    }
}
