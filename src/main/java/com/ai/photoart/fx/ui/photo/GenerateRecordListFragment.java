/*
 * Lists the user's generate records from RecordRepository and decides what a tap does from the
 * code RecordStatusResolver returns. Records load on an IO thread and reach onRecordsLoaded on the
 * main thread, which switches between the empty layout and the list. Tapping a record in state 2
 * queries the swap task, downloads any result file into the record, saves it and then opens the
 * detail page. Two Disposables, one for the list load and one for the task query, are each
 * replaced on reload and disposed in onDestroy. A scroll listener keeps a running offset so a
 * back-to-top button appears once the list is past half a screen.
 */
package com.ai.photoart.fx.ui.photo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.databinding.FragmentGenerateRecordListBinding;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.repository.RecordRepository;
import com.ai.photoart.fx.repository.SwapTaskRepository;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.custom.CustomSwapGenerateActivity;
import com.ai.photoart.fx.ui.custom.adpater.GenerateRecordAdapter;
import com.ai.photoart.fx.ui.custom.basic.RecordStatusResolver;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.quametix.common.http.download.FileDownloader;
import com.quametix.common.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GenerateRecordListFragment extends BaseFragment {

    private static final String TAG = StringFogHelper.decode("", "");

    /**
     * Minimum accumulated scroll, in pixels, between two visibility checks of the back-to-top
     * button.
     */
    private final int threshold = 100;

    /**
     * Running vertical position since the top, summed from each dy and reset to 0 by the
     * back-to-top click.
     */
    private int scrollOffset;
    /**
     * Scroll since the last visibility check; it goes negative when scrolling up, which is why the
     * test uses Math.abs.
     */
    private int scrollDelta;

    private FragmentGenerateRecordListBinding binding;
    private GenerateRecordAdapter adapter;

    private Disposable listDisposable;
    private Disposable taskDisposable;

    public static GenerateRecordListFragment newInstance() {
        return new GenerateRecordListFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews must run before loadRecords because onRecordsLoaded writes into the adapter
        // created there.
        setupViews();
        loadRecords();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created here so that setupViews, called from onViewCreated, can use its
        // views.
        binding = FragmentGenerateRecordListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing both streams stops their callbacks, which use binding and adapter, from
        // running after the fragment is destroyed.
        cancelTaskLoad();
        cancelListLoad();
    }

    private void setupViews() {

        binding.btnGotoTop.setOnClickListener(this::onScrollToTopClick);

        adapter = new GenerateRecordAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrollOffset += dy;
                scrollDelta += dy;

                // Re-check the back-to-top button only after a noticeable scroll distance
                if (Math.abs(scrollDelta) >= threshold) {
                    scrollDelta = 0;

                    // With a 1920-pixel screen the cutoff is 960: after scrolling down 1000 px the
                    // button shows at the next check, and after scrolling back up to 900 it hides.
                    // Checks happen only per 100 px of movement, so the button can change a little
                    // after the exact crossing.
                    int roundOffset = DeviceUtils.getScreenHeight(getContext()) / 2;
                    binding.btnGotoTop.setVisibility(scrollOffset <= roundOffset ? View.GONE : View.VISIBLE);
                }

            }
        });
    }

    private void onItemClick(CustomGenerateRecord record) {
        // Codes 0 and 1 reopen the generate screen for the task id, 3 opens the detail page, 2
        // re-queries the task and 4 shows a failure dialog; any other code does nothing.
        int refreshType = RecordStatusResolver.resolveStatus(record);
        switch (refreshType) {
            case 0:
            case 1:
                CustomSwapGenerateActivity.start(getContext(), record.getFaceSwapTaskId(), null, null);
                break;
            case 3:
                GenerateRecordDetailActivity.start(getContext(), record);
                break;
            case 2:
                refreshTaskStatus(record);
                break;
            case 4:
                String error = record.getFaceSwapTaskError();
                int titleRes;
                int messageRes;
                // The task error picks the dialog texts: two known error values get their own
                // title and message, and anything else, null included, falls back to the
                // upload-failed texts.
                if (StringFogHelper.decode("", "").equals(error)) {
                    titleRes = R.string.result_prohibited_content_title;
                    messageRes = R.string.result_prohibited_content_desc;
                } else if (StringFogHelper.decode("", "").equals(error)) {
                    titleRes = R.string.result_no_face_detected_title;
                    messageRes = R.string.result_no_face_detected_desc;
                } else {
                    titleRes = R.string.upload_failed_title;
                    messageRes = R.string.upload_failed_desc;
                }
                CommonDialogFragment.showCustomDialog(getChildFragmentManager(), titleRes, messageRes, R.string.ok, new RecordDeleteListener(record));
                break;
        }
    }

    private void onScrollToTopClick(View view) {
        binding.recyclerView.scrollToPosition(0);
        // Both counters restart so later scrolls are measured from the top again.
        scrollOffset = 0;
        scrollDelta = 0;
        binding.btnGotoTop.setVisibility(View.GONE);
    }

    private void refreshTaskStatus(CustomGenerateRecord record) {
        // An earlier query still running is dropped, so only one result reaches onRecordLoaded.
        cancelTaskLoad();
        showLoading();

        taskDisposable = SwapTaskRepository.getInstance().queryVideoFaceswapResult(record.getFaceSwapTaskId())
                .observeOn(Schedulers.io())
                .map(res -> {
                    CustomGenerateRecord illustrationRecord = RecordRepository.getInstance().findByPrimaryKey(record.getPrimaryKey());
                    if (res != null && res.isSuccess() && res.getData() != null && !TextUtils.isEmpty(res.getData().getResult_url())) {
                        // The local name joins the data directory, the current time in
                        // milliseconds, a fixed string and the URL's extension; a result URL
                        // ending in out.mp4 gives the extension mp4.
                        String resultFilePath = MediaStorage.getDataDirPath() + File.separator + System.currentTimeMillis() + StringFogHelper.decode("", "") + "." + MimeTypeMap.getFileExtensionFromUrl(res.getData().getResult_url());
                        boolean downloadResult = FileDownloader.download(res.getData().getResult_url(), resultFilePath);
                        // When the download fails the record is neither changed nor saved, so
                        // onRecordLoaded sees whatever path it had before.
                        if (downloadResult) {
                            illustrationRecord.setResultFilePath(resultFilePath);
                            illustrationRecord.setResultDuration(MediaUtils.getDuration(resultFilePath));
                            RecordRepository.getInstance().update(illustrationRecord);
                        }
                    } else {
                        // Reached when the query failed or returned no result URL; the record's
                        // task status is overwritten and persisted.
                        illustrationRecord.setFaceSwapTaskStatus(StringFogHelper.decode("", ""));
                        RecordRepository.getInstance().update(illustrationRecord);
                    }
                    return illustrationRecord;
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecordLoaded, this::onRecordError);
    }

    private void onRecordLoaded(CustomGenerateRecord record) throws Exception {
        hideLoading();
        // An empty path means no result file is available, so only a toast is shown instead of the
        // detail page.
        if (TextUtils.isEmpty(record.getResultFilePath())) {
            Toast.makeText(getContext(), StringFogHelper.decode("", ""), Toast.LENGTH_SHORT).show();
        } else {
            GenerateRecordDetailActivity.start(getContext(), record);
        }
    }

    private void onRecordError(Throwable throwable) throws Exception {
        // Any exception from the query, the database or the download ends here, and the loading
        // view is hidden so it does not stay on screen.
        hideLoading();
        Toast.makeText(getContext(), StringFogHelper.decode("", ""), Toast.LENGTH_SHORT).show();
    }

    private void cancelListLoad() {
        Disposable disposable = this.listDisposable;
        // Disposing is skipped when there is no stream or it has already ended.
        if (disposable != null && !disposable.isDisposed()) {
            this.listDisposable.dispose();
        }
    }

    private void cancelTaskLoad() {
        Disposable disposable = this.taskDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            this.taskDisposable.dispose();
        }
    }

    private void loadRecords() {
        // A previous load is cancelled first so a reload does not deliver two lists.
        cancelListLoad();

        this.listDisposable = RecordRepository.getInstance().getAllRecords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecordsLoaded);
    }

    private void onRecordsLoaded(List<CustomGenerateRecord> records) throws Exception {
        LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", "") + records);

        // For null or empty results the empty layout replaces the list and the adapter keeps its
        // old items.
        if (records == null || records.isEmpty()) {
            binding.lyEmpty.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            return;
        }

        binding.lyEmpty.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // The adapter receives its own copy of the list rather than the list emitted by the
        // repository.
        adapter.setItems(new ArrayList<>(records));
    }
}
