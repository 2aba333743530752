/*
 * Hosts LanguageSettingFragment in a container and runs in one of two modes chosen by a boolean
 * intent extra. In setup mode, set by startFirstRun, back is blocked, an ad is preloaded and
 * shown, NativeAdManager is given this activity, and the video of intro item 0 is prefetched
 * through the proxy cache ahead of the first intro page. In normal mode, set by startNormal, an ad
 * is shown only if one is already loaded.
 */
package com.ai.photoart.fx.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.IntroItemModel;
import com.ai.photoart.fx.common.utils.AdShowHelper;
import com.ai.photoart.fx.databinding.ActivityContainerBinding;
import com.ai.photoart.fx.PhotoStyleConfig;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.NativeAdManager;

/**
 * A Activity carry {@link LanguageSettingFragment}
 */
public class LanguageSettingActivity extends BaseActivity {

    /**
     * Key of the boolean extra that selects setup mode.
     */
    public static final String EXTRA_FLAG = StringFogHelper.decode("", "");

    private ActivityContainerBinding binding;
    /**
     * Stays false when the extra is absent, so a plain launch opens in normal mode.
     */
    private boolean isSetupMode = false;

    @Override
    public void onBackPressed() {
        // Back works only in normal mode.
        if (!isSetupMode) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        isSetupMode = getIntent().getBooleanExtra(EXTRA_FLAG, false);
        // Runs on every onCreate, including recreation, so a new fragment built from the current
        // mode replaces any restored one; commitAllowingStateLoss does not throw if state has
        // already been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, LanguageSettingFragment.newInstance(isSetupMode))
                .commitAllowingStateLoss();
        if (isSetupMode){
            AdShowHelper.preloadAd();
            AdShowHelper.showAdWithTag(this, StringFogHelper.decode("", ""));
            NativeAdManager.setActivity(this);
            for (IntroItemModel item : PhotoStyleConfig.getIntroItems()) {
                // pos 0 is the page IntroItemFragment shows first.
                if (item.getPos() != 0) {
                    continue;
                }
                //cache video of first item
                String videoUrlCached = App.getProxyCacheServer().getProxyUrl(item.getVideoUrl());
                // Requests the same proxied URL the first intro page will play, at low priority
                // and in the background, with the result discarded, so the video is fetched before
                // it is needed.
                Glide.with(this)
                        .downloadOnly()
                        .load(videoUrlCached)
                        .priority(Priority.LOW)
                        .submit();
                break;
            }
        } else {
            AdShowHelper.showAdIfLoaded(this, StringFogHelper.decode("", ""));
        }
    }

    /**
     * Start page in normal mode
     * */
    public static void startNormal(Context context) {
        Intent intent = new Intent(context, LanguageSettingActivity.class);
        // Setting false explicitly gives the same result as omitting the extra.
        intent.putExtra(EXTRA_FLAG, false);
        context.startActivity(intent);
    }

    /**
     * Start page in setup mode
     * */
    public static void startFirstRun(Context context) {
        Intent intent = new Intent(context, LanguageSettingActivity.class);
        intent.putExtra(EXTRA_FLAG, true);
        context.startActivity(intent);
    }
}
