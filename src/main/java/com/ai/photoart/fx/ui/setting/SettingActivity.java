/*
 * The settings screen. onCreate inflates the view binding, wires every row and button in
 * initViews, then observes two LiveData sources so the upgrade entries follow the VIP type and the
 * credit count follows the user info. Rows open other pages, external URLs, the consent privacy
 * options, the store rating or a share sheet. The upgrade card and button both open billing with
 * this page's key, and the same key tags the page event each time the activity resumes.
 */
package com.ai.photoart.fx.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.AppPrefs;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.TestInspectorDialog;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.databinding.ActivitySettingBinding;
import com.ai.photoart.fx.settings.LanguageSettingActivity;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.gallery.ArtGalleryActivity;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserManager2;
import com.vellaria.ad.manager.ConsentHelper;

/**
 * Settings page: art gallery, language, privacy / ad consent, rate, share, version and the upgrade card.
 */
public class SettingActivity extends BaseActivity {

    /**
     * One key for this page, sent with the analytics page event and passed to BillingActivity as
     * the entry point.
     */
    private static final String pageKey = StringFogHelper.decode("", "");

    private ActivitySettingBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs the new-task flag, or the platform refuses the start.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void open(Context context) {
        start(context);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
        // Both observers are bound to this activity's lifecycle, so they receive the current value
        // when it starts and stop when it is destroyed.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::updateProState);
        UserManager2.getInstance().getUserInfoLiveData().observe(this, this::updateCredits);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.trackPage(this, pageKey);
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(v -> finish());
        binding.btnUpgrade.setOnClickListener(this::onUpgradeClick);
        binding.lyProCard.setOnClickListener(this::onUpgradeClick);
        binding.lyArtGallery.setOnClickListener(v -> ArtGalleryActivity.start(this));
        binding.lyLanguage.setOnClickListener(v -> LanguageSettingActivity.startNormal(this));
        binding.lyPrivacy.setOnClickListener(v -> DeviceUtils.openUrl(this, StringFogHelper.decode("", "")));
        binding.lyPrivacyUmp.setOnClickListener(v -> ConsentHelper.getInstance().showPrivacyOptions(this));
        // The consent row is shown only when ConsentHelper reports that privacy options are
        // required.
        binding.lyPrivacyUmp.setVisibility(ConsentHelper.getInstance().isPrivacyOptionsRequired(this) ? View.VISIBLE : View.GONE);
        binding.lyCancelRefund.setOnClickListener(v -> DeviceUtils.openUrl(this, StringFogHelper.decode("", "")));
        binding.lyRateUs.setOnClickListener(v -> DeviceUtils.openAppRating(this));
        binding.lyShareApp.setOnClickListener(v -> ShareUtils.shareText(this,
                StringFogHelper.decode("", "") + getPackageName()));
        binding.tvVersion.setText(DeviceUtils.getVersionNameOrEmpty(this));
        binding.tvFeature1.setText(R.string.pro_feature1);
        binding.tvFeature2.setText(R.string.pro_feature2);
        binding.tvFeature3.setText(R.string.pro_feature3);
        // The test button is visible only while AppPrefs.isCodeValid returns true.
        binding.btnTest.setVisibility(AppPrefs.isCodeValid() ? View.VISIBLE : View.GONE);
        binding.btnTest.setOnClickListener(v -> TestInspectorDialog.showDialog(getSupportFragmentManager()));
    }

    private void updateProState(Integer vipType) {
        // Null counts as zero, so any non-zero VIP type hides both upgrade entries; for example,
        // vipType 2 hides them and null shows them.
        boolean isVip = vipType != null && vipType != 0;
        binding.lyProCard.setVisibility(isVip ? View.GONE : View.VISIBLE);
        binding.btnUpgrade.setVisibility(isVip ? View.GONE : View.VISIBLE);
    }

    private void updateCredits(UserInfo userInfo) {
        // A null user shows a count of 0.
        binding.tvCount.setText(String.valueOf(userInfo != null ? userInfo.getCreditNum() : 0));
    }

    private void onUpgradeClick(View view) {
        BillingActivity.start(this, pageKey);
    }
}
