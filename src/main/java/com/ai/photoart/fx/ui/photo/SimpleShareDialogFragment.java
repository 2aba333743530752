/*
 * Shows a bottom sheet of share targets taken from PhotoStyleConfig.getShareItems(). Tapping one
 * passes its type to the caller's listener and closes the sheet. showDialog stores the listener in
 * a field on a new instance rather than in arguments. If the system recreates the fragment, the
 * listener is therefore null and a tap only dismisses. onCreateView must inflate the binding
 * before setupAdapter runs, because the adapter is attached to binding.shareRecyclerView.
 */
package com.ai.photoart.fx.ui.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.beans.ShareType;
import com.ai.photoart.fx.databinding.DialogSimpleShareBinding;
import com.ai.photoart.fx.PhotoStyleConfig;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.StringFogHelper;

import java.util.ArrayList;

public class SimpleShareDialogFragment extends BaseBottomSheetDialogFragment {

    private static final String TAG = StringFogHelper.decode("", "");

    public interface ShareTypeListener {
        void onShareTypeSelected(@ShareType int shareType);
    }

    private ShareTypeListener listener;

    private DialogSimpleShareBinding binding;

    private void setupAdapter() {
        ShareAdapter adapter = new ShareAdapter();
        adapter.setOnItemClickListener(this::onShareItemSelected);
        ArrayList<ShareItemModel> shareItems = PhotoStyleConfig.getShareItems();
        for (ShareItemModel shareItemModel : shareItems) {
            // Items of type 0 have their icon replaced with the generic "more" drawable. This
            // changes the item objects returned by getShareItems before they reach the adapter.
            if (shareItemModel.getType() == 0) {
                shareItemModel.setIconRes(R.drawable.ic_share_more);
            }
        }
        adapter.setItems(shareItems);
        adapter.setClickEnabled(true);
        binding.shareRecyclerView.setAdapter(adapter);
    }

    /**
     * The listener runs before dismissal, while the fragment is still attached. A null listener
     * still closes the sheet.
     */
    private void onShareItemSelected(ShareItemModel shareItem) {
        if (null != listener) {
            listener.onShareTypeSelected(shareItem.getType());
        }
        this.dismissAllowingStateLoss();
    }

    /**
     * Any exception from show is printed and swallowed, so no sheet appears and the listener is
     * never called. An example is committing after the manager has saved its state.
     */
    public static void showDialog(FragmentManager fm, ShareTypeListener listener) {
        try {
            SimpleShareDialogFragment fragment = new SimpleShareDialogFragment();
            fragment.listener = listener;
            fragment.show(fm, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogSimpleShareBinding.inflate(getLayoutInflater());

        setupAdapter();

        return binding.getRoot();
    }
}
