package server;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.ui.home.adapter.BaseRecommendAdapter;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in (not the real AI server): what {@link AiServerStandIn} offers, built per request from small built-in
 * lists: the businesses of the global config, their styles (one per look of {@link ImageTransforms#LOOKS}, previews
 * drawn by the stand-in; some AI couple styles cost credits), the recommendations pointing at them, and the products
 * on sale.
 * Fields the app matches against its own hidden names (tab categories, action types) carry "", the value those
 * names have at run time.
 */
public final class ServerCatalog {

    /** business type, category id, api type, tab, title, intro */
    private static final Object[][] BUSINESSES = {
            {"portrait-style", 1, 0, "for-you", "Portrait styles", "Your face in a new style"},
            {"group-photo", 2, 1, "for-you", "Group photo", "Put every face of a group in one style"},
            {"ai-portrait", 5, 0, "portrait", "AI portrait", "Portrait series in one look"},
            {"art-filter", 6, 0, "diy-lab", "Art filters", "Preview a filter, then apply it"},
            {"hair-style", 8, 0, "diy-lab", "Hair styles", "Try a new hair colour and tone"},
            // the AI couple screens list the styles of the category 17 business
            {"ai-couple", 17, 0, "couple", "AI couple", "Two photos in one couple picture"},
            {"face-video", 3, 0, "for-you", "Face video", "Your face in a short styled video"},
            // "Face me" asks the styles of its own business type
            {com.ai.photoart.fx.ui.photo.FacemeGenerateActivity.BUSINESS_TYPE, 1, 0, "faceme", "Face me",
                    "Your face in a batch of styles"},
            // a video of two faces (category 4: the multi video upload screen), under the home tab as face-video is
            {"multi-face-video", 4, 1, "for-you", "Multi-face video", "Two faces in one short styled video"},
    };

    /**
     * The editor's effect businesses, as {@link #BUSINESSES}: the effects panel lists the styles of its three effect
     * types (their hidden names with 71, 72, 73 appended, as the app compares them).
     */
    private static final Object[][] EFFECTS = {
            {StringFogHelper.decode("", "") + 71, 6, 0, "effects", "Art effects", "Your photo painted in a new look"},
            {StringFogHelper.decode("", "") + 72, 6, 0, "effects", "Colour effects", "New colours for your photo"},
            {StringFogHelper.decode("", "") + 73, 6, 0, "effects", "Photo effects", "A new look for your photo"},
    };

    /**
     * The material library's effect rows, as {@link #BUSINESSES}: its effects page lists the styles of these three
     * businesses by name; they sit under the library's own tab only, so no home page lists them.
     */
    private static final Object[][] LIBRARY = {
            {"age_swap", 1, 0, "library", "Age swap", "Your face younger or older"},
            {"cartoon", 1, 0, "library", "Cartoon", "Your face as a cartoon"},
            {"magic_dressup", 1, 0, "library", "Magic dress-up", "Your photo in a new outfit"},
    };

    /** tool (the app's own tool business type), endpoint, title */
    private static final String[][] TOOLS = {
            {BusinessTypeHelper.ToolKeys.ENHANCE_ID, "enhance", "Enhance"},
            {BusinessTypeHelper.ToolKeys.HD_UPSCALE_ID, "upscale", "HD upscale"},
            {BusinessTypeHelper.ToolKeys.REMOVE_BG_ID, "remove_bg", "Remove background"},
            {BusinessTypeHelper.ToolKeys.COLORIZE_ID, "colorize", "Colorize"},
    };

    /**
     * product id, product type, price, credits, subscription period: the subscriptions are the app's own store
     * products (month and year, as the store sells them); the year's period is the app's hidden year name ("").
     */
    private static final Object[][] PRODUCTS = {
            {"credits-100", "inapp", 4.99f, 100, ""},
            {"credits-500", "inapp", 19.99f, 500, ""},
            {BillingManager.skuPlus, "subs", 4.99f, 60, "P1M"},
            {BillingManager.skuPremium, "subs", 29.99f, 60, StringFogHelper.decode("", "")},
    };

    /** material group id (the app's pattern and filter configs), then its items: each zipped as name_icon.png and name.png */
    private static final String[][] MATERIAL_GROUPS = {
            {"201", "paper_1", "paper_2"},
            {"301", "film_sepia", "film_vignette", "film_contrast"},
    };

    static final int PREVIEW_WIDTH = 384;
    static final int PREVIEW_HEIGHT = 512;

    private ServerCatalog() {
    }

    /** The style businesses, then the editor's effects and the library's. */
    private static Object[][] businesses() {
        Object[][] all = Arrays.copyOf(BUSINESSES, BUSINESSES.length + EFFECTS.length + LIBRARY.length);
        System.arraycopy(EFFECTS, 0, all, BUSINESSES.length, EFFECTS.length);
        System.arraycopy(LIBRARY, 0, all, BUSINESSES.length + EFFECTS.length, LIBRARY.length);
        return all;
    }

    private static Object[] business(String businessType) {
        for (Object[] business : businesses()) {
            if (business[0].equals(businessType)) {
                return business;
            }
        }
        return null;
    }

    /** Whether the style is one of a video business (category 3: single face, 4: multi face). */
    static boolean isVideoStyle(String styleId) {
        for (Object[] b : BUSINESSES) {
            if (((int) b[1] == 3 || (int) b[1] == 4) && styleId.startsWith(b[0] + "-")) {
                return true;
            }
        }
        return false;
    }

    /** The items of a material group, or null where there is no such group. */
    static List<String> materialItems(String groupId) {
        for (String[] group : MATERIAL_GROUPS) {
            if (group[0].equals(groupId)) {
                return Arrays.asList(group).subList(1, group.length);
            }
        }
        return null;
    }

    static String stylePath(String businessType) {
        return "api/v1/style/" + businessType;
    }

    static String previewUrl(String baseUrl, String id) {
        return baseUrl + "preview/" + id + ".png";
    }

    /** The global config: every business (those for the asked gender's styles), banners and recommendations. */
    static Map<String, Object> globalConfig(String baseUrl, String gender) {
        List<Object> mainConfig = new ArrayList<>();
        List<Object> homeBanner = new ArrayList<>();
        List<Object> dynamicRecommend = new ArrayList<>();
        List<Object> portraitBanner = new ArrayList<>();
        Object[][] businesses = businesses();
        for (int i = 0; i < businesses.length; i++) {
            Object[] b = businesses[i];
            String businessType = (String) b[0];
            Map<String, Object> business = new LinkedHashMap<>();
            business.put("business_type", businessType);
            business.put("category_id", b[1]);
            business.put("entry_type", 0);
            business.put("show_line", 1 + i % 2);
            business.put("is_shuffle_display", 0);
            // the AI couple business only under its own tab (the home tab has no route to the couple screens); the
            // library's too
            boolean ownTabOnly = (int) b[1] == 17 || "library".equals(b[3]);
            business.put("tab_category", ownTabOnly ? listOf(b[3]) : listOf("", b[3]));
            business.put("api_type", b[2]);
            business.put("url_path", stylePath(businessType));
            business.put("title", b[4]);
            business.put("intro", b[5]);
            business.put("gender", emptyToNull(gender));
            mainConfig.add(business);

            List<Map<String, Object>> styles = styles(baseUrl, businessType, gender);
            Map<String, Object> first = styles.get(0);
            Map<String, Object> recommend = recommend(baseUrl, businessType, (int) b[1], (String) b[4], (String) b[5],
                    first);
            if (i < 3) {
                homeBanner.add(recommend);
            }
            Map<String, Object> dynamic = new LinkedHashMap<>(recommend);
            dynamic.put("dynamic_tab_category", "");
            dynamic.put("dynamic_position", i);
            if (!ownTabOnly) {
                dynamicRecommend.add(dynamic);
            }
            if ((int) b[1] == 5) {
                portraitBanner.add(recommend);
            }
        }
        List<Object> toolsRecommend = new ArrayList<>();
        // the row of the app's own tools, under the style type the app lists that row by
        Map<String, Object> toolList = recommend(baseUrl, BusinessTypeHelper.ToolKeys.ENHANCE_ID, 0, "AI photo tools", "", null);
        toolList.put("recommend_style_type", BaseRecommendAdapter.STYLE_TYPE_PHOTO_TOOL_LIST);
        toolsRecommend.add(toolList);
        for (String[] tool : TOOLS) {
            Map<String, Object> recommend = recommend(baseUrl, tool[0], 0, tool[2], tool[2], null);
            recommend.put("action_uri", "api/v1/tool/" + tool[1]);
            // the action type that opens the business (the picker for this tool), as the app's row of tools sends it
            recommend.put("action_type", StringFogHelper.decode("", "") + 2);
            toolsRecommend.add(recommend);
        }
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("main_config", mainConfig);
        config.put("home_banner", homeBanner);
        config.put("pop_ups", new ArrayList<>());
        config.put("local_push", new ArrayList<>());
        config.put("deep_link_ups", new ArrayList<>());
        config.put("portrait_banner", portraitBanner);
        config.put("dynamic_recommend", dynamicRecommend);
        config.put("tools_recommend", toolsRecommend);
        config.put("subscription_credits", subscriptionCredits());
        return config;
    }

    private static Map<String, Object> recommend(String baseUrl, String businessType, int categoryId, String title,
                                                 String intro, Map<String, Object> style) {
        String styleId = style == null ? businessType : (String) style.get("style_id");
        Map<String, Object> recommend = new LinkedHashMap<>();
        recommend.put("title", title);
        recommend.put("intro", intro);
        recommend.put("button_cnt", "Try it");
        recommend.put("promote_res", previewUrl(baseUrl, styleId));
        recommend.put("promote_icon", previewUrl(baseUrl, styleId));
        // the app's second style type (its hidden name with 2 appended): a card with picture, title, intro and button
        recommend.put("recommend_style_type", StringFogHelper.decode("", "") + 2);
        recommend.put("show_btn", 1);
        recommend.put("is_ai", 1);
        recommend.put("action_type", "");
        recommend.put("business_type", businessType);
        recommend.put("category_id", categoryId);
        recommend.put("style_id", style == null ? null : style.get("style_id"));
        recommend.put("group_id", style == null ? null : style.get("group_id"));
        recommend.put("width", PREVIEW_WIDTH);
        recommend.put("height", PREVIEW_HEIGHT);
        return recommend;
    }

    /**
     * The styles of a business: one per look; multi-face businesses list two face positions on the preview;
     * category 5 businesses get them in groups of three. Empty for a business the server does not have.
     */
    static List<Map<String, Object>> styles(String baseUrl, String businessType, String gender) {
        List<Map<String, Object>> styles = new ArrayList<>();
        Object[] b = business(businessType);
        if (b == null) {
            return styles;
        }
        int categoryId = (int) b[1];
        boolean multiFace = (int) b[2] == 1;
        for (int i = 0; i < ImageTransforms.LOOKS.length; i++) {
            String look = ImageTransforms.LOOKS[i];
            String styleId = businessType + "-" + look;
            Map<String, Object> style = new LinkedHashMap<>();
            style.put("style_id", styleId);
            style.put("style_name", Character.toUpperCase(look.charAt(0)) + look.substring(1));
            style.put("business_type", businessType);
            style.put("category_id", categoryId);
            style.put("origin_pic", previewUrl(baseUrl, styleId));
            style.put("preview_pic", previewUrl(baseUrl, styleId));
            style.put("width", PREVIEW_WIDTH);
            style.put("height", PREVIEW_HEIGHT);
            style.put("is_new", i == 0 ? 1 : 0);
            style.put("is_hot", i == 1 ? 1 : 0);
            style.put("is_pro", i % 3 == 2 ? 1 : 0);
            style.put("credit_num", styleCredits(styleId));
            style.put("gender", emptyToNull(gender));
            if (multiFace) {
                style.put("multi_face_list", listOf(face(0, 0.05f), face(1, 0.55f)));
            }
            styles.add(style);
        }
        if (categoryId != 5) {
            return styles;
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (int start = 0; start < styles.size(); start += 3) {
            List<Map<String, Object>> children = new ArrayList<>(styles.subList(start, Math.min(styles.size(), start + 3)));
            String groupId = businessType + "-group" + (start / 3 + 1);
            for (Map<String, Object> child : children) {
                child.put("group_id", groupId);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("group_id", groupId);
            group.put("group_name", "Series " + (start / 3 + 1));
            group.put("business_type", businessType);
            group.put("category_id", categoryId);
            group.put("child_list", children);
            group.put("origin_pic", children.get(0).get("preview_pic"));
            group.put("preview_pic", children.get(0).get("preview_pic"));
            group.put("width", PREVIEW_WIDTH);
            group.put("height", PREVIEW_HEIGHT);
            group.put("gender", emptyToNull(gender));
            groups.add(group);
        }
        return groups;
    }

    /** The credits a style costs (its credit_num): 20 for every second AI couple style, else none. */
    static int styleCredits(String styleId) {
        for (int i = 0; i < ImageTransforms.LOOKS.length; i++) {
            if (styleId.equals("ai-couple-" + ImageTransforms.LOOKS[i])) {
                return i % 2 == 1 ? 20 : 0;
            }
        }
        return 0;
    }

    private static Map<String, Object> face(int pos, float left) {
        Map<String, Object> face = new LinkedHashMap<>();
        face.put("pos", pos);
        face.put("bounds", new float[]{PREVIEW_WIDTH * left, PREVIEW_HEIGHT * 0.2f,
                PREVIEW_WIDTH * (left + 0.4f), PREVIEW_HEIGHT * 0.6f});
        return face;
    }

    /** The products of a type ("" or null: all of them). */
    public static List<Map<String, Object>> products(String productType) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (Object[] p : PRODUCTS) {
            if (productType != null && !productType.isEmpty() && !productType.equals(p[1])) {
                continue;
            }
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("productId", p[0]);
            product.put("productType", p[1]);
            product.put("type", "subs".equals(p[1]) ? 1 : 0);
            product.put("price", p[2]);
            product.put("originalPrice", p[2]);
            product.put("trialPrice", 0f);
            product.put("period", p[4]);
            product.put("credits", p[3]);
            products.add(product);
        }
        return products;
    }

    static float price(String productId) {
        for (Object[] p : PRODUCTS) {
            if (p[0].equals(productId)) {
                return (float) p[2];
            }
        }
        return -1;
    }

    private static int subscriptionCredits() {
        int credits = 0;
        for (Object[] p : PRODUCTS) {
            if ("subs".equals(p[1])) {
                credits = Math.max(credits, (int) p[3]);
            }
        }
        return credits;
    }

    /** Credits a video costs: a credit per second, doubled at 720p, tripled at 1080p. */
    static int videoCredits(String resolution, int duration) {
        String r = resolution == null ? "" : resolution;
        int factor = r.contains("1080") ? 3 : r.contains("720") ? 2 : 1;
        return Math.max(1, duration) * factor;
    }

    private static String emptyToNull(String value) {
        return value == null || value.isEmpty() ? null : value;
    }

    private static List<Object> listOf(Object... items) {
        List<Object> list = new ArrayList<>();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }
}
