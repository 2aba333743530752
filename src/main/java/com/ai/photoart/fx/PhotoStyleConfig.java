/*
 * Holds app-wide constants and small factories: request codes, aspect ratios with a ratio-to-label
 * lookup, a device-dependent image size, grouped key and prompt strings, and fixed lists of intro
 * pages and share targets. Every String constant here is filled by a StringFogHelper.decode call
 * when the class is initialized, so the first use of any member triggers all of those calls. Each
 * list factory builds a new list on every call, so a caller may change the list it gets without
 * affecting later callers.
 */
package com.ai.photoart.fx;

import android.os.Build;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.IntroItemModel;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.DeviceUtils;

import java.util.ArrayList;

public class PhotoStyleConfig {

    /**
     * Private constructor, because the class only holds static members.
     */
    private PhotoStyleConfig() {
    }

    /**
     * Request codes run from 1001 to 1006, so they are all distinct within this group.
     */
    public static final int REQUEST_CODE_SELECT_PHOTO = 1001;
    public static final int REQUEST_CODE_CROP = 1002;
    public static final int REQUEST_CODE_CAMERA = 1003;
    public static final int REQUEST_CODE_GALLERY = 1004;
    public static final int REQUEST_CODE_SAVE = 1005;
    public static final int REQUEST_CODE_SHARE = 1006;
    public static final int MAX_PHOTO_COUNT = 50;
    /**
     * Ratios are width over height stored as floats, so each value is the float nearest the
     * fraction, e.g. RATIO_3_4 is 0.75 and RATIO_4_3 is 1.3333334.
     */
    public static final float RATIO_1_1 = 1f;
    public static final float RATIO_3_4 = 3 / 4f;
    public static final float RATIO_4_3 = 4 / 3f;
    public static final float RATIO_4_5 = 4 / 5f;
    public static final float RATIO_5_4 = 5 / 4f;
    public static final float RATIO_9_16 = 9 / 16f;
    public static final float RATIO_16_9 = 16 / 9f;
    public static final float RATIO_1_3 = 1 / 3f;
    public static final float RATIO_2_3 = 2 / 3f;
    /**
     * Stored as a float multiplier.
     */
    public static final float SCALE_FACTOR = 1.15f;

    /**
     * Each text constant is decoded once at class initialization and then kept for the life of the
     * process.
     */
    public static final String TEXT_A = StringFogHelper.decode("", "");
    public static final String TEXT_B = StringFogHelper.decode("", "");
    public static final String TEXT_C = StringFogHelper.decode("", "");
    public static final String TEXT_D = StringFogHelper.decode("", "");
    public static final String TEXT_E = StringFogHelper.decode("", "");
    public static final String TEXT_F = StringFogHelper.decode("", "");
    public static final String TEXT_G = StringFogHelper.decode("", "");
    public static final String TEXT_I = StringFogHelper.decode("", "");
    public static final String TEXT_J = StringFogHelper.decode("", "");
    public static final String TEXT_K = StringFogHelper.decode("", "");
    public static final String TEXT_L = StringFogHelper.decode("", "");
    public static final String TEXT_M = StringFogHelper.decode("", "");
    public static final String TEXT_N = StringFogHelper.decode("", "");
    public static final String TEXT_O = StringFogHelper.decode("", "");
    public static final String TEXT_P = StringFogHelper.decode("", "");

    /**
     * Evaluated once at class load: 1080 on Android P (API 28) and newer, 640 on older devices.
     */
    public static final int IMAGE_TARGET_SIZE = DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.P) ? 1080 : 640;

    /**
     * Groups the int mode values 0, 1 and 2 under one annotation type.
     */
    public @interface ModeFlags {
        int MODE_NONE = 0;
        int MODE_SINGLE = 1;
        int MODE_MULTI = 2;
    }

    /**
     * Uses exact float equality, so a ratio matches only when it is the same float as a constant;
     * 1440f / 1080f matches RATIO_4_3 because both divisions round the same exact fraction, but a
     * value rounded elsewhere, such as 1.33f, does not.
     */
    public static String ratioToLabel(float ratio) {
        if (RATIO_1_1 == ratio) {
            return StringFogHelper.decode("", "");
        }

        if (RATIO_3_4 == ratio) {
            return StringFogHelper.decode("", "");
        }

        if (RATIO_4_3 == ratio) {
            return StringFogHelper.decode("", "");
        }

        if (RATIO_4_5 == ratio) {
            return StringFogHelper.decode("", "");
        }

        if (RATIO_5_4 == ratio) {
            return StringFogHelper.decode("", "");
        }

        if (RATIO_9_16 == ratio) {
            return StringFogHelper.decode("", "");
        }

        if (RATIO_16_9 == ratio) {
            return StringFogHelper.decode("", "");
        }

        // Any unmatched ratio gets an empty label, including RATIO_1_3 and RATIO_2_3, which have
        // constants but no label branch here.
        return "";
    }


    /**
     * Four int values grouped by name; they are not in order of size (60, 70, 40, 50).
     */
    public interface ThresholdValues {
        int DURATION_SHORT = 60;
        int DURATION_LONG = 70;
        int DURATION_MIN = 40;
        int DURATION_MID = 50;
    }

    /**
     * Interface constants are implicitly static and final, so these are decoded once when the
     * interface is initialized.
     */
    public interface PromptStrings {
        String PROMPT_A = StringFogHelper.decode("", "");
        String PROMPT_B = StringFogHelper.decode("", "");
        String PROMPT_C = StringFogHelper.decode("", "");
        String PROMPT_D = StringFogHelper.decode("", "");
        String PROMPT_E = StringFogHelper.decode("", "");
        String PROMPT_F = StringFogHelper.decode("", "");
        String PROMPT_G = StringFogHelper.decode("", "");
    }

    /**
     * String keys grouped under an annotation type; like interface fields they are implicitly
     * static final constants.
     */
    public @interface ParamKeys {
        String PARAM_A = StringFogHelper.decode("", "");
        String PARAM_B = StringFogHelper.decode("", "");
        String PARAM_C = StringFogHelper.decode("", "");
        String PARAM_D = StringFogHelper.decode("", "");
    }

    /**
     * Returns a new pair each call, with the prompt text in first and the negative text in second.
     */
    @NonNull
    public static Pair<String, String> getDefaultPair() {
        String prompt = StringFogHelper.decode("", "");
        String negative = StringFogHelper.decode("", "");
        return new Pair<>(prompt, negative);
    }


    /**
     * The description is placed between a fixed prefix and suffix in both strings; by Java string
     * concatenation a null description becomes the text "null" rather than throwing.
     */
    @NonNull
    public static Pair<String, String> getSkinTonePair(String skinToneDescription) {
        String prompt = StringFogHelper.decode("", "")
                + skinToneDescription + StringFogHelper.decode("", "");
        String negative = StringFogHelper.decode("", "")
                + skinToneDescription + StringFogHelper.decode("", "");
        return new Pair<>(prompt, negative);
    }

    /**
     * Three intro items with ids 0, 1 and 2, added in that order, each pairing a title and
     * description resource with two decoded strings.
     */
    @NonNull
    public static ArrayList<IntroItemModel> getIntroItems() {
        ArrayList<IntroItemModel> models = new ArrayList<>();
        models.add(new IntroItemModel(0,
                R.string.intro_face_swap_title3,
                R.string.intro_face_swap_desc3,
                StringFogHelper.decode("", ""),
                StringFogHelper.decode("", "")));
        models.add(new IntroItemModel(1,
                R.string.intro_aging_magic_title,
                R.string.intro_aging_magic_desc,
                StringFogHelper.decode("", ""),
                StringFogHelper.decode("", "")));
        models.add(new IntroItemModel(2,
                R.string.intro_diy_lab_title,
                R.string.intro_diy_lab_desc,
                StringFogHelper.decode("", ""),
                StringFogHelper.decode("", "")));
        return models;
    }

    /**
     * Share targets are listed in display order, not id order: ids 11, 15, 12, 13, 14, then 10
     * last.
     */
    @NonNull
    public static ArrayList<ShareItemModel> getShareItems() {
        ArrayList<ShareItemModel> models = new ArrayList<>();
        models.add(new ShareItemModel(11, R.string.share_instagram,
                R.drawable.ic_share_instagram));
        models.add(new ShareItemModel(15, R.string.share_tiktok,
                R.drawable.ic_share_tiktok));
        models.add(new ShareItemModel(12, R.string.share_facebook,
                R.drawable.ic_share_facebook));
        models.add(new ShareItemModel(13, R.string.share_whatsapp,
                R.drawable.ic_share_whatsapp));
        models.add(new ShareItemModel(14, R.string.share_twitter,
                R.drawable.ic_share_twitter));
        models.add(new ShareItemModel(10, R.string.share_others,
                R.drawable.ic_share_others));
        return models;
    }
}
