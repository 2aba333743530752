/*
 * Supplies the background-pattern hooks of HomeGroupInfoFragment. Groups are parsed with
 * PatternGroupParser from JSON text read out of a bundled asset. Background counts and presence
 * checks come from the pattern info that MaterialManager holds for each group id. A chosen group
 * id goes back to the calling activity as an OK result, and then that activity finishes.
 */
package com.velritia.collage.ui.lib;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.service.material.MaterialManager;
import com.velritia.collage.util.io.FileUtils;

import java.util.List;

/**
 * 背景图案素材的选择
 */
public class BackgroundLibFragment extends HomeGroupInfoFragment {

    @Override
    protected void hideProgress() {
        super.hideProgress();
    }

    @Override
    protected void finishWithResult(int selectGroupId) {
        // Marks the group as selected before returning it; when the fragment is no longer attached
        // to an activity, nothing is returned.
        selectGroup(selectGroupId);
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            // The result type is the decoded string with 10 appended; the filter and effect
            // libraries append 3 and 2 in the same way.
            intent.putExtra(PhotoResultEditorActivity.EXTRA_RESULT_TYPE, StringFogHelper.decode("", "") + 10);
            intent.putExtra(PhotoResultEditorActivity.EXTRA_RESULT_VALUE, selectGroupId);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    protected List<GroupBaseInfo<? extends BaseResInfo>> parseGroups(String jsonConfig) {
        return PatternGroupParser.parseGroups(jsonConfig);
    }

    /**
     * Returns the JSON text read from the asset itself, not a file path, and parseGroups receives
     * that text.
     */
    @Override
    protected String getConfigPath() {
        //加载本地配置
        return FileUtils.readAsset(getContext(), "config/json_home_pattern_config.json");
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);

    }

    /**
     * 返回Group中背景图的数量
     */
    @Override
    protected int getBgCount(@NonNull GroupBaseInfo<? extends BaseResInfo> groupInfo) {

        // Falls back to the base count when MaterialManager has no pattern info for the group id,
        // and gives 0 when the info exists but has no background list.
        PatternGroupInfo patternGroupInfo = MaterialManager.getInstance().getPatternInfo(groupInfo.groupId);
        if (patternGroupInfo == null) {
            return super.getBgCount(groupInfo);
        }

        if (patternGroupInfo.getBgInfos() != null) {
            return patternGroupInfo.getBgInfos().size();
        }
        return 0;
    }

    @Override
    protected boolean hasPatternInfo(GroupBaseInfo<? extends BaseResInfo> groupInfo) {
        // A group counts as having pattern info only when MaterialManager returns an entry for its
        // id.
        PatternGroupInfo patternGroupInfo = MaterialManager.getInstance().getPatternInfo(groupInfo.groupId);
        return patternGroupInfo != null;
    }

    @Override
    protected boolean isVipGroup(GroupBaseInfo groupInfo) {
        if (groupInfo == null) {
            return false;
        }
        return groupInfo.isVip();
    }

    @Override
    protected void configure() {
        libType = 2;

        configKey = "home_pattern_config";
    }
}
