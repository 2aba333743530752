/*
 * Gathers device facts: a region code, a persisted device id, a fallback UUID, the advertising id
 * and one line read from a URL. getDeviceId first uses the id stored by PrefsStore, then the
 * advertising id, then the Android id on API levels above P, then getOrCreateUuid, and it
 * lowercases and stores the first non-empty result. The advertising id and the remote value load
 * on RxJava background schedulers and are saved or cached through PrefsStore, so a first call can
 * return before the value exists.
 */
package com.vellaria.ad.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ai.photoart.fx.StringFogHelper;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DeviceUtils {

    /**
     * Static-only helper; the constructor throws so even reflective instantiation fails.
     */
    private DeviceUtils() {
        throw new UnsupportedOperationException(StringFogHelper.decode("", ""));
    }

    /**
     * Masks each byte with 255 so negative bytes become 128..255 before hex conversion. A
     * single-digit result gets a decoded string prepended. For example, byte -1 becomes "ff", and
     * the joined text is then uppercased to "FF".
     */
    private static String toHex(byte[] btData) {
        StringBuilder sb = new StringBuilder();

        int t = btData.length;
        for (int n = 0; n < t; n++) {
            String stmp = Integer.toHexString(btData[n] & 255);
            if (stmp.length() == 1) {
                sb.append(StringFogHelper.decode("", ""));
            }
            sb.append(stmp);
        }
        return sb.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * Any exception is printed and leaves the empty string; the lookup itself can still return
     * null.
     */
    private static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(
                    context.getContentResolver(), StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    // Reads the mobile country code from a system property and maps it to a country code
    @SuppressLint("PrivateApi")
    private static String getCountryFromMcc() {
        // Parses the first three characters of a reflectively read system property as an integer
        // and maps it. Unknown codes hit default and return null. A null, short or non-numeric
        // property throws inside the try, and the catch also ends in null.
        try {
            String mcc;
            Class<?> telephonySystemProperties = Class.forName(StringFogHelper.decode("", ""));
            Method getProperty = telephonySystemProperties.getMethod(StringFogHelper.decode("", ""), String.class);

            mcc = (String) getProperty.invoke(telephonySystemProperties,
                    StringFogHelper.decode("", ""));
            // 310, 311, 312 and 316 all share one result, and the default arm's place among the
            // cases does not affect matching.
            return switch (Integer.parseInt(mcc.substring(0, 3))) {
                case 232 -> StringFogHelper.decode("", "");

                case 204 -> StringFogHelper.decode("", "");

                case 262 -> StringFogHelper.decode("", "");

                case 310, 311, 312, 316 -> StringFogHelper.decode("", "");

                default -> null;
                case 330 -> StringFogHelper.decode("", "");

                case 414 -> StringFogHelper.decode("", "");

                case 434 -> StringFogHelper.decode("", "");

                case 450 -> StringFogHelper.decode("", "");

                case 455 -> StringFogHelper.decode("", "");

                case 460 -> StringFogHelper.decode("", "");

                case 619 -> StringFogHelper.decode("", "");

                case 634 -> StringFogHelper.decode("", "");

                case 283 ->
 StringFogHelper.decode("", "");

                case 255 -> StringFogHelper.decode("", "");

                case 247 -> StringFogHelper.decode("", "");
            };
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same lookup as getCountryCode; each substitutes its own decoded default when getRegionCode
     * returns an empty string.
     */
    public static String getCountry2(Context context) {
        String country = getRegionCode(context);
        if (TextUtils.isEmpty(country)) {
            country = StringFogHelper.decode("", "");
        }
        return country;
    }

    public static String getCountryCode(Context context) {
        String country = getRegionCode(context);
        if (TextUtils.isEmpty(country)) {
            country = StringFogHelper.decode("", "");
        }
        return country;
    }

    /**
     * Returns the first value that is exactly two characters long: SIM country, then a
     * network-based code, then the first configured locale's country. The network-based code is
     * the MCC mapping on CDMA phones or the network country otherwise. The result is never null;
     * it is an empty string when all three fail, and its case is left as the source gives it.
     */
    public static String getRegionCode(Context context) {
        TelephonyManager tm =
                (TelephonyManager) context.getSystemService(StringFogHelper.decode("", ""));

        String regionCode;

        // Try to get country from Telephony Manager
        if (tm != null) {
            // Query first getSimCountryIso()
            regionCode = tm.getSimCountryIso();
            if (regionCode != null && regionCode.length() == 2) {
                return regionCode;
            }

            // CDMA phones take the country from the MCC property instead of getNetworkCountryIso.
            if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                regionCode = getCountryFromMcc();
            } else {
                regionCode = tm.getNetworkCountryIso();
            }
            if (regionCode != null && regionCode.length() == 2) {
                return regionCode;
            }
        }

        // If network country not available (tablets maybe), get country code from the configuration locale
        regionCode = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        if (regionCode != null && regionCode.length() == 2) {
            return regionCode;
        }

        // If everything else is unavailable, fall back to an empty string
        regionCode = "";

        return regionCode;
    }

    public static String getDeviceId(Context context) {
        String deviceId = PrefsStore.getDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        // On a first call this is normally the empty initial value, because the lookup is
        // scheduled and not awaited. In that case the code falls through to the Android id or the
        // UUID.
        deviceId = getAdvertisingId(context);

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getAndroidIdIfAvailable(context);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getOrCreateUuid(context);
            }
        }

        // Only a non-empty id is lowercased and saved, so later calls return it from PrefsStore
        // without repeating the lookups.
        if (!TextUtils.isEmpty(deviceId)) {
            deviceId = deviceId.toLowerCase();
            PrefsStore.saveDeviceId(context, deviceId);
        }
        return deviceId;
    }

    /**
     * Appends the last digit of each Build field's length to a decoded prefix; for example, a
     * MODEL of length 13 adds 3. The digit string's hashCode and SERIAL's hashCode become the two
     * halves of the UUID. Any exception yields an empty string.
     */
    private static String buildPseudoUuid() {
        try {
            String id = StringFogHelper.decode("", "")
                    + Build.BOARD.length() % 10
                    + Build.BRAND.length() % 10
                    + Build.DEVICE.length() % 10
                    + Build.HARDWARE.length() % 10
                    + Build.ID.length() % 10
                    + Build.MODEL.length() % 10
                    + Build.PRODUCT.length() % 10
                    + Build.SERIAL.length() % 10;

            return new UUID(id.hashCode(), Build.SERIAL.hashCode()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Returns the stored UUID, or joins the available identifiers with decoded separators, digests
     * the text and hex-encodes it. The result is stored, so the value is derived once per install.
     */
    public static String getOrCreateUuid(Context context) {
        String uuid = PrefsStore.getUuid(context);
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }

        StringBuilder longString = new StringBuilder();
        String serial = getSerialPlaceholder(context);
        String androidId = getAndroidId(context);
        String sn = getSerialNumber();

        String uuidValue = buildPseudoUuid().replace(StringFogHelper.decode("", ""),
                "");

        if (serial != null && serial.length() > 0) {
            longString.append(serial);
            longString.append(StringFogHelper.decode("", ""));
        }

        if (androidId != null && androidId.length() > 0) {
            longString.append(androidId);
            longString.append(StringFogHelper.decode("", ""));
        }

        if (sn != null && sn.length() > 0) {
            longString.append(sn);
            longString.append(StringFogHelper.decode("", ""));
        }

        if (uuidValue != null && uuidValue.length() > 0) {
            longString.append(uuidValue);
        }

        uuid = longString.toString();
        if (longString.length() > 0) {
            try {
                uuid = toHex(digestBytes(longString.toString()));
                // digestBytes returns an empty array on failure and toHex turns that into an empty
                // string, so the raw joined text is used instead.
                if (uuid == null || uuid.length() <= 0) {
                    uuid = longString.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A random UUID is used only when every input was empty. Saving it keeps later calls
        // stable, since a new random value would differ each time.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace(StringFogHelper.decode("", ""),
                    "");
        }
        PrefsStore.saveUuid(context, uuid);
        return uuid;
    }

    public static String getAdvertisingId(Context context) {
        return getAdvertisingIdAsync(context, null);
    }

    /**
     * When an id is cached, runs the callback at once and returns the id. Otherwise schedules
     * loadAdvertisingId on the io scheduler and returns the array's initial empty string. Callers
     * that need the loaded id must read it from PrefsStore inside the callback.
     */
    public static String getAdvertisingIdAsync(Context context, Runnable runnable) {
        String adId = PrefsStore.getAdvertisingId(context);
        if (!TextUtils.isEmpty(adId)) {
            if (runnable != null) {
                runnable.run();
            }
            return adId;
        }

        final String[] advertisingId = new String[]{""};

        io.reactivex.schedulers.Schedulers.io().scheduleDirect(() ->
                loadAdvertisingId(context, advertisingId, runnable));
        return advertisingId[0];
    }

    /**
     * Algorithm and charset names come from decoded strings. Any failure, including an unknown
     * algorithm or charset, returns an empty array.
     */
    private static byte[] digestBytes(String data) {
        byte[] digestedBytes = {};
        try {
            MessageDigest e = MessageDigest.getInstance(StringFogHelper.decode("", ""));
            e.reset();
            e.update(data.getBytes(StringFogHelper.decode("", "")));
            digestedBytes = e.digest();
        } catch (Exception e) {
            return "".getBytes();
        }
        return digestedBytes;
    }

    @SuppressLint("HardwareIds")
    private static String getSerialPlaceholder(Context context) {
        return "";
    }

    /**
     * Only on API levels above 28. Older devices get null, which sends getDeviceId on to
     * getOrCreateUuid.
     */
    public static String getAndroidIdIfAvailable(Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return Settings.Secure.getString(context.getContentResolver(), StringFogHelper.decode("", ""));
        }
        return null;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Runs the callback at once when a remote value is already held in memory. Otherwise the fetch
     * and then the callback run on a new thread.
     */
    public static void ensureRemoteValue(Runnable complete) {
        if (!TextUtils.isEmpty(PrefsStore.getRemoteValue())) {
            if (complete != null) {
                complete.run();
            }
            return;
        }

        io.reactivex.schedulers.Schedulers.newThread().scheduleDirect(() -> fetchRemoteValue(complete));
    }

    private static String getSerialNumber() {
        String serialNumberValue = "";
        try {
            serialNumberValue = Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serialNumberValue;
    }

    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Runs on the background thread from getAdvertisingIdAsync. Any lookup failure leaves info
     * null and the id empty.
     */
    private static void loadAdvertisingId(Context context, String[] advertisingId, Runnable runnable) {
        AdvertisingIdClient.Info info = null;
        String result = null;
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IOException e) {
            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");
        } catch (GooglePlayServicesNotAvailableException e) {
            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");
        } catch (Exception e) {
            StringFogHelper.decode("", "");
            new StringBuilder().append(StringFogHelper.decode("", "")).append(e.toString());
        }
        String id = "";
        if (info != null) {
            id = info.getId();
        }
        // Keeps the id unless it equals a decoded sentinel, in which case result stays null. Only
        // a non-empty result is saved.
        if (TextUtils.isEmpty(id) || !StringFogHelper.decode("", "").equals(id)) {
            result = id;
        }
        if (!TextUtils.isEmpty(result)) {
            PrefsStore.saveAdvertisingId(context, result);
        }
        // The array slot is written before the callback runs, and the callback runs even when no
        // id was found.
        advertisingId[0] = result;
        if (runnable != null) {
            runnable.run();
        }
    }

    private static void fetchRemoteValue(Runnable complete) {
        try {
            URL url = new URL(StringFogHelper.decode("", ""));

            // Only the first line is read and trimmed. It is cached in memory only, so after a
            // process restart ensureRemoteValue fetches it again.
            String s = new BufferedReader(new InputStreamReader(url.openStream())).readLine().trim();
            if (!TextUtils.isEmpty(s)) {
                PrefsStore.setRemoteValue(s);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached after success or an IOException, so the callback still runs when the network
        // fails.
        if (complete != null) {
            complete.run();
        }
    }
}
