/*
 * Acts on the retry dialog of BabyPredictionGenerateActivity by reading and changing the
 * activity's package-private gender and result cache.
 */
package com.ai.photoart.fx.ui.baby;

import android.text.TextUtils;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.StringFogHelper;

class RetryDialogListener implements CommonDialogFragment.CommonDialogCallback {

    final BabyPredictionGenerateActivity activity;

    RetryDialogListener(final BabyPredictionGenerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // Cancel flips the selection: the suffix-32 key becomes the suffix-31 key, and any other
        // value, null included, becomes the suffix-32 key. That gender's cached result is shown if
        // one exists; otherwise the screen closes.
        activity.gender = (StringFogHelper.decode("", "") + 32).equals(activity.gender)
                ? StringFogHelper.decode("", "") + 31
                : StringFogHelper.decode("", "") + 32;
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
    public void onOther() {
        // Retry sends a new request only while the current gender still has no result.
        String genderResult = activity.generatedResults.get(activity.gender);
        if (TextUtils.isEmpty(genderResult)) {
            activity.requestGeneration();
        }
    }
}
