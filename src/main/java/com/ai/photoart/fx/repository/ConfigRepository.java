/*
 * Loads the app's global configuration and per-category style lists from a Retrofit API, falling
 * back to a local JSON copy when the request fails, returns an unsuccessful response or yields
 * nothing. Successful responses are stamped with the request's language and country, emitted at
 * once, and written to a JSON file on a separate cache executor so disk work does not delay the
 * result. Reads prefer that cached file and otherwise use a bundled asset built from the same
 * name, so a first launch still has data. Network calls subscribe on a fixed pool and deliver on
 * RxJava's io scheduler; getInstance hands out one shared repository.
 */
package com.ai.photoart.fx.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.AppPrefs;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.api.ApiInterceptor;
import com.ai.photoart.fx.api.ConfigApi;
import com.ai.photoart.fx.beans.BaseConfig;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.OriginStyle;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.utils.AssetUtils;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quametix.common.http.HttpClientProvider;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ConfigRepository {
    public static final int DEFAULT_PAGE = 1;

    /**
     * Sizes the network thread pool, the idle connection pool and, halved, the cache-writing pool.
     */
    public static final int THREAD_POOL_SIZE = 10;

    private static final String CONFIG_NAME_PREFIX = StringFogHelper.decode("", "");
    private static final String CONFIG_NAME_SUFFIX = StringFogHelper.decode("", "");
    private static final String STYLE_NAME_PREFIX = StringFogHelper.decode("", "");
    private static final String CONFIG_DIR = StringFogHelper.decode("", "");
    private static final String GLOBAL_CONFIG_NAME = StringFogHelper.decode("", "");

    private final ConfigApi api;

    private static ConfigRepository instance;

    /**
     * Fixed pool of 10 threads on which the fetch streams subscribe.
     */
    private final Executor ioExecutor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);

    /**
     * max(2, 10 / 2) gives 5 threads for cache writes; the floor of 2 only applies if
     * THREAD_POOL_SIZE drops below 4.
     */
    private final Executor cacheExecutor = Executors.newFixedThreadPool(Math.max(2, THREAD_POOL_SIZE / 2));

    public ConfigRepository() {
        String baseUrl;
        // When debug is enabled, the integer from AppPrefs.getSortType picks the server: 1 and 2
        // select their own URLs and any other value takes the default branch; otherwise one fixed
        // URL is used.
        if (AppPrefs.isDebugEnabled(App.context())) {
            int serverType = AppPrefs.getSortType(App.context());
            switch (serverType) {
                case 1:
                    baseUrl = StringFogHelper.decode("", "");
                    break;
                case 2:
                    baseUrl = StringFogHelper.decode("", "");
                    break;
                default:
                    baseUrl = StringFogHelper.decode("", "");
            }
        } else {
            baseUrl = StringFogHelper.decode("", "");
        }
        // If the chosen string is empty, the base URL from HttpClientProvider is used instead.
        if (baseUrl.isEmpty()) {
            baseUrl = HttpClientProvider.getBaseUrl();
        }

        // Keeps up to 10 idle connections alive for 5 minutes and sends every request through
        // ApiInterceptor.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectionPool(new ConnectionPool(THREAD_POOL_SIZE, 5L, TimeUnit.MINUTES))
            .addInterceptor(new ApiInterceptor())
            .build();

        Retrofit retrofit = new Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();

        // The base URL is fixed at construction, so a later change to the debug server setting
        // reaches only a newly constructed repository.
        api = retrofit.create(ConfigApi.class);
    }

    /**
     * Lazily creates the shared repository; the second null check inside the lock stops two
     * threads that both saw null from each constructing one.
     */
    public static ConfigRepository getInstance() {
        if (instance == null) {
            synchronized (ConfigRepository.class) {
                if (instance == null) {
                    instance = new ConfigRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the request's language and country into each item; a null list is skipped and an
     * empty list changes nothing.
     */
    private <T extends BaseConfig> void applyLocale(@Nullable List<T> configList,
                                                    String language, String country) {
        if (configList != null) {
            for (T config : configList) {
                config.setLanguage(language);
                config.setCountry(country);
            }
        }
    }

    /**
     * Credits a subscription gives, from the cached global config.
     */
    public int getCredits() {
        // Reads and parses the cached global config on every call, so it costs disk I/O and falls
        // back to a default GlobalConfig's credits when nothing parses.
        return loadGlobalConfig().getCredits();
    }

    /**
     * Credits of the pro plan (same value as {@link #getCredits()}).
     */
    public int getProCreditNum() {
        return getCredits();
    }

    public int getPageSize() {
        // Paging, reminder, tip and premium values come from RemoteConfigRepository, not from the
        // JSON cache.
        return RemoteConfigRepository.getInstance().getPageSize();
    }

    public int getFreeCountReminder() {
        return RemoteConfigRepository.getInstance().getFreeCountReminder();
    }

    public int getLimitTipCount() {
        return RemoteConfigRepository.getInstance().getLimitTipCount();
    }

    public boolean isPremium() {
        return RemoteConfigRepository.getInstance().isPremium();
    }

    /**
     * Serialises the whole config with Gson and writes it to the global cache file.
     */
    public static void saveGlobalConfig(@NonNull GlobalConfig globalConfig) {
        String configJsonStr = new Gson().toJson(globalConfig);
        writeJsonCache(GLOBAL_CONFIG_NAME, configJsonStr);
    }

    @NonNull
    public static GlobalConfig loadGlobalConfig() {
        // Any read or parse failure is printed and swallowed; Gson gives null for null or empty
        // input, which also leads to a freshly constructed GlobalConfig, so callers never receive
        // null.
        try {
            String cacheJson = readJsonCache(GLOBAL_CONFIG_NAME);
            GlobalConfig cachedGlobalConfig = new Gson().fromJson(
                cacheJson, GlobalConfig.class
            );
            if (cachedGlobalConfig != null) {
                return cachedGlobalConfig;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new GlobalConfig();
    }

    private static void saveGlobalConfigTask(GlobalConfig globalConfig) {
        saveGlobalConfig(globalConfig);
    }

    /**
     * 返回 Observable 流
     */
    public Observable<GlobalConfig> fetchGlobalConfig(String language, String country) {
        // Every request sends sex "1" and a fixed gender string along with the locale.
        String sex = String.valueOf(1);
        String gender = StringFogHelper.decode("", "");
        return api.getGlobalConfig(gender, sex, language, country)
            .map(resp -> {
                // Only a successful response with non-null data counts as fresh; otherwise the
                // cached copy is emitted in its place.
                GlobalConfig configData = (resp != null && resp.isSuccess()) ? resp.getData() : null;
                if (configData != null) {
                    // Eight config lists are stamped with the locale before caching; a list not
                    // named here keeps whatever locale fields it was parsed with.
                    applyLocale(configData.getMainConfig(), language, country);
                    applyLocale(configData.getHomeBanner(), language, country);
                    applyLocale(configData.getPopUps(), language, country);
                    applyLocale(configData.getLocalPush(), language, country);
                    applyLocale(configData.getDeepLinkUps(), language, country);
                    applyLocale(configData.getPortraitBanner(), language, country);
                    applyLocale(configData.getDynamicRecommend(), language, country);
                    applyLocale(configData.getToolsRecommend(), language, country);

                    GlobalConfig finalConfig = configData;
                    // Saving is scheduled on cacheExecutor and not awaited, so the config is
                    // emitted before the file is written and a read right after may still see the
                    // older copy.
                    Schedulers.from(cacheExecutor).scheduleDirect(() -> saveGlobalConfigTask(finalConfig));

                    return configData;
                }
                return loadGlobalConfig();
            })
            .filter(Objects::nonNull)
            .onErrorReturn(e -> loadGlobalConfig())
            .switchIfEmpty(Observable.create(emitter -> {
                emitter.onNext(loadGlobalConfig());
                emitter.onComplete();
            }))
            .subscribeOn(Schedulers.from(ioExecutor))
            .observeOn(Schedulers.io());
    }

    @NonNull
    public static ArrayList<DisplayableStyle> loadCachedStyles(String category) {
        try {
            // The category is used directly as the cache name, so each category has its own file
            // beside the global config.
            String cacheJson = readJsonCache(category);
            ArrayList<OriginStyle> originStyles = new Gson().fromJson(cacheJson, new TypeToken<ArrayList<OriginStyle>>() {
            }.getType());
            if (originStyles != null) {
                return toDisplayableStyles(originStyles);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Keeps input order and makes one item per entry: an entry with a non-null child list becomes
     * a PhotoStyleGroup carrying group name and children, any other becomes a PhotoStyle with
     * style id, combo id, name and multi-face list. For [group with two children, single style]
     * the result is [PhotoStyleGroup, PhotoStyle]; an empty but non-null child list still yields a
     * group.
     */
    public static ArrayList<DisplayableStyle> toDisplayableStyles(@NonNull List<OriginStyle> originStyles) {
        ArrayList<DisplayableStyle> displayableStyles = new ArrayList<>();
        for (OriginStyle originStyle : originStyles) {
            if (originStyle.getChildList() != null) {
                PhotoStyleGroup styleGroup = new PhotoStyleGroup(originStyle.getIsNew(),
                    originStyle.getIsHot(), originStyle.getIsPro(),
                    originStyle.getGender(), originStyle.getSkinToneList(),
                    originStyle.getLanguage(), originStyle.getCountry(),
                    originStyle.getGroupId(), originStyle.getBusinessType(),
                    originStyle.getCategoryId(), originStyle.getGroupName(),
                    originStyle.getOriginPic(), originStyle.getPreviewPic(),
                    originStyle.getPreviewVideo(), originStyle.getPreviewAnimeZip(),
                    originStyle.getWidth(), originStyle.getHeight(), originStyle.getChildList()
                );
                displayableStyles.add(styleGroup);
            } else {
                PhotoStyle photoStyle = new PhotoStyle(originStyle.getIsNew(),
                    originStyle.getIsHot(), originStyle.getIsPro(),
                    originStyle.getGender(), originStyle.getSkinToneList(),
                    originStyle.getLanguage(), originStyle.getCountry(),
                    originStyle.getStyleId(), originStyle.getComboId(),
                    originStyle.getGroupId(), originStyle.getBusinessType(),
                    originStyle.getCategoryId(), originStyle.getStyleName(),
                    originStyle.getOriginPic(), originStyle.getPreviewPic(),
                    originStyle.getPreviewVideo(), originStyle.getPreviewAnimeZip(),
                    originStyle.getWidth(), originStyle.getHeight(), originStyle.getMultiFaceList()
                );
                // Credit cost is not a PhotoStyle constructor argument, so it is set afterwards;
                // groups never receive it.
                photoStyle.setCreditNum(originStyle.getCreditNum());
                displayableStyles.add(photoStyle);
            }
        }
        return displayableStyles;
    }

    /**
     * Stores the raw OriginStyle list rather than the converted styles, so loadCachedStyles
     * repeats the conversion on every read.
     */
    public static void saveOriginStyles(String category, @NonNull List<OriginStyle> originStyles) {
        String configJsonStr = new Gson().toJson(originStyles);
        writeJsonCache(category, configJsonStr);
    }

    private static void saveStylesTask(String category, List originStyles) {
        saveOriginStyles(category, originStyles);
    }

    /**
     * 返回 Observable 流
     */
    public Observable<ArrayList<DisplayableStyle>> fetchStyles(
        String category, String language, String country) {
        return api.getStyles(category, language, country)
            .map(resp -> {
                // Same fallback rules as fetchGlobalConfig: fresh data is stamped, saved
                // asynchronously and converted; otherwise the category's cached list is converted,
                // or an empty list is returned when nothing parses.
                List<OriginStyle> originStyles = (resp != null && resp.isSuccess()) ? resp.getData() : null;
                if (originStyles != null) {
                    applyLocale(originStyles, language, country);
                    Schedulers.from(cacheExecutor).scheduleDirect(() -> saveStylesTask(category, originStyles));

                    return toDisplayableStyles(originStyles);
                }
                return loadCachedStyles(category);
            })
            .filter(Objects::nonNull)
            .onErrorReturn(e -> loadCachedStyles(category))
            .switchIfEmpty(Observable.create(emitter -> {
                emitter.onNext(loadCachedStyles(category));
                emitter.onComplete();
            }))
            .subscribeOn(Schedulers.from(ioExecutor))
            .observeOn(Schedulers.io());
    }

    private static String readJsonCache(String name) {
        // The cache file is the given name plus a suffix, inside CONFIG_DIR.
        String cachePath = name + StringFogHelper.decode("", "");
        File cachedFile = AssetUtils.getFile(CONFIG_DIR, cachePath);
        // A valid cached file wins; otherwise the bundled asset built from the same name is read,
        // so written caches override the shipped defaults.
        if (FileUtils.isValidFile(cachedFile)) {
            return AssetUtils.readFile(cachedFile);
        } else {
            String assetPath = StringFogHelper.decode("", "") + name + StringFogHelper.decode("", "");
            return AssetUtils.readAsset(App.context(), assetPath);
        }
    }

    private static void writeJsonCache(String name, String jsonStr) {
        // Uses the same path rule as readJsonCache, so what is written here is what later reads
        // pick up.
        String cachePath = name + StringFogHelper.decode("", "");
        File cachedFile = AssetUtils.getFile(CONFIG_DIR, cachePath);
        AssetUtils.writeFile(cachedFile, jsonStr);
    }
}
