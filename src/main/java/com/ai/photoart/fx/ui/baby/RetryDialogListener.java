package com.ai.photoart.fx.ui.baby;

import android.text.TextUtils;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.StringUtils;

class RetryDialogListener implements CommonDialogFragment.DialogActionListener {

    final BabyPredictionGenerateActivity activity;

    RetryDialogListener(final BabyPredictionGenerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryClick() {
        activity.gender = StringUtils.decrypt("", "").equals(activity.gender)
                ? StringUtils.decrypt("", "")
                : StringUtils.decrypt("", "");
        // 如果已生成
        if (activity.generatedResults.containsKey(activity.gender)) {
            activity.refreshUi();
        } else {
            // 没生成过
            // 返回上一级
            activity.finish();
        }
    }

    @Override
    public void onRetry() {
        String genderResult = activity.generatedResults.get(activity.gender);
        if (TextUtils.isEmpty(genderResult)) {
            activity.requestGeneration();
        }
    }
}
