/*
 * Base page that lists material groups. A subclass supplies configure, getConfigPath, parseGroups
 * and finishWithResult; this class builds the views in code, parses the config into groups on the
 * calling thread and shows them in a vertical list. onCreateView runs initViews, which calls
 * configure before anything reads the config, then loadGroups, which scrolls back to selectedId. A
 * row tap sends the group to GroupInfoDetailActivity for a result, and an OK result carries the
 * picked id to finishWithResult.
 */
package com.velritia.collage.ui.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.databinding.ViewGroupMaterialLandBinding;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.bumptech.glide.Glide;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.GroupBaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A material library page: the groups a config lists (name, cover, item count, VIP flag). A tap
 * opens the group's detail page; when that page reports a group as picked, finishWithResult gets
 * its id.
 */
public abstract class HomeGroupInfoFragment extends BaseLibFragment {
    /** Which library this is (2 = backgrounds). */
    protected int libType;
    /** Key of the config this library reads. */
    protected String configKey;

    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;
    /**
     * Backing list of the adapter; loadGroups clears and refills it, then notifies the adapter.
     */
    protected final List<GroupBaseInfo<? extends BaseResInfo>> groups = new ArrayList<>();
    private GroupAdapter adapter;

    protected abstract List<GroupBaseInfo<? extends BaseResInfo>> parseGroups(String jsonConfig);

    /** The config's text. */
    protected abstract String getConfigPath();

    protected abstract void configure();

    protected abstract void finishWithResult(int selectGroupId);

    /**
     * Null counts as not VIP.
     */
    protected boolean isVipGroup(GroupBaseInfo groupInfo) {
        return groupInfo != null && groupInfo.isVip();
    }

    protected boolean hasPatternInfo(GroupBaseInfo<? extends BaseResInfo> groupInfo) {
        // Defaults to false, so every row shows the download button unless a subclass overrides
        // this.
        return false;
    }

    protected int getBgCount(@NonNull GroupBaseInfo<? extends BaseResInfo> groupInfo) {
        // Counts the items, with a null list counting as zero.
        return groupInfo.items == null ? 0 : groupInfo.items.size();
    }

    /**
     * Scrolls to the group with that id.
     */
    protected void selectGroup(int groupId) {
        // The first match wins; an id that is not in the list leaves the selection and the scroll
        // unchanged.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).groupId == groupId) {
                setSelectedId(groupId);
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(i);
                }
                return;
            }
        }
    }

    protected void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    protected void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        initViews(root);
        return root;
    }

    protected void initViews(View root) {
        // configure runs first so that subclass fields such as libType and configKey are set
        // before loadGroups reads the config.
        configure();
        recyclerView = new RecyclerView(root.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        adapter = new GroupAdapter();
        recyclerView.setAdapter(adapter);
        progressBar = new ProgressBar(root.getContext());
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.gravity = android.view.Gravity.CENTER;
        ((ViewGroup) root).addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) root).addView(progressBar, progressParams);
        // Must come after the adapter is set, because loadGroups notifies it.
        loadGroups();
    }

    protected void loadGroups() {
        onBeforeLoad();
        showProgress();
        // Parsing runs on the calling thread, so the progress bar is shown and hidden in the same
        // pass; a null result leaves the list empty.
        groups.clear();
        List<GroupBaseInfo<? extends BaseResInfo>> parsed = parseGroups(getConfigPath());
        if (parsed != null) {
            groups.addAll(parsed);
        }
        adapter.notifyDataSetChanged();
        hideProgress();
        // A negative selectedId means there is nothing to restore.
        if (selectedId >= 0) {
            selectGroup(selectedId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GroupInfoDetailActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // A result without the extra passes -1.
            finishWithResult(data.getIntExtra(PhotoResultEditorActivity.EXTRA_RESULT_VALUE, -1));
        }
    }

    private class GroupAdapter extends RecyclerView.Adapter<GroupHolder> {
        @NonNull
        @Override
        public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GroupHolder(ViewGroupMaterialLandBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
            GroupBaseInfo<? extends BaseResInfo> group = groups.get(position);
            holder.binding.tvName.setText(group.groupName);
            holder.binding.tvCount.setText(String.valueOf(getBgCount(group)));
            holder.binding.ivRateFlag.setVisibility(isVipGroup(group) ? View.VISIBLE : View.GONE);
            // The new flag is always hidden here.
            holder.binding.ivNewFlag.setVisibility(View.GONE);
            holder.binding.btnDownload.setVisibility(hasPatternInfo(group) ? View.GONE : View.VISIBLE);
            Glide.with(holder.binding.ivMainView).load(group.groupIcon).into(holder.binding.ivMainView);
            // The lambda captures this row's group, so a holder bound again gets a new listener.
            holder.binding.getRoot().setOnClickListener(v -> openGroup(group));
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }
    }

    private void openGroup(GroupBaseInfo<? extends BaseResInfo> group) {
        Activity activity = getActivity();
        // A fragment with no activity ignores the tap.
        if (activity == null) {
            return;
        }
        // The group is passed both through this static field and as an intent extra.
        GroupInfoDetailActivity.pendingGroupInfo = group;
        Intent intent = new Intent(activity, GroupInfoDetailActivity.class);
        intent.putExtra("LIB_GROUP_INFO", group);
        intent.putExtra("LIB_START_FOR_RESULT", true);
        startActivityForResult(intent, GroupInfoDetailActivity.REQUEST_CODE);
    }

    private static class GroupHolder extends RecyclerView.ViewHolder {
        final ViewGroupMaterialLandBinding binding;

        GroupHolder(ViewGroupMaterialLandBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
