/*
 * Shows one record's result, either as a video with a play control or as an image loaded by Glide,
 * and sizes the result container to the media's aspect ratio. Video or image is decided by a
 * substring test on the file path. Playback follows the pager's visibility hint: a page that
 * becomes visible plays and a hidden one pauses. A view created while already visible starts
 * playing in bindResult. The record is passed in through newInstance.
 */
package com.ai.photoart.fx.ui.photo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.databinding.FragmentGenerateRecordItemBinding;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.Locale;

public class GenerateRecordItemFragment extends BaseFragment {

    private static final String LOG_TAG = StringFogHelper.decode("", "");

    private FragmentGenerateRecordItemBinding binding;

    /**
     * Set by newInstance; bindResult draws nothing while it is null.
     */
    private CustomGenerateRecord record;
    /**
     * Latest value from setUserVisibleHint, which can arrive before the view exists, so bindResult
     * reads it to decide whether to start playback.
     */
    private boolean isUserVisible = false;

    private void initViews() {

    }

    private void bindResult() {
        // Skips binding when the fragment is leaving or has no result file to show.
        if (isDetached() || isRemoving() || record == null || TextUtils.isEmpty(record.getResultFilePath())) {
            return;
        }

        float ratio;
        // Paths containing this substring are shown as video, all others as an image.
        if (record.getResultFilePath().contains(StringFogHelper.decode("", ""))) {
            binding.photoView.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoControlView.setVisibility(View.VISIBLE);
            // The control is tied to the video view before the URI is set, so it can drive
            // playback from the start.
            binding.videoControlView.setupVideoView(binding.videoView);
            binding.videoControlView.setOnClickListener(this::onPlayButtonClicked);

            binding.videoView.setVideoUri(record.getResultFilePath());
            // The ratio is measured from the file itself, not from the view's size.
            ratio = MediaUtils.getVideoRatio(record.getResultFilePath());
        } else {
            binding.photoView.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.videoControlView.setVisibility(View.GONE);

            Glide.with(this)
                    .load(record.getResultFilePath())
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.photoView);

            // Same ratio measurement as the video branch, here read from the image file.
            ratio = MediaUtils.getImageRatio(record.getResultFilePath());
        }

        // Needed because a hint that arrived before the view existed returned early without
        // starting playback.
        if (isUserVisible) {
            binding.videoView.play();
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.lyResult.getLayoutParams();
        // Locale.US keeps any decimal separator in the ratio string as a dot, whatever the
        // device's locale is.
        layoutParams.dimensionRatio = String.format(Locale.US, StringFogHelper.decode("", ""), ratio);
        binding.lyResult.setLayoutParams(layoutParams);
    }

    private void onPlayButtonClicked(View view) {
        // Toggles between pause and play depending on the current playback state.
        if (binding.videoView.isPlaying()) {
            binding.videoView.pausePlayback();
        } else {
            binding.videoView.play();
        }
    }

    public static GenerateRecordItemFragment newInstance(CustomGenerateRecord item) {
        GenerateRecordItemFragment fragment = new GenerateRecordItemFragment();
        fragment.record = item;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGenerateRecordItemBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindResult();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;

        // Hints can arrive before onCreateView; the stored flag is applied later by bindResult.
        if (binding == null) {
            return;
        }

        if (!isVisibleToUser) {
            binding.videoView.pausePlayback();
        } else {
            binding.videoView.play();
        }
    }
}
