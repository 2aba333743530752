/*
 * Shows one material group in a GroupInfoDetailFragment, under a title picked from the group type.
 * start stores the group in the static pendingGroupInfo and also parcels it into the intent.
 * onCreate reads the intent extras, then builds the views and the fragment, preferring the static
 * object while it is set. onDestroy clears the static field, and the parceled group is saved with
 * the instance state.
 */
package com.velritia.collage.ui.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.ad.util.DebugLog;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.GroupBaseInfo;

/**
 * 通用的素材详情页面
 */
public class GroupInfoDetailActivity extends BaseActivity {

    private static final String TAG = "MaterialDetailActivity";

    private static final String EXTRA_GROUP_TYPE = "GROUP_TYPE";
    private static final String EXTRA_GROUP_INFO = "LIB_GROUP_INFO";
    private static final String EXTRA_START_FOR_RESULT = "LIB_START_FOR_RESULT";

    public static final int REQUEST_CODE = 1200;

    /**
     * Shared across instances: set by start and cleared in onDestroy, so while it is set the
     * fragment gets the caller's own object rather than the one read from the intent.
     */
    public static GroupBaseInfo<? extends BaseResInfo> pendingGroupInfo;

    private boolean startForResult = false;

    private GroupBaseInfo<? extends BaseResInfo> groupInfo;

    private int groupType = 0;

    private GroupInfoDetailFragment detailFragment;

    private TextView titleView;

    private void showDetailFragment() {
        // The fragment is built from the static pendingGroupInfo set by start, or from the
        // groupInfo read from the intent when that has been cleared.
        detailFragment = GroupInfoDetailFragment.newInstance(startForResult,
                pendingGroupInfo != null ? pendingGroupInfo : groupInfo);
        // commitAllowingStateLoss commits even after the activity state has been saved, where a
        // plain commit would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container,detailFragment)
                .commitAllowingStateLoss();
    }

    private void initViews() {
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            onBackClick(v);
        });

        titleView = findViewById(R.id.tv_lib);
        // Group type 0 titles the page as stickers, 2 as backgrounds, and any other value as
        // filters.
        titleView.setText(groupType == 0 ? R.string.sticker : (
                groupType == 2 ? R.string.backgrounds : R.string.filter));

        showDetailFragment();
    }


    private void onBackClick(View v) {
        finish();
    }


    private void readIntentExtras() {
        try {
            // Any exception while reading the extras is printed and reported to Crashlytics;
            // groupType then stays 0, and startForResult may keep its false default.
            groupInfo = getIntent().getParcelableExtra(EXTRA_GROUP_INFO);
            startForResult = getIntent().getBooleanExtra(EXTRA_START_FOR_RESULT,false);
            if (groupInfo != null) {
                groupType = groupInfo.groupType;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void start(Activity activity, GroupBaseInfo<? extends BaseResInfo> groupInfo, boolean startForResult) {
        pendingGroupInfo = groupInfo;
        Intent intent = new Intent(activity,GroupInfoDetailActivity.class);
        // The group type extra is written here, but readIntentExtras takes the type from the
        // parceled group instead.
        intent.putExtra(EXTRA_GROUP_TYPE,groupInfo.groupType);
        intent.putExtra(EXTRA_GROUP_INFO,groupInfo);
        intent.putExtra(EXTRA_START_FOR_RESULT,startForResult);
        // Only the for-result launch uses REQUEST_CODE 1200, so only then is the caller's
        // onActivityResult tied to this page.
        if (startForResult) {
            activity.startActivityForResult(intent,REQUEST_CODE);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_detail);
        // Extras must be read first, because initViews uses groupType for the title and
        // startForResult and groupInfo for the fragment.
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pendingGroupInfo = null;
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        DebugLog.logError(TAG + " onRestoreInstanceState");
        // This runs after onCreate has already built the fragment, and it only fills groupInfo
        // when the intent gave none, so the next onSaveInstanceState can store it again.
        if (groupInfo == null) {
            groupInfo = savedInstanceState.getParcelable(EXTRA_GROUP_INFO);
            DebugLog.logError(TAG + " restore groupInfo >>>> " + (groupInfo == null ? "null" : "groupInfo"));
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_GROUP_INFO,groupInfo);
    }

}
