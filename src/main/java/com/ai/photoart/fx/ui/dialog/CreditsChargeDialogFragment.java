/*
 * Bottom sheet that explains the video credit charge rule, filling its texts from
 * BusinessTypeHelper.getVideoCostRule, and closes on the close button. showDialog prints any
 * failure from show instead of throwing it.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.databinding.DialogCreditsChargeBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;

import java.util.Locale;

public class CreditsChargeDialogFragment extends BaseBottomSheetDialogFragment {

    private DialogCreditsChargeBinding binding;

    private void onCloseClick(View v) {
        dismissAllowingStateLoss();
    }

    public static void showDialog(FragmentManager fragmentManager) {
        try {
            new CreditsChargeDialogFragment().show(fragmentManager, "");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DialogCreditsChargeBinding.inflateWithParent(inflater, container, false);
        // pair.first is the credit amount per step and pair.second the size of each range. With
        // (10, 5), the first range is built from 1 and 5 and the second from 6 and 10, labelled 10
        // and 20 credits.
        Pair<Integer, Integer> pair = BusinessTypeHelper.getVideoCostRule();
        final int free = pair.first;
        int credits = pair.second;
        binding.tvChargeRule.setText(String.format(Locale.getDefault(), StringFogHelper.decode("", ""), getString(R.string.sth_credits, String.valueOf(free)), credits, getString(R.string.upload_videos_not_consume_credits)));
        // Range texts use Locale.ENGLISH so the numbers stay in Western digits whatever the device
        // locale.
        binding.tvFirstRange.setText(String.format(Locale.ENGLISH, StringFogHelper.decode("", ""), 1, pair.second));
        binding.tvSecondRange.setText(String.format(Locale.ENGLISH, StringFogHelper.decode("", ""), (pair.second + 1), (pair.second * 2)));
        binding.tvFirstCredits.setText(getString(R.string.sth_credits, String.valueOf(free)));
        binding.tvSecondCredits.setText(getString(R.string.sth_credits, String.valueOf(free * 2)));
        // Close only dismisses; nothing is reported back to the caller.
        binding.btnClose.setOnClickListener(this::onCloseClick);
        return binding.getRoot();
    }
}
