/*
 * Keeps one shared in-memory store of the global config, held in LiveData, and of style lists
 * keyed by business type, and filters them against a face's gender and skin tone. A style list
 * missing from the map is loaded from ConfigRepository's cached copy the first time it is read,
 * and the global config is loaded the same way. The same rule runs through all three filters: an
 * entry is dropped only when it declares a non-empty list, the feature has a non-empty value, and
 * the list lacks that value. Business lists come from the global config's main config, and a
 * business survives only if at least one of its styles also passes. PhotoStyleLoader refreshes
 * both stores through putStyles and setGlobalConfig.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.AiAvatarStyle;
import com.ai.photoart.fx.beans.BaseStyleConfig;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.repository.ConfigRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class PhotoStyleCache {

    private static final String LOG_TAG = StringFogHelper.decode("", "");
    private static PhotoStyleCache instance;

    private PhotoStyleCache() {
    }


    /**
     * Holds null until getGlobalConfig loads it or setGlobalConfig sets it, and observers of
     * getGlobalConfigLiveData see both kinds of update.
     */
    private final MutableLiveData<GlobalConfig> globalConfig = new MutableLiveData<>();

    // key: business type
    private final HashMap<String, ArrayList<DisplayableStyle>> stylesByBusinessType = new HashMap<>();

    /**
     * Creates the shared instance on first use, and the class lock keeps two threads from each
     * creating one.
     */
    public static PhotoStyleCache getInstance() {
        if (instance == null) {
            synchronized (PhotoStyleCache.class) {
                if (instance == null) {
                    instance = new PhotoStyleCache();
                }
            }
        }
        return instance;
    }

    @NonNull
    public ArrayList<PhotoStyleBusiness> filterBusinesses(@Nullable List<PhotoStyleBusiness> rawBusinesses, @Nullable FacialFeature feature) {
        // A null list gives an empty result. A null feature returns a copy of every business
        // without filtering, which also skips the check that the business has matching styles.
        if (rawBusinesses == null) return new ArrayList<>();
        if (feature == null) return new ArrayList<>(rawBusinesses);

        ArrayList<PhotoStyleBusiness> filtered = new ArrayList<>();
        for (PhotoStyleBusiness business : rawBusinesses) {
            // For example, a business whose gender list is male and a feature whose gender is
            // female is skipped, but the same business is kept if the feature's gender is empty.
            if ((business.getGenderList() != null && !business.getGenderList().isEmpty())
                    && !TextUtils.isEmpty(feature.getGender())
                    && !business.getGenderList().contains(feature.getGender())) {
                continue;
            }

            if ((business.getSkinToneList() != null && !business.getSkinToneList().isEmpty())
                    && !TextUtils.isEmpty(feature.getSkinTone())
                    && !business.getSkinToneList().contains(feature.getSkinTone())) {
                continue;
            }
            // Passing a null feature returns every cached style for the type, loading it first if
            // needed, so hasMatchingConfig alone decides whether any style fits the face.
            ArrayList<DisplayableStyle> styles = getStyles(business.getBusinessType(), null);
            if (!styles.isEmpty() && hasMatchingConfig(styles, feature)) {
                filtered.add(business);
            }
        }

        return filtered;
    }

    @NonNull
    public <T extends BaseStyleConfig> ArrayList<T> filterConfigs(@Nullable List<T> rawConfigs, @Nullable FacialFeature feature) {
        if (rawConfigs == null) return new ArrayList<>();
        if (feature == null) return new ArrayList<>(rawConfigs);

        ArrayList<T> filtered = new ArrayList<>();
        for (T raw : rawConfigs) {
            if ((raw.getGenderList() != null && !raw.getGenderList().isEmpty()) && !TextUtils.isEmpty(feature.getGender()) && !raw.getGenderList().contains(feature.getGender())) {
                continue;
            }

            if ((raw.getSkinToneList() != null && !raw.getSkinToneList().isEmpty()) && !TextUtils.isEmpty(feature.getSkinTone()) && !raw.getSkinToneList().contains(feature.getSkinTone())) {
                continue;
            }

            filtered.add(raw);
        }

        return filtered;
    }

    /**
     * Applies the same rule as filterConfigs but returns at the first entry that passes, without
     * building a list. A null list gives false, and a null feature gives true only when the list
     * is non-empty.
     */
    public <T extends BaseStyleConfig> boolean hasMatchingConfig(@Nullable List<T> rawConfigs, @Nullable FacialFeature feature) {
        if (rawConfigs == null) return false;
        if (feature == null) return !rawConfigs.isEmpty();

        for (T raw : rawConfigs) {
            if ((raw.getGenderList() != null && !raw.getGenderList().isEmpty()) && !TextUtils.isEmpty(feature.getGender()) && !raw.getGenderList().contains(feature.getGender())) {
                continue;
            }

            if ((raw.getSkinToneList() != null && !raw.getSkinToneList().isEmpty()) && !TextUtils.isEmpty(feature.getSkinTone()) && !raw.getSkinToneList().contains(feature.getSkinTone())) {
                continue;
            }

            return true;
        }

        return false;
    }

    /**
     * Each call returns a new empty list, so callers can modify it freely.
     */
    public ArrayList<AiAvatarStyle> getAiAvatarStyles() {
        // no avatar style list is kept in this version: none besides the screens' own random style
        return new ArrayList<>();
    }

    /**
     * A null business type is an ordinary HashMap key here. The result always comes from
     * filterConfigs and is a new list, so reordering it never changes the cached one.
     */
    @NonNull
    public ArrayList<DisplayableStyle> getStyles(@Nullable String businessType, @Nullable FacialFeature feature) {
        ArrayList<DisplayableStyle> styles = stylesByBusinessType.get(businessType);
        if (styles == null) {
            styles = ConfigRepository.loadCachedStyles(businessType);
            stylesByBusinessType.put(businessType, styles);
        }

        return filterConfigs(styles, feature);
    }

    /**
     * LiveData.setValue must run on the main thread, so the first call, which loads and publishes
     * the config, must too.
     */
    @NonNull
    public GlobalConfig getGlobalConfig() {
        MutableLiveData<GlobalConfig> globalConfigLiveData = getGlobalConfigLiveData();
        GlobalConfig config = globalConfigLiveData.getValue();
        if (config == null) {
            config = ConfigRepository.loadGlobalConfig();
            globalConfigLiveData.setValue(config);
        }
        return config;
    }

    @NonNull
    public MutableLiveData<GlobalConfig> getGlobalConfigLiveData() {
        return globalConfig;
    }

    /**
     * Searches the unfiltered business list and returns the first business whose type equals the
     * argument, so a null argument matches a business with a null type.
     */
    @Nullable
    public PhotoStyleBusiness findBusiness(@Nullable String businessType) {
        List<PhotoStyleBusiness> businessList = getBusinesses(null);
        for (PhotoStyleBusiness business : businessList) {
            if (Objects.equals(businessType, business.getBusinessType())) return business;
        }
        return null;
    }

    @NonNull
    public ArrayList<PhotoStyleBusiness> getBusinesses(FacialFeature feature) {
        // A null main config becomes an empty list, through filterBusinesses.
        return filterBusinesses(getGlobalConfig().getMainConfig(), feature);
    }

    @NonNull
    public ArrayList<PhotoStyleGroup> getGroups(@Nullable String businessType, @Nullable FacialFeature feature) {
        ArrayList<DisplayableStyle> styles = getStyles(businessType, feature);
        ArrayList<PhotoStyleGroup> categories = new ArrayList<>();
        for (DisplayableStyle style : styles) {
            if (style instanceof PhotoStyleGroup) {
                categories.add((PhotoStyleGroup) style);
            }
        }
        return categories;
    }

    @NonNull
    public ArrayList<PhotoStyle> getPhotoStyles(@Nullable String businessType, @Nullable FacialFeature feature) {
        ArrayList<DisplayableStyle> styles = getStyles(businessType, feature);
        ArrayList<PhotoStyle> photoStyles = new ArrayList<>();
        for (DisplayableStyle style : styles) {
            if (style instanceof PhotoStyle) {
                photoStyles.add((PhotoStyle) style);
            }
        }
        return photoStyles;
    }

    /**
     * Stores the given list itself in place of any earlier one, so later getStyles calls see its
     * order, including any shuffle applied by the caller.
     */
    public void putStyles(String businessType, ArrayList<DisplayableStyle> styles) {
        stylesByBusinessType.put(businessType, styles);
    }

    /**
     * Publishes through setValue, so it must be called on the main thread.
     */
    public void setGlobalConfig(GlobalConfig config) {
        getGlobalConfigLiveData().setValue(config);
    }
}
