/*
 * Shows the user's generation history in three horizontal sections, together with a pro/credits
 * header. onCreate builds the views and adapters first, then subscribes to four LiveData sources:
 * VIP state, user info, a tracker's task-record list that drives the per-section badges, and the
 * view model's task list that fills the adapters and total counts. Both task observers split
 * records with the same ordered ArtGalleryViewModel.matchesCategory checks, so given the same list
 * they produce the same per-section counts. Tapping a record opens its detail screen or a failure
 * dialog, and tapping a section header opens the full list for that category id.
 */
package com.ai.photoart.fx.ui.gallery;

import android.text.TextUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.ui.billing.BillingCreditsActivity;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.TextViewUtils;
import com.ai.photoart.fx.databinding.ActivityArtGalleryBinding;
import com.ai.photoart.fx.repository.ConfigRepository;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.gallery.adapter.GenerateTaskRecordAdapter;
import com.ai.photoart.fx.ui.gallery.viewmodel.ArtGalleryViewModel;
import com.ai.photoart.fx.ui.setting.SettingActivity;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserManager2;
import com.ai.photoart.fx.StringFogHelper;

import com.ai.photoart.fx.common.ActivityStateTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ArtGalleryActivity extends BaseActivity {

    private ActivityArtGalleryBinding binding;

    private ArtGalleryViewModel viewModel;

    /**
     * One adapter per section. All three share the item size, margin and click handler, and
     * renderTasks replaces their items on each task-list update.
     */
    private GenerateTaskRecordAdapter faceSwapAdapter;
    private GenerateTaskRecordAdapter customSwapAdapter;
    private GenerateTaskRecordAdapter commonAiAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ArtGalleryActivity.class));
    }

    /**
     * Page key sent to analytics on every resume and passed to the billing screens as the source.
     */
    private static final String pageKey = StringFogHelper.decode("", "");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArtGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initViews must run before bindViewModels, because the observers write into the adapters
        // and views created there and would throw on a null adapter.
        initViews();
        bindViewModels();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.trackPage(this, pageKey);
    }

    private void bindViewModels() {
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::updateProState);
        UserManager2.getInstance().getUserInfoLiveData().observe(this, this::updateCredits);
        ActivityStateTracker.getInstance().getTaskRecordsLiveData().observe(this, this::updateSectionCounts);

        // The view model outlives configuration changes. The observer is attached before loadTasks
        // is called, so the loaded list reaches renderTasks.
        viewModel = new ViewModelProvider(this).get(ArtGalleryViewModel.class);
        viewModel.getTasks().observe(this, this::renderTasks);
        viewModel.loadTasks();
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnSetting.setOnClickListener(this::onSettingsClick);
        TextViewUtils.setStyledText(binding.tvUnlimited, getString(R.string.pro_unlimited));
        // This credit number is read from ConfigRepository once, here, and no observer refreshes
        // it.
        binding.tvFeatureCredit.setText(getString(R.string.pro_feature_sth_credits, String.valueOf(ConfigRepository.getInstance().getProCreditNum())));
        binding.btnUpgrade.setOnClickListener(this::onSubscribeClick);
        binding.lyCreditCard.setOnClickListener(this::onRestoreClick);

        // Example: with a 1080 px screen, 30 px padding and 18 px margin, the (int) cast turns
        // 2.85 into 2. Width is then (1080 - 30 - 18 - 72) / 2.85 ≈ 336 px, and height is 336 /
        // 0.8 = 420 px, a 4:5 tile.
        final int screenWidth = DeviceUtils.getScreenWidth(this);
        final int startEndPadding = DeviceUtils.dpToPx(this, 10.0f);
        final int margin = DeviceUtils.dpToPx(this, 6.0f);

        // Sized so that about 2.85 items are visible per row
        int itemWidth = (int) ((screenWidth - startEndPadding - margin - margin * 2 * (int) 2.85f) / 2.85f);
        int itemHeight = (int) (itemWidth / 0.8f);

        faceSwapAdapter = new GenerateTaskRecordAdapter(itemWidth, itemHeight, margin, this::onRecordClick);
        customSwapAdapter = new GenerateTaskRecordAdapter(itemWidth, itemHeight, margin, this::onRecordClick);
        commonAiAdapter = new GenerateTaskRecordAdapter(itemWidth, itemHeight, margin, this::onRecordClick);
        binding.lyFaceSwap.recyclerView.setAdapter(faceSwapAdapter);
        binding.lyCustomSwap.recyclerView.setAdapter(customSwapAdapter);
        binding.lyCommonAi.recyclerView.setAdapter(commonAiAdapter);
        binding.lyFaceSwap.title.setText(R.string.gallery_title_face_swap);
        binding.lyCustomSwap.title.setText(R.string.gallery_title_custom_swap);
        binding.lyCommonAi.title.setText(R.string.gallery_title_common_ai);
        // A tap anywhere on a section's root opens ArtGalleryListActivity with the same category
        // id (1, 2 or 0) that the split below uses for that section.
        binding.lyFaceSwap.getRoot().setOnClickListener(this::onFaceSwapHeaderClick);
        binding.lyCustomSwap.getRoot().setOnClickListener(this::onCustomSwapHeaderClick);
        binding.lyCommonAi.getRoot().setOnClickListener(this::onCommonAiHeaderClick);
    }

    /**
     * Counts tracker records per section and toggles the badges. The checks run 2, then 1, then 0,
     * so a record matching several is counted once, under its first match, and a record matching
     * none is ignored. A nonzero count shows the dot and unreadCount and hides totalCount, and a
     * zero count does the reverse.
     */
    private void updateSectionCounts(ArrayList<GenerateTaskRecord> tasks) {
        int faceSwapCount = 0, customSwapCount = 0, commonAiCount = 0;
        for (GenerateTaskRecord record : tasks) {
            int categoryId = record.getCategoryId();
            if (ArtGalleryViewModel.matchesCategory(2, categoryId)) {
                ++customSwapCount;
            } else if (ArtGalleryViewModel.matchesCategory(1, categoryId)) {
                ++faceSwapCount;
            } else if (ArtGalleryViewModel.matchesCategory(0, categoryId)) {
                ++commonAiCount;
            }
        }

        // Locale.ENGLISH keeps the formatted digits ASCII whatever the device language.
        binding.lyCustomSwap.unreadCount.setText(String.format(Locale.ENGLISH, StringFogHelper.decode("", ""), customSwapCount));
        binding.lyFaceSwap.unreadCount.setText(String.format(Locale.ENGLISH, StringFogHelper.decode("", ""), faceSwapCount));
        binding.lyCommonAi.unreadCount.setText(String.format(Locale.ENGLISH, StringFogHelper.decode("", ""), commonAiCount));

        binding.lyCustomSwap.dot.setVisibility(customSwapCount > 0 ? View.VISIBLE : View.GONE);
        binding.lyFaceSwap.dot.setVisibility(faceSwapCount > 0 ? View.VISIBLE : View.GONE);
        binding.lyCommonAi.dot.setVisibility(commonAiCount > 0 ? View.VISIBLE : View.GONE);

        binding.lyCustomSwap.unreadCount.setVisibility(customSwapCount > 0 ? View.VISIBLE : View.GONE);
        binding.lyFaceSwap.unreadCount.setVisibility(faceSwapCount > 0 ? View.VISIBLE : View.GONE);
        binding.lyCommonAi.unreadCount.setVisibility(commonAiCount > 0 ? View.VISIBLE : View.GONE);

        // The totalCount text comes from renderTasks. Here it is only made visible when the
        // tracker reports nothing for that section.
        binding.lyCustomSwap.totalCount.setVisibility(customSwapCount == 0 ? View.VISIBLE : View.GONE);
        binding.lyFaceSwap.totalCount.setVisibility(faceSwapCount == 0 ? View.VISIBLE : View.GONE);
        binding.lyCommonAi.totalCount.setVisibility(commonAiCount == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Splits the view model list with the same ordered checks as updateSectionCounts, gives each
     * adapter a fresh list, writes the totals and hides any section left empty. For example,
     * records passing checks 2, 2 and 0 give custom 2, face 0 and common 1, and hide the face swap
     * section.
     */
    private void renderTasks(List<GenerateTaskRecord> tasks) {
        ArrayList<GenerateTaskRecord> customSwapTasks = new ArrayList<>();
        ArrayList<GenerateTaskRecord> faceSwapTasks = new ArrayList<>();
        ArrayList<GenerateTaskRecord> commonAiTasks = new ArrayList<>();

        for (GenerateTaskRecord task : tasks) {
            int categoryId = task.getCategoryId();
            if (ArtGalleryViewModel.matchesCategory(2, categoryId)) {
                customSwapTasks.add(task);
            } else if (ArtGalleryViewModel.matchesCategory(1, categoryId)) {
                faceSwapTasks.add(task);
            } else if (ArtGalleryViewModel.matchesCategory(0, categoryId)) {
                commonAiTasks.add(task);
            }
        }

        customSwapAdapter.setItems(customSwapTasks);
        faceSwapAdapter.setItems(faceSwapTasks);
        commonAiAdapter.setItems(commonAiTasks);

        binding.lyCustomSwap.totalCount.setText(String.valueOf(customSwapTasks.size()));
        binding.lyFaceSwap.totalCount.setText(String.valueOf(faceSwapTasks.size()));
        binding.lyCommonAi.totalCount.setText(String.valueOf(commonAiTasks.size()));

        binding.lyCustomSwap.getRoot().setVisibility(customSwapTasks.isEmpty() ? View.GONE : View.VISIBLE);
        binding.lyFaceSwap.getRoot().setVisibility(faceSwapTasks.isEmpty() ? View.GONE : View.VISIBLE);
        binding.lyCommonAi.getRoot().setVisibility(commonAiTasks.isEmpty() ? View.GONE : View.VISIBLE);

        // The empty placeholder depends on the whole list, not on the three sections.
        binding.lyEmpty.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Any nonzero VIP state shows the credit card and hides the upgrade button, and zero does the
     * reverse, so exactly one of the two is visible.
     */
    private void updateProState(Integer proState) {
        binding.lyCreditCard.setVisibility(proState.intValue() != 0 ? View.VISIBLE : View.GONE);
        binding.btnUpgrade.setVisibility(proState.intValue() != 0 ? View.GONE : View.VISIBLE);
    }

    private void updateCredits(UserInfo userInfo) {
        if (userInfo != null) {
            binding.tvCreditNum.setText(String.valueOf(userInfo.getCreditNum()));
        } else {
            binding.tvCreditNum.setText(String.valueOf(0));
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSettingsClick(View view) {
        SettingActivity.start(this);
    }

    private void onSubscribeClick(View view) {
        BillingManager.getInstance().startBillingActivity(this, pageKey);
    }

    private void onRestoreClick(View view) {
        BillingCreditsActivity.start(this, pageKey);
    }

    /**
     * Handles a tapped record in three ways. If the status equals the first compared value and
     * there is no result path, nothing happens. If the status equals the second compared value,
     * the detail screen opens. Otherwise the dialog text is picked from the result error, falling
     * back to the upload-failed text when the error matches neither known value, including null.
     * Confirming the dialog deletes the record through DeleteRecordCallback.
     */
    private void onRecordClick(GenerateTaskRecord record) {
        if (!(StringFogHelper.decode("", "").equals(record.getTaskStatus()) && TextUtils.isEmpty(record.getResultPath()))) {
            if (StringFogHelper.decode("", "").equals(record.getTaskStatus())) {
                ArtGalleryDetailActivity.start(this, record);
            } else {
                String resultErrorMsg = record.getResultError();
                int titleRes, descRes;
                if (StringFogHelper.decode("", "").equals(resultErrorMsg)) {
                    titleRes = R.string.result_prohibited_content_title;
                    descRes = R.string.result_prohibited_content_desc;
                } else if (StringFogHelper.decode("", "").equals(resultErrorMsg)) {
                    titleRes = R.string.result_no_face_detected_title;
                    descRes = R.string.result_no_face_detected_desc;
                } else {
                    titleRes = R.string.upload_failed_title;
                    descRes = R.string.upload_failed_desc;
                }
                CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), titleRes, descRes, R.string.ok, new DeleteRecordCallback(this, record));
            }
        }
    }

    private void onFaceSwapHeaderClick(View view) {
        ArtGalleryListActivity.start(this, 1);
    }

    private void onCustomSwapHeaderClick(View view) {
        ArtGalleryListActivity.start(this, 2);
    }

    private void onCommonAiHeaderClick(View view) {
        ArtGalleryListActivity.start(this, 0);
    }

}
