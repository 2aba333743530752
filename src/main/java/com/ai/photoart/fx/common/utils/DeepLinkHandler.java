/*
 * Turns incoming launch links into a single pending style recommendation and reports each link and
 * its later outcome to analytics. handleLaunchIntent feeds the activity's intent data and any
 * Facebook app-link target into the shared instance. The three handle methods all funnel into
 * processLink, tagging the link with a source and an immediate-or-deferred type. The first link
 * that carries both required query parameters is kept with its value, source and type; later links
 * are only logged. Screens read the kept recommendation through getStyleRecommend, call consume to
 * hide it, and report outcomes through the track methods, which replay the stored link fields.
 */
package com.ai.photoart.fx.common.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.settings.SettingsManager;
import com.facebook.applinks.AppLinkData;
import com.quametix.common.utils.LogUtils;
import com.ai.photoart.fx.common.AppConfig;

public class DeepLinkHandler {

    private static DeepLinkHandler instance;

    private final String logTag = StringFogHelper.decode("", "");

    @Nullable
    private String linkValue;
    @Nullable
    private String linkSource;
    @Nullable
    private String linkType;

    @Nullable
    private PhotoStyleRecommend styleRecommend = null;

    private boolean consumed = false;

    /**
     * The plain intent URI is handled before the app-link target, and both can run on the same
     * launch; since only the first qualifying link is kept, the intent URI wins when both qualify.
     * Both are passed as not deferred.
     */
    public static void handleLaunchIntent(Activity launchActivity) {
        // Handle normal deep link
        Uri deepLinkUri = launchActivity.getIntent().getData();
        if (null != deepLinkUri) {
            getInstance().handleDeeplinkUri(deepLinkUri, false);
        }

        AppLinkData appLinkData = AppLinkData.createFromActivity(launchActivity);
        if (null != appLinkData && null != appLinkData.getTargetUri()) {
            getInstance().handleAppLinkUri(appLinkData.getTargetUri(), false);
        }
    }

    /**
     * Lazily creates the shared instance with double-checked locking; all link state lives on this
     * one object.
     */
    public static DeepLinkHandler getInstance() {
        if (null == instance) {
            synchronized (DeepLinkHandler.class) {
                if (null == instance) {
                    instance = new DeepLinkHandler();
                }
            }
        }

        return instance;
    }

    /**
     * Parses the link once and reads two independent groups of query parameters: a code, which is
     * applied even when the link carries no recommendation, and the recommendation fields. A null
     * value is parsed as an empty string instead of being passed to Uri.parse.
     */
    private void processLink(@Nullable String value, @Nullable String source, @Nullable String type) {
        LogUtils.logVerboseWithTag(logTag, StringFogHelper.decode("", "") + source + StringFogHelper.decode("", "") + type + StringFogHelper.decode("", "") + value);

        // Once a recommendation is held, later links are only logged, so they neither replace it
        // nor apply their code.
        if (null != styleRecommend) {
            trackLinkEvent(value, source, type, StringFogHelper.decode("", ""));
            return;
        }

        Uri uri = Uri.parse(null == value ? "" : value);

        // 处理Code
        String code = uri.getQueryParameter(StringFogHelper.decode("", ""));
        if (!TextUtils.isEmpty(code)) {
            // The event pairs the new code with the one AppConfig still holds, so it must be
            // logged before setCode runs; the code is then persisted and applied in memory.
            AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                    new Pair<>(StringFogHelper.decode("", ""), code),
                    new Pair<>(StringFogHelper.decode("", ""), AppConfig.getCode()));
            SettingsManager.CodeStore.setCode(App.context(), code);
            AppConfig.setCode(code);
        }

        // 处理推荐
        String actionType = uri.getQueryParameter(StringFogHelper.decode("", ""));
        String businessType = uri.getQueryParameter(StringFogHelper.decode("", ""));
        String styleId = uri.getQueryParameter(StringFogHelper.decode("", ""));

        // The style id is optional; only action type and business type decide whether the link
        // counts, and a link missing either leaves the stored link fields untouched.
        if (TextUtils.isEmpty(actionType) || TextUtils.isEmpty(businessType)) {
            // 缺少必要参数，不再记录有效推荐
            trackLinkEvent(value, source, type, StringFogHelper.decode("", ""));
            return;
        }

        // The link fields are stored only for the link that produced the recommendation, so
        // trackStoredLink later reports the same link that is being acted on.
        this.linkValue = value;
        this.linkSource = source;
        this.linkType = type;

        styleRecommend = new PhotoStyleRecommend();
        styleRecommend.setActionType(actionType);
        styleRecommend.setBusinessType(businessType);
        styleRecommend.setStyleId(styleId);

        trackLinkEvent(value, source, type, StringFogHelper.decode("", ""));
    }

    private void trackLinkEvent(@Nullable String value, @Nullable String source, @Nullable String type, @Nullable String message) {
        LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + value + StringFogHelper.decode("", "") + source + StringFogHelper.decode("", "") + type + StringFogHelper.decode("", "") + message);

        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), source),
                new Pair<>(StringFogHelper.decode("", ""), value),
                new Pair<>(StringFogHelper.decode("", ""), type),
                new Pair<>(StringFogHelper.decode("", ""), message));
    }

    /**
     * Reports an outcome for the kept link under the given event key; before any recommendation is
     * stored, every link and recommendation field goes out as null. It ignores the consumed flag,
     * so outcomes can still be reported after the recommendation is hidden.
     */
    private void trackStoredLink(@NonNull String eventKey, @Nullable String result) {
        String value = linkValue;
        String source = linkSource;
        String type = linkType;
        String actionType = null;
        String businessType = null;
        String styleId = null;

        if (null != styleRecommend) {
            actionType = styleRecommend.getActionType();
            businessType = styleRecommend.getBusinessType();
            styleId = styleRecommend.getStyleId();
        }

        LogUtils.logVerboseWithTag(eventKey, StringFogHelper.decode("", "") + value + StringFogHelper.decode("", "") + source + StringFogHelper.decode("", "") + type
                + StringFogHelper.decode("", "") + actionType + StringFogHelper.decode("", "") + businessType + StringFogHelper.decode("", "") + styleId + StringFogHelper.decode("", "") + result);

        AnalyticsHelper.logFirebaseEventWithPairs(eventKey,
                new Pair<>(StringFogHelper.decode("", ""), value),
                new Pair<>(StringFogHelper.decode("", ""), source),
                new Pair<>(StringFogHelper.decode("", ""), type),
                new Pair<>(StringFogHelper.decode("", ""), actionType),
                new Pair<>(StringFogHelper.decode("", ""), businessType),
                new Pair<>(StringFogHelper.decode("", ""), styleId),
                new Pair<>(StringFogHelper.decode("", ""), result)
        );
    }

    public void consume() {
        consumed = true;
    }

    @Nullable
    public PhotoStyleRecommend getStyleRecommend() {
        // Consuming is one-way: nothing here resets the flag, and processLink ignores new links
        // while a recommendation is held, so after consume this returns null for the rest of the
        // process.
        if (consumed) {
            return null;
        }

        return styleRecommend;
    }


    /**
     * The three handle methods differ only in the source tag and in the type picked by defer; the
     * string form may be null.
     */
    public void handleDeeplinkString(String deeplinkString, boolean defer) {
        processLink(deeplinkString, StringFogHelper.decode("", ""), defer ? StringFogHelper.decode("", "") : StringFogHelper.decode("", ""));
    }

    public void handleDeeplinkUri(@NonNull Uri deeplinkUri, boolean defer) {
        processLink(deeplinkUri.toString(), StringFogHelper.decode("", ""), defer ? StringFogHelper.decode("", "") : StringFogHelper.decode("", ""));
    }

    public void handleAppLinkUri(@NonNull Uri deeplinkUri, boolean defer) {
        processLink(deeplinkUri.toString(), StringFogHelper.decode("", ""), defer ? StringFogHelper.decode("", "") : StringFogHelper.decode("", ""));
    }

    /**
     * trackResult, trackNoResult and trackMessage differ only in event key and in whether a detail
     * string goes along; trackNoResult always sends a null result.
     */
    public void trackResult(@Nullable String styleDetail) {
        trackStoredLink(StringFogHelper.decode("", ""), styleDetail);
    }

    public void trackNoResult() {
        trackStoredLink(StringFogHelper.decode("", ""), null);
    }

    public void trackMessage(@Nullable String styleDetail) {
        trackStoredLink(StringFogHelper.decode("", ""), styleDetail);
    }

}
