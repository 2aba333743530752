/*
 * Turns a business or tab type string into display text, a preview icon, a wait delay or a
 * processing-mode flag, and groups the key strings these lookups are built around. Most lookups
 * compare the input against keys decoded through StringFogHelper on every call, testing them in
 * order so the first match wins. getTitleText, getIntroText and isNewBusiness fall back to the
 * businesses held by PhotoStyleCache, while the other lookups return an empty string, 0, false or
 * a default value. The nested interfaces only hold constants, and the class keeps no state of its
 * own.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.DrawableRes;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.BaseConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.quametix.common.utils.ResourceUtils;

/**
 * All members are static, so the class is used directly and never needs an instance; a new type
 * must be added to every lookup that should know about it.
 */
public class BusinessTypeHelper {

    private static final String TAG = StringFogHelper.decode("", "");

    /** Where a photo comes from: 0 = album, 1 = camera. */
    public @interface EntryType {
    }

    /**
     * Interface fields are implicitly public static final, so each key here is decoded once, when
     * the interface is first initialized, unlike the lookup methods below, which decode their keys
     * again on every call.
     */
    public interface TabKeys {
        String SLIDER = StringFogHelper.decode("", "");
        String ADJUST = StringFogHelper.decode("", "");
        String MY_DIY = StringFogHelper.decode("", "");
        String MY_ITEM = StringFogHelper.decode("", "");
        String BRAID = StringFogHelper.decode("", "");
        String GRID = StringFogHelper.decode("", "");
        String STITCH = StringFogHelper.decode("", "");
        String GRID_1 = StringFogHelper.decode("", "");
        String MIRROR = StringFogHelper.decode("", "");
        String RADIAL = StringFogHelper.decode("", "");
        String RIBBON = StringFogHelper.decode("", "");
        String BLOCK = StringFogHelper.decode("", "");
        String GEN_AI = StringFogHelper.decode("", "");
        String PROMPT = StringFogHelper.decode("", "");
    }


    public interface AltKeys {

        String ALT_A_ID = StringFogHelper.decode("", "");
        String ALT_B_ID = StringFogHelper.decode("", "");
    }


    /**
     * Top-level category keys; the lookup methods below rebuild their keys inline, so they do not
     * reference these constants.
     */
    public interface PrimaryKeys {
        String AI_STYLE = StringFogHelper.decode("", "");
        String AI_PORTRAIT = StringFogHelper.decode("", "");
        String DIY_LAB = StringFogHelper.decode("", "");
        String TOOL = StringFogHelper.decode("", "");
        String SPECIAL = StringFogHelper.decode("", "");
    }


    /**
     * Second-level category keys, kept separately from the top-level ones in PrimaryKeys.
     */
    public interface SecondaryKeys {
        String FACE_SWAP = StringFogHelper.decode("", "");
        String STYLE = StringFogHelper.decode("", "");
        String SINGLE_FACE = StringFogHelper.decode("", "");
        String MULTI_FACE = StringFogHelper.decode("", "");
        String UNBLUR = StringFogHelper.decode("", "");
        String MY_ITEM = StringFogHelper.decode("", "");
        String BRUSH = StringFogHelper.decode("", "");
        String EMPTY = StringFogHelper.decode("", "");
    }


    /**
     * Keys for individual businesses, each decoded once when the interface is first used.
     */
    public interface BusinessKeys {

        String MOOD_PEEKABOO = StringFogHelper.decode("", "");

        String MOOD_MIRROR = StringFogHelper.decode("", "");

        String MOOD_SECRET = StringFogHelper.decode("", "");

        String SINGLE_SPOONER = StringFogHelper.decode("", "");

        String SINGLE_POSE = StringFogHelper.decode("", "");

        String FACE_SPOONER = StringFogHelper.decode("", "");

        String FACE_MASH = StringFogHelper.decode("", "");

        String FACE_FUSION = StringFogHelper.decode("", "");

        String EPIC_HERO = StringFogHelper.decode("", "");

        String COUPLE_HUG = StringFogHelper.decode("", "");

        String CHANGE_STYLE = StringFogHelper.decode("", "");
        String MULTI_SPOONER = StringFogHelper.decode("", "");

        String MULTI_POSE = StringFogHelper.decode("", "");
    }


    public interface SpecialKeys {

        String STYLE_LIST_ID = StringFogHelper.decode("", "");

        String TOOL_LIST_ID = StringFogHelper.decode("", "");
        String MULTI_LIST_ID = StringFogHelper.decode("", "");
        String SINGLE_LIST_ID = StringFogHelper.decode("", "");
        String REFRESH_ID = StringFogHelper.decode("", "");

        String TRENDING_ID = StringFogHelper.decode("", "");
    }


    /**
     * Members marked Deprecated still resolve to decoded strings, so code that uses them keeps
     * compiling and only gets a warning.
     */
    public interface LegacyKeys {

        @Deprecated
        String GEM_ME_ID = StringFogHelper.decode("", "");


        @Deprecated
        String TIME_MACHINE_ID = StringFogHelper.decode("", "");


        @Deprecated
        String MAGIC_COUPLE_ID = StringFogHelper.decode("", "");


        @Deprecated
        String AGA_ID = StringFogHelper.decode("", "");


        @Deprecated
        String GENDER_CHANGE_ID = StringFogHelper.decode("", "");


        @Deprecated
        String CARTOON_STYLE_ID = StringFogHelper.decode("", "");


        @Deprecated
        String VIDEO_AI_ID = StringFogHelper.decode("", "");


        String AI_DANCE_ID = StringFogHelper.decode("", "");


        @Deprecated
        String BABY_FACE_ID = StringFogHelper.decode("", "");


        @Deprecated
        String COUPLE_OUTFIT_ID = StringFogHelper.decode("", "");


        String AI_GENIE_ID = StringFogHelper.decode("", "");


        String EPIC_HERO_ID = StringFogHelper.decode("", "");


        String FOR_YOU_ID = StringFogHelper.decode("", "");


        String VINVIEW_ID = StringFogHelper.decode("", "");


        @Deprecated
        String KAWAII_ID = StringFogHelper.decode("", "");


        @Deprecated
        String FACE_REEL_ID = StringFogHelper.decode("", "");


        @Deprecated
        String REFACE_ID = StringFogHelper.decode("", "");
    }


    public interface ToolKeys {

        /**
         * Each id is a decoded prefix with a number appended by string concatenation, so prefix +
         * 61 ends in the characters 61. The lookup methods rebuild these strings inline with the
         * same suffixes 61 to 67, so a new tool needs its suffix added both here and in each
         * method that should recognise it.
         */
        String ENHANCE_ID = StringFogHelper.decode("", "") + 61;


        String HD_UPSCALE_ID = StringFogHelper.decode("", "") + 62;


        String REMOVE_BG_ID = StringFogHelper.decode("", "") + 63;


        String COLORIZE_ID = StringFogHelper.decode("", "") + 64;


        String SMART_BEAUTY_ID = StringFogHelper.decode("", "") + 65;


        String REMOVE_OBJECT_ID = StringFogHelper.decode("", "") + 66;


        String CONVERT_COMPRESS_ID = StringFogHelper.decode("", "") + 67;
    }


    public interface ShortKeys {

        String GEN_QUICK = StringFogHelper.decode("", "");
        String CHAT_QUICK = StringFogHelper.decode("", "");
    }


    public interface GuideKeys {
        String GEN_QUICK = StringFogHelper.decode("", "");
        String CHAT_QUICK = StringFogHelper.decode("", "");
        String MALE_QUICK = StringFogHelper.decode("", "");
        String FEMALE_QUICK = StringFogHelper.decode("", "");
    }


    /**
     * Plain int codes, so they can be compared with == and used in switch statements, unlike the
     * string keys.
     */
    public interface FlagCodes {

        int AGG = 0;
        int NIGHT = 1;
    }


    public interface StyleKeys {

        String MIRROR = StringFogHelper.decode("", "");

        String GIRL = StringFogHelper.decode("", "");
        String ARABIC = StringFogHelper.decode("", "");
        String MALE = StringFogHelper.decode("", "");
        String FLORAL = StringFogHelper.decode("", "");
        String DESK = StringFogHelper.decode("", "");
        String PAPER = StringFogHelper.decode("", "");
    }


    /**
     * Consecutive codes from 0 to 11; a new entry should take the next free number so no two codes
     * collide.
     */
    public interface IndexCodes {
        int GEM_ME = 0;


        int TIME_MACHINE = 1;


        int MAGIC_COUPLE = 2;


        int AGA = 3;


        int GENDER_CHANGE = 4;


        int CARTOON_STYLE = 5;


        int VIDEO_AI = 6;


        int BABY_FACE = 7;


        int COUPLE_OUTFIT = 8;


        int REFACE = 9;


        int AI_GENIE = 10;


        int FACE_REEL = 11;
    }


    /**
     * Two int codes, 0 and 1, telling the modes apart.
     */
    public interface ModeCodes {

        int CLONE = 0;
        int COPY = 1;
    }


    /**
     * Tests fixed keys first, then the tool ids with suffixes 61 to 67, then asks PhotoStyleCache;
     * businessType is the argument of equals, so a null value fails each comparison instead of
     * throwing. Two different keys map to the same ai_avatar string.
     */
    public static String getTitleText(Context context, String businessType) {
        if (StringFogHelper.decode("", "").equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.ai_avatar);
        }

        if (StringFogHelper.decode("", "").equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.ai_avatar);
        }

        if (StringFogHelper.decode("", "").equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.custom);
        }

        if (StringFogHelper.decode("", "").equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.filter);
        }

        if (StringFogHelper.decode("", "").equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.brush);
        }

        if (StringFogHelper.decode("", "").equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.template);
        }

        if (StringFogHelper.decode("", "").equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.border);
        }

        if (StringFogHelper.decode("", "").equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.text);
        }

        if (StringFogHelper.decode("", "").equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.sticker);
        }

        if (StringFogHelper.decode("", "").equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.effects);
        }

        if (StringFogHelper.decode("", "").equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.adjust);
        }

        if (StringFogHelper.decode("", "").equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.crop);
        }

        // The parentheses make the number join the decoded prefix before equals is called, giving
        // the same string as the matching ToolKeys constant.
        if ((StringFogHelper.decode("", "") + 61).equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.tools_enhance_title);
        }

        if ((StringFogHelper.decode("", "") + 62).equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.tools_hd_upscale_title);
        }

        if ((StringFogHelper.decode("", "") + 63).equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.tools_remove_bg_title);
        }

        if ((StringFogHelper.decode("", "") + 64).equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.tools_colorize_title);
        }

        if ((StringFogHelper.decode("", "") + 65).equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.tools_smart_beauty_title);
        }

        if ((StringFogHelper.decode("", "") + 66).equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.tools_remove_object_title);
        }

        if ((StringFogHelper.decode("", "") + 67).equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.tools_convert_compress_title);
        }

        if (StringFogHelper.decode("", "").equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.tools_ai_repair_title);
        }

        // Fall back to the title of a configured business
        PhotoStyleBusiness business = PhotoStyleCache.getInstance().findBusiness(businessType);
        // A null from findBusiness means no configured business has this type, and the method then
        // returns an empty string rather than null.
        if (business != null) {
            return business.getTitleText();
        }
        return "";
    }


    /**
     * Only tool types and one further key have built-in intro strings; every other type goes to
     * the configured business, and an empty string comes back when none matches.
     */
    public static String getIntroText(Context context, String businessType) {
        if ((StringFogHelper.decode("", "") + 61).equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.tools_enhance_intro);
        }

        if ((StringFogHelper.decode("", "") + 62).equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.tools_hd_upscale_intro);
        }

        if ((StringFogHelper.decode("", "") + 63).equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.tools_remove_bg_intro);
        }

        if ((StringFogHelper.decode("", "") + 64).equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.tools_colorize_intro);
        }

        if ((StringFogHelper.decode("", "") + 65).equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.tools_smart_beauty_intro);
        }

        if ((StringFogHelper.decode("", "") + 66).equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.tools_remove_object_intro);
        }

        if ((StringFogHelper.decode("", "") + 67).equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.tools_convert_compress_intro);
        }

        if (StringFogHelper.decode("", "").equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.tools_ai_repair_intro);
        }

        // Fall back to the intro of a configured business
        PhotoStyleBusiness business = PhotoStyleCache.getInstance().findBusiness(businessType);
        if (business != null) {
            return business.getIntroText();
        }
        return "";
    }


    /**
     * Returns a drawable resource id, or 0 when the type has no preview; Android never assigns 0
     * to a resource, so callers can test for it.
     */
    @DrawableRes
    public static int getPreviewIcon(String businessType) {
        if ((StringFogHelper.decode("", "") + 61).equals(businessType)) {
            return R.drawable.img_tool_preview_enhance;
        }

        if ((StringFogHelper.decode("", "") + 62).equals(businessType)) {
            return R.drawable.img_tool_preview_upscale;
        }

        if ((StringFogHelper.decode("", "") + 63).equals(businessType)) {
            return R.drawable.img_tool_preview_remove_bg;
        }

        if ((StringFogHelper.decode("", "") + 64).equals(businessType)) {
            return R.drawable.img_tool_preview_colorize;
        }

        if ((StringFogHelper.decode("", "") + 65).equals(businessType)) {
            return R.drawable.img_tool_preview_smart_beauty;
        }

        if ((StringFogHelper.decode("", "") + 66).equals(businessType)) {
            return R.drawable.img_tool_preview_remove_object;
        }

        if ((StringFogHelper.decode("", "") + 67).equals(businessType)) {
            return R.drawable.img_tool_preview_compress;
        }

        // This key reuses the enhance preview image instead of having one of its own.
        if (StringFogHelper.decode("", "").equals(businessType)) {
            return R.drawable.img_tool_preview_enhance;
        }
        return 0;
    }


    /**
     * Traced: a type matching any of the first five keys sets second to 10 and returns 10000;
     * either of the next two gives 5 and returns 5000; any other type, null included, keeps 15 and
     * returns 15000.
     */
    public static long getDelayMillis(String businessType) {
        // Delay in seconds per business type, returned in milliseconds
        int second = 15;
        if (StringFogHelper.decode("", "").equals(businessType)
                || StringFogHelper.decode("", "").equals(businessType)
                || StringFogHelper.decode("", "").equals(businessType)
                || StringFogHelper.decode("", "").equals(businessType)
                || StringFogHelper.decode("", "").equals(businessType)) {
            second = 10;
        } else if (StringFogHelper.decode("", "").equals(businessType)
                || StringFogHelper.decode("", "").equals(businessType)) {
            second = 5;
        }
        // Multiplying by 1000L makes the product a long before it is returned.
        return second * 1000L;
    }

    /**
     * Credits a video costs per started length: first = credits, second = seconds
     * (the rule VideoTrimActivity.onClipChanged applies: 5 credits per started 15 s).
     */
    public static Pair<Integer, Integer> getVideoCostRule() {
        // A new Pair is built on every call, holding 5 as first and 15 as second.
        return new Pair<>(5, 15);
    }


    /**
     * Unlike the title and intro lookups, this has no PhotoStyleCache fallback, so any type
     * outside these six keys gets an empty string. Two of the keys share the multi_face label.
     */
    public static String getCategoryLabel(Context context, String businessType) {
        if (StringFogHelper.decode("", "").equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.individual);
        }

        if (StringFogHelper.decode("", "").equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.multi_face);
        }

        if (StringFogHelper.decode("", "").equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.video);
        }

        if (StringFogHelper.decode("", "").equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.multi_face);
        }

        if (StringFogHelper.decode("", "").equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.ai_portrait);
        }

        if (StringFogHelper.decode("", "").equals(businessType)) {
            return ResourceUtils.getString2(context, R.string.diy_lab);
        }

        return "";
    }


    /**
     * Maps a tab type to its localized title, testing keys in order and returning an empty string
     * for an unknown or null tab type.
     */
    public static String getTabTitle(Context context, String tabApiType) {
        if (StringFogHelper.decode("", "").equals(tabApiType)) {
            return ResourceUtils.getString2(context, R.string.for_you);
        }


        if (StringFogHelper.decode("", "").equals(tabApiType)) {
            return ResourceUtils.getString2(context, R.string.individual);
        }


        if (StringFogHelper.decode("", "").equals(tabApiType)) {
            return ResourceUtils.getString2(context, R.string.multi_face);
        }


        if (StringFogHelper.decode("", "").equals(tabApiType)) {
            return ResourceUtils.getString2(context, R.string.ai_portrait);
        }


        if (StringFogHelper.decode("", "").equals(tabApiType)) {
            return ResourceUtils.getString2(context, R.string.styles);
        }


        if (StringFogHelper.decode("", "").equals(tabApiType)) {
            return ResourceUtils.getString2(context, R.string.diy_lab);
        }


        if (StringFogHelper.decode("", "").equals(tabApiType)) {
            return ResourceUtils.getString2(context, R.string.guide);
        }


        return "";
    }


    /**
     * Only a business found in PhotoStyleCache can count as new; an unknown type gives false,
     * because the null check short-circuits before isNew is called.
     */
    public static boolean isNewBusiness(String businessType) {
        BaseConfig config = PhotoStyleCache.getInstance().findBusiness(businessType);
        return config != null && config.isNew();
    }


    /**
     * True for exactly one key; any other value, null included, gives false.
     */
    public static boolean isSingleMode(String businessType) {

        return StringFogHelper.decode("", "").equals(businessType);
    }


    /**
     * True when the type equals either of two keys.
     */
    public static boolean isDualMode(String businessType) {

        return StringFogHelper.decode("", "").equals(businessType)
                || StringFogHelper.decode("", "").equals(businessType);
    }


    /**
     * Matches the tool ids ending in 67 and 62; 62 is also matched by isQuadMode and
     * isExtendedMode, so one type can pass several of these checks, and callers that test them in
     * sequence act on whichever they check first.
     */
    public static boolean isSecondaryMode(String businessType) {

        return (StringFogHelper.decode("", "") + 67).equals(businessType)
                || (StringFogHelper.decode("", "") + 62).equals(businessType);
    }


    /**
     * Matches the tool ids ending in 65 and 66 plus one key outside the tool ids, so this is the
     * only mode check here that mixes the two kinds.
     */
    public static boolean isTripleMode(String businessType) {

        return (StringFogHelper.decode("", "") + 65).equals(businessType)
                || (StringFogHelper.decode("", "") + 66).equals(businessType)
                || StringFogHelper.decode("", "").equals(businessType);
    }


    /**
     * Matches the tool ids ending in 61, 62, 63 and 64.
     */
    public static boolean isQuadMode(String businessType) {

        return (StringFogHelper.decode("", "") + 61).equals(businessType)
                || (StringFogHelper.decode("", "") + 62).equals(businessType)
                || (StringFogHelper.decode("", "") + 63).equals(businessType)
                || (StringFogHelper.decode("", "") + 64).equals(businessType)
                ;
    }


    /**
     * Matches every tool id from 61 to 67, so each type accepted by isSecondaryMode or isQuadMode
     * also passes here, as do the tool ids that isTripleMode accepts.
     */
    public static boolean isExtendedMode(String businessType) {
        return (StringFogHelper.decode("", "") + 61).equals(businessType)
                || (StringFogHelper.decode("", "") + 62).equals(businessType)
                || (StringFogHelper.decode("", "") + 63).equals(businessType)
                || (StringFogHelper.decode("", "") + 64).equals(businessType)
                || (StringFogHelper.decode("", "") + 65).equals(businessType)
                || (StringFogHelper.decode("", "") + 66).equals(businessType)
                || (StringFogHelper.decode("", "") + 67).equals(businessType)
                ;
    }
}
