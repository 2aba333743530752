/*
 * Loads the global config, then the style list of each business it names, and writes the results
 * into PhotoStyleCache while publishing progress through a loading LiveData. loadStyles cancels
 * earlier work, sets loading, and fetches the config. On the main thread, loadBusinessStyles then
 * starts one fetch per business, or only per guide-tab business when onlyGuide is set, and records
 * each type in pendingBusinessTypes. Each fetch's doFinally removes its type. When the set is
 * empty, the config goes into the cache, an analytics event and a log line record the load mode,
 * state and seconds taken, and loading turns false. Promo images from the local push list are also
 * downloaded, in the background, into files named by the MD5 of their URL.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.repository.ConfigRepository;
import com.ai.photoart.fx.repository.RemoteConfigRepository;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.quametix.common.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * 负责加载写真的样式列表
 */
public class PhotoStyleLoader {

    private static final String LOG_TAG = StringFogHelper.decode("", "");
    /**
     * Holds every running fetch, so cancelLoading can dispose them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private static PhotoStyleLoader instance;

    /**
     * Holds the business types whose style fetch has not yet ended, and an empty set means the
     * whole load is over.
     */
    private final HashSet<String> pendingBusinessTypes = new HashSet<>();

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    private final ConfigRepository repository = ConfigRepository.getInstance();

    private final PhotoStyleCache styleCache = PhotoStyleCache.getInstance();

    public static PhotoStyleLoader getInstance() {
        if (instance == null) {
            synchronized (PhotoStyleLoader.class) {
                if (instance == null) {
                    instance = new PhotoStyleLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Runs through doFinally once per fetch, whether it succeeds, fails or is disposed, and once
     * directly when there was nothing to fetch.
     */
    private void onBusinessLoadFinished(String businessType, GlobalConfig config, long ts, boolean onlyGuide) throws Exception {
        pendingBusinessTypes.remove(businessType);
        if (pendingBusinessTypes.isEmpty()) {
            // cache global config
            styleCache.setGlobalConfig(config);

            // The elapsed time is rounded to whole seconds, so 2600 ms becomes 3 and 1400 ms
            // becomes 1.
            String duration = Math.round((System.currentTimeMillis() - ts) / 1000f) + StringFogHelper.decode("", "");
            // isLoading is read before loading is set to false, so it tells a normal finish, still
            // true, from one reached after cancelLoading already reset it.
            String loadingState = isLoading() ? StringFogHelper.decode("", "") : StringFogHelper.decode("", "");
            String loadMode = onlyGuide ? StringFogHelper.decode("", "") : StringFogHelper.decode("", "");
            AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                    new Pair<>(StringFogHelper.decode("", ""), loadMode),
                    new Pair<>(StringFogHelper.decode("", ""), loadingState),
                    new Pair<>(StringFogHelper.decode("", ""), duration));
            LogUtils.logVerboseWithTag(LOG_TAG, StringFogHelper.decode("", "") + loadMode
                    + StringFogHelper.decode("", "") + loadingState + StringFogHelper.decode("", "")
                    + duration);
            loading.setValue(false);
        }
    }

    private void cacheBusinessStyles(PhotoStyleBusiness business, String businessType, ArrayList<DisplayableStyle> styles) throws Exception {
        // Shuffles a copy, so the list from the repository keeps its order and the cache holds the
        // copy.
        ArrayList<DisplayableStyle> displayableStyles = new ArrayList<>(styles);
        // 是否需要打乱展示
        if (business.isShuffleDisplay()) {
            Collections.shuffle(displayableStyles);
        }
        styleCache.putStyles(businessType, displayableStyles);
    }

    private void loadBusinessStyles(boolean onlyGuide, String language, String country, long ts, GlobalConfig config) throws Exception {
        // load style of business
        List<PhotoStyleBusiness> businessList = config.getMainConfig();
        if (businessList != null) {
            for (PhotoStyleBusiness business : businessList) {
                // In guide-only mode, a business with no tab category list, or without the guide
                // category, is neither fetched nor counted as pending.
                if (onlyGuide && (business.getTabCategoryList() == null
                        || !business.getTabCategoryList().contains(StringFogHelper.decode("", ""))))
                    continue;
                String businessType = business.getBusinessType();
                // The type is added before the fetch is subscribed. Two businesses with the same
                // type share one entry, so the set can empty when the first of them ends.
                pendingBusinessTypes.add(businessType);
                disposables.add(repository.fetchStyles(businessType, language, country)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> onBusinessLoadFinished(businessType, config, ts, onlyGuide))
                        .subscribe(bizStyles -> cacheBusinessStyles(business, businessType, bizStyles)));
            }
        }
        // If no type was added, because there were no businesses or all were filtered out, nothing
        // would ever call doFinally, so the finish runs here with a null type.
        if (pendingBusinessTypes.isEmpty()) {
            // no business to load: the load is over
            onBusinessLoadFinished(null, config, ts, onlyGuide);
        }

        // Promo caching starts at once and does not wait for the style fetches.
        cachePromoAssets(config.getLocalPush());
    }

    /**
     * Touches LiveData through setValue, so it must be called on the main thread.
     */
    public void loadStyles(boolean onlyGuide) {
        String language = RemoteConfigRepository.getInstance().getLanguage();
        String country = RemoteConfigRepository.getInstance().getCountry();

        // Disposes fetches from any earlier load before this load adds its own.
        cancelLoading();

        loading.setValue(true);

        long start = System.currentTimeMillis();

        // load global config
        disposables.add(repository.fetchGlobalConfig(language, country)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> loadBusinessStyles(onlyGuide, language, country, start, config)));
    }

    /**
     * Glide downloads the file into its own cache, and the result is then copied to the target
     * path. A failed copy is only printed, and a failed load leaves no file, so a later
     * cachePromoAssets run tries that URL again.
     */
    private void downloadImage(String webUriString, File file) {
        Glide.with(App.context())
                .asFile()
                .load(webUriString)
                .priority(Priority.LOW)
                .into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        // Copy the resource to the target cache file
                        try {
                            FileUtils.copyFile(resource, file);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Does nothing for a null list. Both the promote resource and the promote icon of each entry
     * are collected, and empty URIs are skipped.
     */
    private void cachePromoAssets(@Nullable List<PhotoStyleRecommend> promoRecommends) {
        if (promoRecommends == null) return;
        // 缓存活动资源
        ArrayList<String> remoteUris = new ArrayList<>();
        for (PhotoStyleRecommend promoRecommend : promoRecommends) {
            String mainUri = promoRecommend.getPromoteRes();
            if (!TextUtils.isEmpty(mainUri)) {
                remoteUris.add(mainUri);
            }
            String coverUri = promoRecommend.getPromoteIcon();
            if (!TextUtils.isEmpty(coverUri)) {
                remoteUris.add(coverUri);
            }
        }

        final Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();

        String dataDir = MediaStorage.getDataDirPath();
        for (String remoteUri : remoteUris) {
            // The file name is the MD5 of the URL, so the same URL always maps to the same file,
            // and an existing file means it was already downloaded.
            File localFile = new File(dataDir, fileNameGenerator.generate(remoteUri));
            if (!localFile.exists()) {
                downloadImage(remoteUri, localFile);
            }
        }
    }

    /**
     * CompositeDisposable.clear disposes the running fetches but, unlike dispose, leaves the
     * container usable for the next loadStyles.
     */
    public void cancelLoading() {
        loading.setValue(false);
        disposables.clear();
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * A value that was never set counts as not loading.
     */
    public boolean isLoading() {
        Boolean l = loading.getValue();
        return l != null && l;
    }

}
