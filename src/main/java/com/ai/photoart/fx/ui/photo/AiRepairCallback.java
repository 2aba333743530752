/*
 * Starts the AI repair tool on the activity's current result after a tool preview dialog closes,
 * and writes the repaired photo back into that result. onClose looks up the business's limit
 * condition and then does one of three things: it asks for a VIP unlock and re-runs onClose when
 * granted, it charges credits before running the tool, or it runs the tool at once.
 * showAiRepairTool opens the generate dialog with the result's photo, business type and gender.
 * onRepairDone stores the output path on the shared paramsResult, turns the repair view on and
 * redraws. Each step reads activity.paramsResult, so each returns early when that is null or the
 * activity is closing.
 */
package com.ai.photoart.fx.ui.photo;

import android.util.Pair;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.AiRepairConfig;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.ui.tools.PhotoToolGenerateDialogFragment;

import com.ai.photoart.fx.common.utils.EventTracker;

class AiRepairCallback implements ToolPreviewDialogFragment.OnCloseListener {

    /**
     * Activity whose paramsResult this callback reads and changes; it is held for as long as this
     * listener lives.
     */
    final PhotoGenerateListActivity activity;
    /**
     * Business type of the repair tool; it selects the limit condition and is sent as the tool's
     * business type, while the config's own business type comes from the result's style.
     */
    final String businessType;

    AiRepairCallback(final PhotoGenerateListActivity activity, final String businessType) {
        this.activity = activity;
        this.businessType = businessType;
    }

    @Override
    public void onClose() {
        // The tool works on the current result, so with no result, or with a closing activity,
        // there is nothing to repair.
        if (activity.paramsResult == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // Deferred so the credit branch can hand it to consumeCredits instead of running it
        // immediately.
        Runnable runnable = () -> showAiRepairTool(businessType);

        // The limit comes from the business found for this type, not from the result's style.
        LimitCondition condition = LimitCondition.obtain(PhotoStyleCache.getInstance().findBusiness(businessType));
        // The VIP type value is what checkLimit takes here, the same value the activity's
        // checkLimitAndGenerate passes.
        int dailyCount = SettingsManager.getVipType(activity);
        // Result 1 needs an unlock and 2 needs a credit charge; any other value lets the tool run
        // at once.
        switch (condition.checkLimit(dailyCount)) {
            case 1:
                // Passing onClose as the continuation re-runs the whole check after the unlock, so
                // the limit is evaluated again rather than assumed lifted.
                activity.showVipUnlock(
                        StringFogHelper.decode("", ""),
                        businessType,
                        this::onClose
                );
                break;
            case 2:
                // The credit count is negated, so consumeCredits receives a negative amount; the
                // tool opens only through the runnable given to that call.
                activity.consumeCredits(
                        -condition.getCreditNum(),
                        StringFogHelper.decode("", ""),
                        StringFogHelper.decode("", ""),
                        runnable
                );
                break;
            default:
                runnable.run();
                break;
        }
    }

    private void onRepairDone(PhotoToolParamsResult result) {
        // The activity may have closed, or may have dropped its result, while the tool ran.
        if (
                activity.paramsResult == null || activity.isDestroyed() || activity.isFinishing()
        ) {
            return;
        }

        AnalyticsHelper.logEvent(
                StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), activity.paramsResult.getPhotoStyle().getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), activity.paramsResult.getPhotoStyle().getStyleId()),
                new Pair<>(
                        StringFogHelper.decode("", ""),
                        StringFogHelper.decode("", "")
                )
        );

        // The repaired path is kept next to the original photo path rather than replacing it, so
        // the result screen's toggle can switch between the two.
        activity.paramsResult.setAiRepairPhotoPath(result.getPhotoPath());
        activity.paramsResult.setAiRepairOn(true);
        // Because aiRepairOn is now true, showResult loads the repaired path into the result
        // image.
        activity.showResult(activity.paramsResult);
    }

    private void showAiRepairTool(String businessType) {
        AnalyticsHelper.logEvent(
                StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), activity.paramsResult.getPhotoStyle().getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), activity.paramsResult.getPhotoStyle().getStyleId()),
                new Pair<>(
                        StringFogHelper.decode("", ""),
                        StringFogHelper.decode("", "")
                )
        );

        // Counted as a generate click, like the style clicks in the activity.
        EventTracker.getInstance().logEvent(EventTracker.EventName.GENERATE_CLICK);

        PhotoStyle photoStyle = activity.paramsResult.getPhotoStyle();
        // The config carries the style's business type and the result's gender; the output arrives
        // later in onRepairDone.
        AiRepairConfig params = new AiRepairConfig();
        params.setBusinessType(photoStyle.getBusinessType());
        params.setGender(activity.paramsResult.getGender());

        // The source image is the current result photo, not the original face photo.
        PhotoToolGenerateDialogFragment.showGenerateDialog(
                activity.getSupportFragmentManager(),
                new PhotoToolParamsOrigin(
                        businessType,
                        activity.paramsResult.getPhotoPath(),
                        params
                ),
                this::onRepairDone);
    }

}
