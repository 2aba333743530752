/*
 * Wraps Google UMP consent requests and keeps a local record of consent. requestConsent asks UMP
 * for updated consent info and shows the consent form when UMP requires it. It saves a flag when
 * the form closes without error and publishes a ConsentEvent on the RxBus, which AdConfig waits
 * for before starting MobileAds. hasStoredConsent checks the default preferences for a stored
 * string and falls back to the saved flag. One shared instance caches the ConsentInformation, and
 * the preferences object is opened lazily.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.settings.LenientPreferences;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.vellaria.ad.util.DeviceUtils;

import com.ai.photoart.fx.common.RxBus;
import com.vellaria.ad.event.ConsentEvent;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Manages user consent through Google's UMP (User Messaging Platform) SDK.
 */
public class ConsentHelper {

    private static ConsentHelper instance;
    /**
     * Static, so the preferences object opened by getPrefs is created once and shared.
     */
    private static SharedPreferences prefs;
    /**
     * Held weakly so the helper does not keep the Activity alive. requestConsent replaces it only
     * when it is empty or already cleared.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Cached by getConsentInfo and by both request methods. Whichever Context or Activity reaches
     * it first supplies the instance used afterwards.
     */
    private ConsentInformation consentInfo;
    private final String prefKeyA = StringFogHelper.decode("", "");
    private final String prefKeyB = StringFogHelper.decode("", "");

    /**
     * Preference key for the boolean that saveConsent writes and hasConsent reads.
     */
    private final String consentKey = StringFogHelper.decode("", "");

    /**
     * isTestDevice compares the device country against these entries, ignoring case.
     */
    private final String[] testDeviceHashes = {
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", ""),
            StringFogHelper.decode("", "")
    };

    private SharedPreferences getPrefs() {
        try {
            // Needs AdConfig.appContext to be set by AdConfig.init. If opening throws, the error
            // is printed, the field stays null and null is returned.
            if (null == prefs) {
                prefs = new LenientPreferences(AdConfig.appContext.getSharedPreferences(LenientPreferences.fileName(StringFogHelper.decode("", ""), ConsentHelper.class), Context.MODE_PRIVATE));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return prefs;
    }

    public static ConsentHelper getInstance() {
        // Double-checked locking creates a single shared instance.
        if (null == instance) {
            synchronized (ConsentHelper.class) {
                if (null == instance) {
                    instance = new ConsentHelper();
                }
            }
        }
        return instance;
    }

    private static void runAfterConsent(Runnable afterConsentRunnable) {
        StringFogHelper.decode("", "");
        StringFogHelper.decode("", "");
        // Used for both success and failure in requestConsentWithCallback, so the runnable runs
        // either way. A null runnable is skipped.
        if (null != afterConsentRunnable) {
            afterConsentRunnable.run();
        }
    }

    private static void ignoreFormError(FormError formError) {
        // Do nothing
    }

    private static void logFormError(FormError formError) {
        // Used as the dismiss listener of the privacy options form. A null error means the form
        // closed without error.
        if (null != formError) {
            StringFogHelper.decode("", "");
            new StringBuilder().append(StringFogHelper.decode("", ""))
                    .append(formError.getMessage());
        }
    }

    private void showConsentForm(Activity activity) {
        // loadAndShowConsentFormIfRequired shows nothing when UMP needs no form, and it still
        // calls the dismiss listener.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                activity,
                new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(@Nullable FormError formError) {
                        StringFogHelper.decode("", "");
                        StringFogHelper.decode("", "");
                        // Consent is saved only when the form closes without an error. The
                        // ConsentEvent below is published in both cases, so a deferred start in
                        // AdConfig goes ahead even after an error.
                        if (formError != null) {
                            StringFogHelper.decode("", "");
                            String.format(StringFogHelper.decode("", ""),
                                    Integer.valueOf(formError.getErrorCode()), formError.getMessage());
                        } else {
                            // Save consent data on successful interaction.
                            saveConsent();
                        }
                        RxBus.getInstance().publish(ConsentEvent.of());
                    }
                });
    }

    /**
     * Checks if valid consent data exists.
     *
     * @param ctx App context
     * @return true if consent data exists
     */
    public boolean hasStoredConsent(Context ctx) {
        // Reads the app's default preferences, not the private file used by getPrefs. A non-empty
        // stored string is enough; otherwise the flag from saveConsent decides.
        SharedPreferences prefs = new LenientPreferences(PreferenceManager.getDefaultSharedPreferences(ctx));
        String consentString = prefs.getString(StringFogHelper.decode("", ""), null);
        StringFogHelper.decode("", "");
        new StringBuilder().append(StringFogHelper.decode("", ""))
                .append(consentString);
        return !TextUtils.isEmpty(consentString) || hasConsent();
    }

    /**
     * Retrieves the consent information instance.
     *
     * @param ctx the app context
     * @return ConsentInformation instance
     */
    public ConsentInformation getConsentInfo(Context ctx) {
        // Created on the first call and reused afterwards, even if a different Context is passed
        // later.
        if (null == consentInfo) {
            consentInfo = UserMessagingPlatform.getConsentInformation(ctx);
        }
        return consentInfo;
    }

    /**
     * Indicates whether valid consent data exists.
     *
     * @return true if consent was given
     */
    public boolean hasConsent() {
        return getPrefs().getBoolean(consentKey, false);
    }

    /**
     * Checks whether the device's country code is one of the listed entries.
     */
    public boolean isTestDevice(Context context) {
        String country2 = DeviceUtils.getCountry2(context);
        StringFogHelper.decode("", "");
        new StringBuilder().append(StringFogHelper.decode("", "")).append(country2);
        AdEventLogger.logKeyValueEvent(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), country2);
        // A null or empty country returns false without checking the list. Both sides are
        // lowercased before equalsIgnoreCase, so letter case plays no part.
        if (!TextUtils.isEmpty(country2)) {
            for (int i = 0; i < testDeviceHashes.length; i++) {
                if (testDeviceHashes[i].toLowerCase(Locale.ENGLISH)
                        .equalsIgnoreCase(country2.toLowerCase(Locale.ENGLISH))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Determines whether ad privacy options are to be shown.
     *
     * @param context app context
     * @return true if privacy options are required
     */
    public boolean isPrivacyOptionsRequired(Context context) {
        // Reflects the status from the latest consent info update. Before any update UMP reports
        // the status as unknown, so this returns false.
        return getConsentInfo(context).getPrivacyOptionsRequirementStatus() ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /**
     * Records user's consent to preferences.
     */
    public void saveConsent() {
        // Written after the consent form closes without an error. Nothing in this class clears it,
        // resetConsent included.
        getPrefs().edit().putBoolean(consentKey, true).apply();
    }

    /**
     * Requests consent for ads from the user.
     *
     * @param mActivity the current foreground activity
     */
    public void requestConsent(Activity mActivity) {
        // A stored Activity that is still alive is kept. The early return below happens only when
        // no live Activity was stored and mActivity is null.
        if (null == activityRef || null == activityRef.get()) {
            activityRef = new WeakReference<>(mActivity);
        }
        if (null == activityRef.get()) {
            return;
        }
        StringFogHelper.decode("", "");
        StringFogHelper.decode("", "");
        new ConsentDebugSettings.Builder(mActivity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId(StringFogHelper.decode("", ""))
                .build();
        // The request parameters tag the user as not under the age of consent.
        ConsentRequestParameters mParams = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        if (null == consentInfo) {
            consentInfo = UserMessagingPlatform.getConsentInformation(mActivity);
        }
        // Captured before the request is sent, so both listeners can report the elapsed time in
        // whole seconds.
        final long startTime = System.currentTimeMillis();
        consentInfo.requestConsentInfoUpdate(
                mActivity,
                mParams,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // Report how long the consent info update took, in seconds
                        long mDelay = (System.currentTimeMillis() - startTime) / 1000;
                        String grpTime = String.valueOf(mDelay);
                        // Delays of up to 15 s are reported as the exact number. Longer delays are
                        // grouped into 5-second bands. Example: 23999 ms gives 23 s, then
                        // 5*(23/5)=20 and 20+5=25, so the label is 20, a separator, then 25.
                        if (mDelay > 15) {
                            // factored by 5s
                            grpTime = (5 * (mDelay / 5)) + StringFogHelper.decode("", "") +
                                    (5 + (5 * (mDelay / 5)));
                        }
                        // The form step that follows publishes the ConsentEvent when the form is
                        // dismissed. On this path the event therefore waits until the user closes
                        // the form or UMP skips it.
                        AdEventLogger.logTwoKeyEvent(StringFogHelper.decode("", ""),
                                StringFogHelper.decode("", ""),
                                StringFogHelper.decode("", ""),
                                StringFogHelper.decode("", ""), grpTime);
                        StringFogHelper.decode("", "");
                        new StringBuilder().append(StringFogHelper.decode("", "")).append(grpTime);
                        StringFogHelper.decode("", "");
                        StringFogHelper.decode("", "");
                        // Consent can now be loaded if required.
                        showConsentForm(mActivity);
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(@NonNull FormError formError) {
                        long mDelay = (System.currentTimeMillis() - startTime) / 1000;
                        String grpTime = String.valueOf(mDelay);
                        if (mDelay > 15) {
                            grpTime = (5 * (mDelay / 5)) + StringFogHelper.decode("", "") +
                                    (5 + (5 * (mDelay / 5)));
                        }
                        AdEventLogger.logTwoKeyEvent(StringFogHelper.decode("", ""),
                                StringFogHelper.decode("", ""),
                                StringFogHelper.decode("", ""),
                                StringFogHelper.decode("", ""), grpTime);
                        StringFogHelper.decode("", "");
                        new StringBuilder().append(StringFogHelper.decode("", "")).append(grpTime);
                        // No form is shown on failure, but the ConsentEvent is still published, so
                        // AdConfig's deferred start is not left waiting.
                        RxBus.getInstance().publish(ConsentEvent.of());
                        StringFogHelper.decode("", "");
                        new StringBuilder().append(StringFogHelper.decode("", ""))
                                .append(formError.getMessage());
                    }
                });
        // Checked right after the asynchronous request is started, so it reflects consent known
        // from an earlier update. When true, the ConsentEvent is published now, and a listener may
        // publish another later.
        if (consentInfo.canRequestAds()) {
            // Ads can already be requested with the existing consent
            RxBus.getInstance().publish(ConsentEvent.of());
            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");
        } else {
            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");
        }
    }

    /**
     * Requests user consent.
     *
     * @param mActivity the current activity
     */
    public void requestConsentWithCallback(Activity mActivity, final Runnable afterConsentRunnable) {
        // Unlike requestConsent, this puts the debug settings into the request, shows no form and
        // publishes no ConsentEvent. It only runs the callback once the update finishes, whether
        // it succeeded or failed.
        ConsentDebugSettings mDebugSettings = new ConsentDebugSettings.Builder(mActivity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId(StringFogHelper.decode("", ""))
                .build();
        ConsentRequestParameters mParams = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .setConsentDebugSettings(mDebugSettings)
                .build();
        if (null == consentInfo) {
            consentInfo = UserMessagingPlatform.getConsentInformation(mActivity);
        }
        consentInfo.requestConsentInfoUpdate(
                mActivity,
                mParams,
                () -> runAfterConsent(afterConsentRunnable),
                formError -> runAfterConsent(afterConsentRunnable));
    }

    /**
     * Resets consent settings.
     */
    public void resetConsent(Context context) {
        // Resets only UMP's stored consent state. The saveConsent flag and the default-preferences
        // string are left as they are, so hasStoredConsent can still return true.
        getConsentInfo(context).reset();
    }

    public void showPrivacyOptions(Activity activity) {
        // The form's dismiss result only reaches logFormError. No consent flag is saved and no
        // event is published.
        UserMessagingPlatform.showPrivacyOptionsForm(activity, ConsentHelper::logFormError);
    }
}
