/*
 * Shows a two-column grid of generation task records filtered to one business category, chosen by
 * an int extra or restored from saved state. onCreate inflates the layout, reads the category,
 * sizes the grid cells and only then subscribes to the view model, so the adapter exists before
 * any record list arrives. Each list update is filtered by category before it reaches
 * GenerateTaskRecordAdapter. A tapped record either does nothing, opens the detail screen, or
 * shows an error dialog whose callback deletes it. Start and pause events for the category go to
 * ActivityStateTracker.
 */
package com.ai.photoart.fx.ui.gallery;

import android.text.TextUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ActivityArtGalleryListBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.gallery.adapter.GenerateTaskRecordAdapter;
import com.ai.photoart.fx.ui.gallery.viewmodel.ArtGalleryViewModel;
import com.ai.photoart.fx.StringFogHelper;

import com.ai.photoart.fx.common.ActivityStateTracker;

import com.ai.photoart.fx.common.BusinessType;

import java.util.ArrayList;
import java.util.List;

public class ArtGalleryListActivity extends BaseActivity {

    /**
     * Page name sent to analytics on every resume.
     */
    private static final String pageName = StringFogHelper.decode("", "");

    /**
     * One key serves as both the Intent extra and the saved-state key, so start() and
     * onSaveInstanceState must keep writing under it.
     */
    private static final String categoryTypeExtra = StringFogHelper.decode("", "");

    @BusinessType
    private int categoryType;

    private ActivityArtGalleryListBinding binding;

    private ArtGalleryViewModel viewModel;

    /**
     * Pixels of scrolling, in either direction, that must build up before the go-to-top button's
     * visibility is checked again.
     */
    private final int scrollThreshold = 100;

    /**
     * Running vertical offset of the list, built from onScrolled deltas and reset to zero by the
     * go-to-top button.
     */
    private int totalScrollY;

    /**
     * Scrolling built up since the last visibility check. It is cleared at each check so the
     * button is not updated on every frame.
     */
    private int scrollDelta;

    public ArtGalleryListActivity() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArtGalleryListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before initViews, because the title and the record filter both depend on
        // categoryType.
        readCategoryType(savedInstanceState, getIntent());
        initViews();
        setupViewModel();
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(this).get(ArtGalleryViewModel.class);
        viewModel.getTasks().observe(this, this::onRecordsChanged);
        // Records arrive through LiveData, so onRecordsChanged can run again later and replace the
        // grid's content.
        viewModel.loadTasks();
    }

    private GenerateTaskRecordAdapter adapter;

    private void initViews() {
        // A missing extra falls back to 0, which shows the first title. Values outside 0 to 2 get
        // the generic gallery title.
        switch (categoryType) {
            case 0:
                binding.tvTitle.setText(R.string.gallery_title_common_ai);
                break;
            case 1:
                binding.tvTitle.setText(R.string.gallery_title_face_swap);
                break;
            case 2:
                binding.tvTitle.setText(R.string.gallery_title_custom_swap);
                break;
            default:
                binding.tvTitle.setText(R.string.art_gallery);
                break;
        }

        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnGotoTop.setOnClickListener(this::onScrollToTopClicked);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalScrollY += dy;
                scrollDelta += dy;
                if (Math.abs(scrollDelta) >= scrollThreshold) {
                    scrollDelta = 0;
                    // The button shows once the list has scrolled more than half the screen width.
                    // On a 1080 px wide screen it appears past 540 px and hides again at or below
                    // it.
                    binding.btnGotoTop.setVisibility(totalScrollY <= (DeviceUtils.getScreenWidth(ArtGalleryListActivity.this) / 2) ? View.GONE : View.VISIBLE);
                }
            }

        });

        final float spanCount = 2f;
        final int width = DeviceUtils.getScreenWidth(this);
        final int sideMargin = DeviceUtils.dpToPx(this, 8);
        final int horizontalMargin = DeviceUtils.dpToPx(this, 8);
        // Each of the two columns subtracts both outer margins plus its own left and right item
        // margin. With a 1080 px screen and 8 dp equal to 24 px, this gives (1080 - 24 - 24 - 96)
        // / 2 = 468.
        final int spanItemWidth = (int) ((width - sideMargin - horizontalMargin - (horizontalMargin * 2 * (int) spanCount)) / spanCount);
        // Dividing by 3/3.75, which is 0.8, makes each cell 1.25 times as tall as it is wide. A
        // 468 px cell becomes 585 px tall.
        final int spanItemHeight = (int) (spanItemWidth / (3f / 3.75f));
        adapter = new GenerateTaskRecordAdapter(spanItemWidth, spanItemHeight, horizontalMargin, this::onRecordClicked);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Builds a new list on every update so the adapter can diff it against the previous one. An
     * empty result shows the empty layout but leaves the adapter's last list as it was.
     */
    private void onRecordsChanged(List<GenerateTaskRecord> records) {
        final List<GenerateTaskRecord> filterRecords = new ArrayList<>();
        for (GenerateTaskRecord record : records) {
            if (ArtGalleryViewModel.matchesCategory(categoryType, record.getCategoryId())) {
                filterRecords.add(record);
            }
        }

        if (!filterRecords.isEmpty()) {
            binding.lyEmpty.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            adapter.submitList(filterRecords);
        } else {
            binding.lyEmpty.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onScrollToTopClicked(View view) {
        binding.recyclerView.scrollToPosition(0);
        totalScrollY = 0;
        scrollDelta = 0;
        binding.btnGotoTop.setVisibility(View.GONE);
    }

    private void onRecordClicked(GenerateTaskRecord record) {
        // A record with the first decoded status and no result path yet is still in progress, so
        // tapping it does nothing.
        if (StringFogHelper.decode("", "").equals(record.getTaskStatus()) && TextUtils.isEmpty(record.getResultPath())) {
            return;
        }

        if (StringFogHelper.decode("", "").equals(record.getTaskStatus())) {
            ArtGalleryDetailActivity.start(this, record);
            return;
        }

        int titleResId;
        int contentResId;
        String errorCode = record.getResultError();
        // The error code chooses the dialog's title and text. Codes that match neither decoded
        // value fall back to the generic upload-failed strings.
        if (StringFogHelper.decode("", "").equals(errorCode)) {
            titleResId = R.string.result_prohibited_content_title;
            contentResId = R.string.result_prohibited_content_desc;
        } else if (StringFogHelper.decode("", "").equals(errorCode)) {
            titleResId = R.string.result_no_face_detected_title;
            contentResId = R.string.result_no_face_detected_desc;
        } else {
            titleResId = R.string.upload_failed_title;
            contentResId = R.string.upload_failed_desc;
        }

        // The dialog's DeleteConfirmListener removes this record from the repository when the
        // dialog reports its other action.
        CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), titleResId, contentResId, R.string.ok, new DeleteConfirmListener(this, record));
    }

    private void readCategoryType(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state wins over the Intent, so a recreated activity keeps the category it had even
        // if the Intent changed.
        if (savedInstanceState != null) {
            categoryType = savedInstanceState.getInt(categoryTypeExtra, 0);
        } else if (intent != null) {
            categoryType = intent.getIntExtra(categoryTypeExtra, 0);
        }
    }

    public static void start(Context context, @BusinessType int categoryType) {
        Intent intent = new Intent(context, ArtGalleryListActivity.class);
        intent.putExtra(categoryTypeExtra, categoryType);
        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onPageStart call in onStart, using the same category converted by
        // ArtGalleryViewModel.toBusinessType.
        ActivityStateTracker.getInstance().onPagePause(ArtGalleryViewModel.toBusinessType(categoryType));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.trackPage(this, pageName);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(categoryTypeExtra, categoryType);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityStateTracker.getInstance().onPageStart(ArtGalleryViewModel.toBusinessType(categoryType));
    }
}
