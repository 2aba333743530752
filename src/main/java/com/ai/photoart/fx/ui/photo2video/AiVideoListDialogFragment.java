/*
 * Bottom sheet that previews the source image above a grid of video styles; Continue hands the
 * picked style to the listener. showDialog sets the image path, template list, column count and
 * listener directly on fields before showing. onCreateView builds the views from those fields and
 * observes the VIP type LiveData to update the Continue button. The current choice lives in
 * selectedStyle and is mirrored into the adapter. The adapter's players are released in onDestroy.
 */
package com.ai.photoart.fx.ui.photo2video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.DialogAiVideoListBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo2video.adapter.AiVideoStyleAdapter;
import com.ai.photoart.fx.StringFogHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;

public class AiVideoListDialogFragment extends BaseBottomSheetDialogFragment {

    private static final String TAG = StringFogHelper.decode("", "");

    // 监听器，当用户选择了视频滤镜
    public interface StyleSelectListener {
        void onStyleSelected(PhotoStyle style);
    }

    private DialogAiVideoListBinding binding;
    private String imagePath;
    private ArrayList<PhotoStyle> templates;
    private StyleSelectListener listener;
    private AiVideoStyleAdapter adapter;
    /**
     * Null until the first tap; while null the Continue button stays disabled.
     */
    private PhotoStyle selectedStyle;
    /**
     * Column count used by both the grid layout manager and the adapter, which sizes each card
     * from it.
     */
    private  int spanCount;

    /**
     * Observes with the fragment as lifecycle owner, so updates stop when the fragment is
     * destroyed rather than when its view is.
     */
    private void observeProgress() {
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::onProgressChanged);
    }

    private void setupViews() {
        // 根据是否是图片生成视频的滤镜分组显示不同的标题
        if (templates != null && !templates.isEmpty() && templates.get(0).getCategoryId() == 21) {
            // 图片生成视频的滤镜分组
            binding.tvTitle.setText(R.string.toolbox_content_image_to_video_title);
        } else {
            binding.tvTitle.setText(R.string.ai_filter);
        }

        // GridLayoutManager rejects a span count below 1, so showDialog must be given at least 1.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false));
        adapter = new AiVideoStyleAdapter(spanCount, new AiVideoStyleAdapter.StyleClickListener() {

            @Override
            public void onStyleClick(PhotoStyle item) {
                // Tapping the already selected style changes nothing, because setSelectedStyle
                // ignores an equal style. No tap clears the selection.
                selectedStyle = item;
                // 刷新设置
                adapter.setSelectedStyle(selectedStyle);

                // 刷新按钮文案
                binding.btnContinue.setLimitCondition(LimitCondition.obtainStyle(selectedStyle));
                binding.btnContinue.setEnabled(selectedStyle != null);
            }
        });
        adapter.setConfigs(templates);
        binding.recyclerView.setAdapter(adapter);

        // The load is tied to the ImageView through Glide.with(view), and IMMEDIATE priority puts
        // it ahead of the grid's preview loads.
        Glide.with(binding.ivOrigin).load(imagePath)
                .priority(Priority.IMMEDIATE)
                .into(binding.ivOrigin);

        // Initial button state before any tap: selectedStyle is null here, so the button starts
        // disabled.
        binding.btnContinue.setLimitCondition(LimitCondition.obtainStyle(selectedStyle));
        binding.btnContinue.setEnabled(selectedStyle != null);

        binding.btnContinue.setOnClickListener(this::onConfirmClicked);
    }

    /**
     * Receives the VIP type from SettingsManager's LiveData and forwards it to the Continue
     * button.
     */
    private void onProgressChanged(Integer progress) {
        binding.btnContinue.setVipType(progress);
    }

    /**
     * The sheet closes even when nothing is selected or no listener is set; only a selected style
     * is reported.
     */
    private void onConfirmClicked(View v) {
        if (null != listener && selectedStyle != null) {
            listener.onStyleSelected(selectedStyle);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Exceptions from show are printed and swallowed; in that case no sheet appears and the
     * listener is never called.
     */
    public static void showDialog(FragmentManager fm, String path, ArrayList<PhotoStyle> list,
            int spanCount, StyleSelectListener listener) {
      try {
          AiVideoListDialogFragment fragment = new AiVideoListDialogFragment();
          fragment.imagePath = path;
          fragment.templates = list;
          fragment.spanCount = spanCount;
          fragment.listener = listener;
          fragment.show(fm, TAG);
      } catch (Exception e) {
          e.printStackTrace();
      }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogAiVideoListBinding.inflate(inflater, container, false);
        if (savedInstanceState != null) {
            // Recreated by the system: the templates, the column count and the listener are not restored, so close the dialog.
            dismissAllowingStateLoss();
            return binding.getRoot();
        }

        setupViews();
        observeProgress();

        return binding.getRoot();
    }

    /**
     * After a recreation, setupViews is skipped and adapter stays null, hence the check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.releasePlayers();
        }
    }
}
