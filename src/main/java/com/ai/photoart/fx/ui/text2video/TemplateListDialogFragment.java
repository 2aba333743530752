/*
 * A bottom sheet that lists the templates of the passed style's business type in a four-column
 * grid. showDialog sets the current style and the listener directly on the fragment before showing
 * it, and onCreateView then builds the grid. Taps only move the highlighted selection. The
 * listener hears the choice only when continue is pressed, and the sheet closes in either case.
 */
package com.ai.photoart.fx.ui.text2video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.DialogTemplateListBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.ui.text2video.adapter.GenVideoStyleAdapter;

import java.util.ArrayList;

/**
 * Bottom sheet with every video template of the business of the current style; "continue" hands the
 * chosen template back to the text-to-video upload page.
 */
public class TemplateListDialogFragment extends BaseBottomSheetDialogFragment {

    private static final String TAG = StringFogHelper.decode("", "");
    private static final int SPAN_COUNT = 4;

    public interface StyleSelectListener {
        void onStyleSelected(PhotoStyle style);
    }

    private DialogTemplateListBinding binding;
    private PhotoStyle selectedStyle;
    private StyleSelectListener listener;
    private GenVideoStyleAdapter adapter;

    private void setupViews() {
        binding.tvTitle.setText(R.string.template);

        // Without a starting style there is no business type to look up, so the grid is empty and
        // continue only dismisses the sheet.
        ArrayList<PhotoStyle> templates = selectedStyle != null
                ? PhotoStyleCache.getInstance().getPhotoStyles(selectedStyle.getBusinessType(), null)
                : new ArrayList<>();

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT, GridLayoutManager.VERTICAL, false));
        // The click handler uses the adapter field, which is assigned before any click can arrive.
        adapter = new GenVideoStyleAdapter(true, new GenVideoStyleAdapter.OnStyleClickListener() {
            @Override
            public void onStyleClick(PhotoStyle item) {
                selectedStyle = item;
                adapter.setSelectedStyle(selectedStyle);
            }
        });
        adapter.setConfigs(templates);
        adapter.setSelectedStyle(selectedStyle);
        binding.recyclerView.setAdapter(adapter);

        binding.btnContinue.setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View v) {
        // A missing listener or selection is skipped silently. The dismiss below runs every time
        // and allows state loss, so it does not throw after the host has saved its state.
        if (null != listener && selectedStyle != null) {
            listener.onStyleSelected(selectedStyle);
        }
        dismissAllowingStateLoss();
    }

    public static void showDialog(FragmentManager fm, PhotoStyle currentStyle, StyleSelectListener listener) {
        try {
            TemplateListDialogFragment fragment = new TemplateListDialogFragment();
            // These fields are set on the instance rather than passed as arguments, so they are
            // lost when the system recreates the fragment.
            fragment.selectedStyle = currentStyle;
            fragment.listener = listener;
            fragment.show(fm, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogTemplateListBinding.inflate(inflater, container, false);
        if (savedInstanceState != null) {
            // Recreated by the system: the style and the listener are not restored, so close the sheet.
            dismissAllowingStateLoss();
        }
        // After a recreation this still runs with a null style, so the view stays valid until the
        // dismissal takes effect.
        setupViews();
        return binding.getRoot();
    }
}
