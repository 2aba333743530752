/*
 * Pages through the generated records that have a result file, one fragment per record, and tracks
 * which record is on screen so save and delete act on it. The record to open comes from the start
 * Intent, or from saved state after recreation, and is matched against the loaded list to choose
 * the first page. Each page change updates currentPosition and then currentRecord. The saved state
 * stores currentRecord so the same record reopens. The window is flagged secure, and the screen
 * closes when the loaded list is empty.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.databinding.ActivityGenerateRecordDetailBinding;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.viewmodel.RecordViewModel;

import java.util.ArrayList;
import java.util.List;

public class GenerateRecordDetailActivity extends BaseActivity {

    private static final String LOG_TAG = StringFogHelper.decode("", "");
    /**
     * One key serves both the Intent extra and the saved-state entry, so both branches of
     * restoreRecord read it the same way.
     */
    private static final String EXTRA_RECORD = StringFogHelper.decode("", "");

    private ActivityGenerateRecordDetailBinding binding;

    private RecordViewModel viewModel;
    private RecordPagerAdapter pagerAdapter;

    /**
     * Records with a result path; once non-empty, later loads do not rebuild it.
     */
    @Nullable
    private ArrayList<CustomGenerateRecord> records;
    /**
     * Record on the current page, or null before a page is chosen.
     */
    @Nullable
    CustomGenerateRecord currentRecord;
    /**
     * -1 means no page chosen yet; updateCurrentRecord then sets currentRecord to null.
     */
    private int currentPosition = -1;

    private void observeRecords() {
        viewModel = new ViewModelProvider(this).get(RecordViewModel.class);
        viewModel.getRecords().observe(this, this::onRecordsLoaded);
        viewModel.loadRecords();
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnSave.setOnClickListener(this::onSaveClicked);
        binding.btnDelete.setOnClickListener(this::onDeleteClicked);

        pagerAdapter = new RecordPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateCurrentRecord();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onRecordsLoaded(List<CustomGenerateRecord> refs) {
        // Only the first non-empty load builds the pages, so later emissions do not reset the
        // pager.
        if (records != null && !records.isEmpty()) {
            return;
        }

        records = new ArrayList<>();
        for (CustomGenerateRecord ref : refs) {
            // Records without a result path are left out, since the item fragment draws nothing
            // for them.
            if (!TextUtils.isEmpty(ref.getResultFilePath())) {
                records.add(ref);
            }
        }
        pagerAdapter.setRecords(records);

        // The match uses CustomGenerateRecord.equals, because currentRecord came from an Intent or
        // Bundle, not from this list; when nothing matches, currentPosition keeps its earlier
        // value, -1 on the first load.
        if (records.contains(currentRecord)) {
            currentPosition = records.indexOf(currentRecord);
        }

        // currentRecord is updated here as well, because setCurrentItem to a page that is already
        // selected does not reach onPageSelected.
        updateCurrentRecord();
        binding.viewPager.setCurrentItem(currentPosition, false);

        // The test is on the unfiltered refs, so a list whose records all lack a result path keeps
        // the screen open with no pages.
        if (refs.isEmpty()) {
            finish();
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSaveClicked(View view) {
        // Passes whichever record updateCurrentRecord last chose.
        GenerateRecordSaveActivity.start(this, currentRecord);
    }

    private void onDeleteClicked(View view) {
        // The listener captures currentRecord when the dialog opens, so paging behind the dialog
        // does not change which record it acts on.
        CommonDialogFragment.showDeleteHistoryDialog(getSupportFragmentManager(), new RecordDeleteListener(currentRecord));
    }

    private void restoreRecord(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // The first launch reads the record from the Intent; after recreation the saved state
            // is used instead, so the last viewed page comes back rather than the one first
            // opened.
            currentRecord = getIntent().getParcelableExtra(EXTRA_RECORD);
        } else {
            currentRecord = savedInstanceState.getParcelable(EXTRA_RECORD);
        }
    }

    public static void start(Context context, CustomGenerateRecord item) {
        Intent starter = new Intent(context, GenerateRecordDetailActivity.class);
        starter.putExtra(EXTRA_RECORD, item);
        context.startActivity(starter);
    }

    private void updateCurrentRecord() {
        // Example: with three records, position 5 picks the last record, index 2, and position -1
        // gives null.
        if (currentPosition < 0 || records == null || records.isEmpty()) {
            currentRecord = null;
            return;
        }
        if (records.size() > currentPosition) {
            currentRecord = records.get(currentPosition);
        } else {
            currentRecord = records.get(records.size() - 1);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and keeps the window's content off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        binding = ActivityGenerateRecordDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Restored before observing, so currentRecord is set by the time records arrive and pick
        // the first page.
        restoreRecord(savedInstanceState);
        setupViews();
        observeRecords();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.trackPage(this, StringFogHelper.decode("", ""));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the record on the current page, which restoreRecord reads back after recreation.
        outState.putParcelable(EXTRA_RECORD, currentRecord);
    }

    /**
     * Builds one GenerateRecordItemFragment per record in the shared list.
     */
    private static class RecordPagerAdapter extends FragmentStatePagerAdapter {

        private List<CustomGenerateRecord> records;

        public RecordPagerAdapter(@NonNull FragmentManager fm) {
            // The single-argument constructor uses the behaviour that calls setUserVisibleHint on
            // pages, which GenerateRecordItemFragment uses to start and pause playback.
            super(fm);
        }

        public void setRecords(List<CustomGenerateRecord> records) {
            this.records = records;
            // With POSITION_NONE below, this drops and rebuilds every page.
            notifyDataSetChanged();
        }

        // Forces all pages to be recreated when the data changes
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // No pages until setRecords has been called.
            return records == null ? 0 : records.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return GenerateRecordItemFragment.newInstance(records.get(position));
        }
    }
}
