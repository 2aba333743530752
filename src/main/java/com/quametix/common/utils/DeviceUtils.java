/*
 * Gathers device and locale facts for request headers: OS version, brand, model, screen size,
 * country code, device name and a device identifier. The identifier is read from PreferenceStore
 * first. Otherwise it comes from an advertising id, then a secure setting on Android 10 and later,
 * then a locally derived id that hashes hardware facts or falls back to a random UUID. The
 * advertising id and a remote value are fetched on RxJava schedulers and stored in PreferenceStore
 * when they arrive, so later calls can return them from the cache.
 */
package com.quametix.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ai.photoart.fx.StringFogHelper;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

import app.prefs.PreferenceStore;

public class DeviceUtils {

    private DeviceUtils() {
        throw new UnsupportedOperationException(StringFogHelper.decode("", ""));
    }

    /**
     * 字节数组转十六进制字符串
     */
    private static String toHex(byte[] buffer) {
        // Each byte is masked with 0xFF so negative bytes map to 0..255. For example, (byte)-1
        // gives "ff" rather than "ffffffff". One-digit values get a padding string appended first,
        // and the result is upper-cased with a fixed locale so it does not change with the device
        // language.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < buffer.length; i++) {
            String strHex = Integer.toHexString(buffer[i] & 0xFF);
            if (strHex.length() == 1) {
                builder.append(StringFogHelper.decode("", ""));
            }
            builder.append(strHex);
        }
        return builder.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * 读取系统安全设置值
     */
    private static String getSecureSetting(Context context) {
        String secureValue = "";
        try {
            // Settings.Secure.getString returns null when the setting is absent, and that null is
            // passed back unchanged.
            secureValue = Settings.Secure.getString(context.getContentResolver(),
                    StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return secureValue;
    }

    /**
     * 获得SDK的大版本号
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获得SDK的Release版本号信息
     */
    public static String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint("PrivateApi")
    private static String getMccCountry() {
        String country = null;

        try {
            // 需要反射
            Class<?> cs = Class.forName(StringFogHelper.decode("", ""));
            Method methodGet = cs.getMethod(StringFogHelper.decode("", ""), String.class);
            String operator = (String) methodGet.invoke(cs, StringFogHelper.decode("", ""));
            // 取前三位作为 MCC
            String mcc = operator.substring(0, 3);
            // Only the listed mobile country codes map to a value. Any other code, for example
            // 234, falls through to default and yields null.
            switch (Integer.parseInt(mcc)) {
                case 204:
                    country = StringFogHelper.decode("", "");
                    break;
                case 232:
                    country = StringFogHelper.decode("", "");
                    break;
                case 247:
                    country = StringFogHelper.decode("", "");
                    break;
                case 255:
                    country = StringFogHelper.decode("", "");
                    break;
                case 262:
                    country = StringFogHelper.decode("", "");
                    break;
                case 283:
                    country = StringFogHelper.decode("", "");
                    break;
                case 310:
                case 311:
                case 312:
                case 316:
                    country = StringFogHelper.decode("", "");
                    break;
                case 330:
                    country = StringFogHelper.decode("", "");
                    break;
                case 414:
                    country = StringFogHelper.decode("", "");
                    break;
                case 434:
                    country = StringFogHelper.decode("", "");
                    break;
                case 450:
                    country = StringFogHelper.decode("", "");
                    break;
                case 455:
                    country = StringFogHelper.decode("", "");
                    break;
                case 460:
                    country = StringFogHelper.decode("", "");
                    break;
                case 619:
                    country = StringFogHelper.decode("", "");
                    break;
                case 634:
                    country = StringFogHelper.decode("", "");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return country;
    }

    /**
     * 获取用户国家编码
     */
    public static String getCountryCode(Context context) {
        // A null context returns "" rather than null, so callers can test the result with isEmpty.
        if (context == null) {
            return "";
        }
        String countryIso = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringFogHelper.decode("", ""));
        if (tm != null) {
            countryIso = tm.getSimCountryIso();
            // A SIM code is accepted only if it has exactly two characters. Otherwise CDMA phones
            // use the reflection-based MCC table and all other phone types use the network's code.
            if (countryIso == null || countryIso.length() != 2 ) {
                if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                    countryIso = getMccCountry();
                } else {
                    countryIso = tm.getNetworkCountryIso();
                }
            }
        }
        // The result is checked again here, so anything other than a two-character string,
        // including null from getMccCountry, becomes "".
        if (countryIso != null && countryIso.length() == 2) {
            return countryIso;
        }
        return "";
    }

    /**
     * 获得设备唯一ID，依次尝试广告ID、系统设置值和本地生成的ID
     */
    public static String getDeviceId(Context context) {
        // A cached id takes precedence over every source, so once stored it stays fixed until the
        // stored value changes.
        String deviceId = PreferenceStore.getCachedKeyA(context);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        // getAdId returns the cached advertising id or whatever its background task has produced
        // by then. An empty result moves on to the secure setting and then to getUniqueId.
        deviceId = getAdId(context);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getSecureSettingOnQ(context);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getUniqueId(context);
            }
        }

        if (!TextUtils.isEmpty(deviceId)) {
            // toLowerCase uses the default locale. Only a non-empty id is cached.
            deviceId = deviceId.toLowerCase();
            PreferenceStore.setCachedKeyA(context, deviceId);
        }

        return deviceId;
    }

    public static String getDeviceName(Context context) {
        String deviceName = "";
        try {
            // Order: the global setting, then Build.DEVICE, then the two StringFilter passes, each
            // applied only to non-empty input. Any exception along the way returns "".
            deviceName = Settings.Global.getString(context.getContentResolver(), StringFogHelper.decode("", ""));
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = Build.DEVICE;
            }
            if (!TextUtils.isEmpty(deviceName)) {
                deviceName = StringFilter.replaceSpecialChars(deviceName);
                if (!TextUtils.isEmpty(deviceName)) {
                    deviceName = StringFilter.removeInvalidChars(deviceName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return deviceName;
    }

    private static String getBuildUuid() {
        String buildUuid = "";
        try {
            String deviceId = StringFogHelper.decode("", "");
            // Each field adds only its length mod 10, a single digit. For example, a 12-character
            // MODEL adds "2". The UUID takes its high bits from the hash of this digit string and
            // its low bits from the serial's hash.
            deviceId += (Build.BOARD.length() % 10);
            deviceId += (Build.BRAND.length() % 10);
            deviceId += (Build.DEVICE.length() % 10);
            deviceId += (Build.HARDWARE.length() % 10);
            deviceId += (Build.ID.length() % 10);
            deviceId += (Build.MODEL.length() % 10);
            deviceId += (Build.PRODUCT.length() % 10);
            deviceId += (Build.SERIAL.length() % 10);
            buildUuid = new UUID(deviceId.hashCode(), Build.SERIAL.hashCode()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildUuid;
    }

    public static String getUniqueId(Context context) {
        String uniqueId = PreferenceStore.getCachedKeyB(context);
        if (!TextUtils.isEmpty(uniqueId)) {
            return uniqueId;
        }

        StringBuilder builder = new StringBuilder();
        String macAddress = getMacAddress(context);
        String secureValue = getSecureSetting(context);
        String serialSn = getSerial();
        String buildUuid = getBuildUuid();
        // A string from StringFogHelper is removed from the UUID text before it is used.
        buildUuid = buildUuid.replace(StringFogHelper.decode("", ""), "");
        // Each non-empty source is appended followed by a separator. The build UUID goes last,
        // with no separator after it.
        if (macAddress != null && macAddress.length() > 0) {
            builder.append(macAddress);
            builder.append(StringFogHelper.decode("", ""));
        }

        if (secureValue != null && secureValue.length() > 0) {
            builder.append(secureValue);
            builder.append(StringFogHelper.decode("", ""));
        }

        if (serialSn != null && serialSn.length() > 0) {
            builder.append(serialSn);
            builder.append(StringFogHelper.decode("", ""));
        }

        if (buildUuid != null && buildUuid.length() > 0) {
            builder.append(buildUuid);
        }

        uniqueId = builder.toString();
        if (builder.length() > 0) {
            try {
                // The joined text is hashed and hex-encoded. If hashing failed, hash returns an
                // empty array, toHex gives "", and the raw joined text is kept instead.
                byte[] value = hash(builder.toString());
                uniqueId = toHex(value);
                if (uniqueId == null || uniqueId.length() <= 0) {
                    uniqueId = builder.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A random UUID is used only when no source produced any text. Whatever id results is
        // cached, so later calls return the same value.
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = UUID.randomUUID().toString().replace(StringFogHelper.decode("", ""), "");
        }
        PreferenceStore.setCachedKeyB(context, uniqueId);

        return uniqueId;
    }

    public static String getAdId(Context context) {
        String adId = PreferenceStore.getCachedKeyC(context);
        if (!TextUtils.isEmpty(adId)) {
            return adId;
        }

        // The one-element array lets the io-scheduler task write its result. This method reads
        // result[0] right after scheduling without waiting for the task, so the fetched id usually
        // reaches callers through the cache on a later call.
        String[] result = new String[]{""};
        Schedulers.io().scheduleDirect(() -> fetchAdvertisingId(context, result) );
        return result[0];
    }

    /**
     * 计算摘要
     */
    private static byte[] hash(String string) {
        byte[] value = null;
        try {
            // The algorithm and charset names come from StringFogHelper. An unknown name throws,
            // and the method returns an empty array rather than null.
            MessageDigest messageDigest = MessageDigest.getInstance(StringFogHelper.decode("", ""));
            messageDigest.reset();
            messageDigest.update(string.getBytes(StringFogHelper.decode("", "")));
            value = messageDigest.digest();
        } catch (Exception e) {
            value = "".getBytes();
        }
        return value;
    }

    @SuppressLint("HardwareIds")
    private static String getMacAddress(Context context) {
        return "";
    }

    public static String getSecureSettingOnQ(Context context) {
        String secureValue = null;
        // Below Android 10 (Q) the setting is not read and null is returned, so getDeviceId moves
        // on to getUniqueId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            secureValue = Settings.Secure.getString(context.getContentResolver(),
                    StringFogHelper.decode("", ""));
        }
        return secureValue;
    }

    /**
     * 获得设备硬件品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获得设备型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 读取缓存值，无缓存时异步从网络加载
     */
    public static String getRemoteValue(Runnable callback) {

        // Returns the cached value when it is non-empty. Otherwise it starts a new thread to load
        // it and returns "" at once. The callback runs on that new thread.
        if (!TextUtils.isEmpty(PreferenceStore.getCachedToken())) {
            return  PreferenceStore.getCachedToken();
        }
        Schedulers.newThread().scheduleDirect(() -> loadRemoteValue(callback));
        return "";
    }

    /**
     * 获得序列号
     */
    private static String getSerial() {
        String serial = "";
        try {
            serial = Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }

    public static String getLanguage(Context context) {
        // Returns only the language part of the configuration's primary locale, for example "en"
        // for en-US.
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * 获得广告ID
     */
    private static void fetchAdvertisingId(Context context, String[] result) {
        AdvertisingIdClient.Info idInfo = null;
        try {
            // Each catch leaves idInfo null, so the id becomes "". The values produced inside the
            // catches are discarded.
            idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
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

        String advertId = idInfo != null ? idInfo.getId() : "";
        // One specific id string from StringFogHelper is treated as no id and mapped to null.
        if (!TextUtils.isEmpty(advertId) && StringFogHelper.decode("", "").equals(advertId)) {
            advertId = null;
        }

        // Only a non-empty id is cached. Otherwise result[0] receives null or "".
        if (!TextUtils.isEmpty(advertId)) {
            PreferenceStore.setCachedKeyC(context, advertId);
        }
        result[0] = advertId;
    }

    /**
     * 从网络读取一行内容并缓存
     */
    private static void loadRemoteValue(Runnable callback) {
        try {
            // Only the first line of the response is used, trimmed. An empty line leaves the cache
            // unchanged but the callback still runs. On an IOException the callback does not run.
            URL url = new URL(StringFogHelper.decode("", ""));
            BufferedReader httpResponseBuffer = new  BufferedReader(new InputStreamReader(url.openStream()));
            String line = httpResponseBuffer.readLine();
            String buffer = line != null ? line.trim() : "";
            if (!TextUtils.isEmpty(buffer)) {
                PreferenceStore.setCachedToken(buffer);
            }
            if (callback != null) {
                callback.run();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Height in pixels from the resources' display metrics, or 0 for a null context.
     * getScreenWidth below works the same way.
     */
    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
