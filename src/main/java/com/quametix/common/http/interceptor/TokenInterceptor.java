/*
 * OkHttp interceptor that rebuilds every outgoing request with a set of common headers before
 * passing it down the chain. For each request it signs a new HS256 JWT whose claims and key depend
 * on the AppConfig auth mode. It then resolves a country code through a three-step fallback and
 * attaches client, channel, device and screen details from AppConfig and DeviceUtils.
 * builder.header replaces existing values rather than adding to them. Because AppConfig's extra
 * headers are applied last, they override any common header with the same name.
 */
package com.quametix.common.http.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.ai.photoart.fx.StringFogHelper;
import com.quametix.common.utils.DeviceUtils;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.ai.photoart.fx.common.AppConfig;

/**
 * @Des: 传递 Header 信息
 */
public class TokenInterceptor implements Interceptor {

    // 根据鉴权模式组装参数，并用 HS256 签名生成 Token
    private String buildToken() {
        // A null mode, or any mode other than the two handled below, leaves the claims map empty
        // and keeps the key assigned just below.
        AuthMode authMode = AppConfig.getAuthMode();
        Map<String, Object> authMap = new HashMap<>();
        String signKey = StringFogHelper.decode("", "");
        if (authMode != null) {
            switch (authMode) {
                // In FIXED mode every claim value is a constant, one of them the empty string, so
                // the token does not depend on the device.
                case FIXED:
                    authMap.put(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
                    authMap.put(StringFogHelper.decode("", ""), "");
                    authMap.put(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
                    signKey = StringFogHelper.decode("", "");
                    break;

                // In DEVICE mode the device id is stored under two claims and the device name
                // under a third. On first use, getDeviceId walks the full lookup chain in
                // DeviceUtils.
                case DEVICE:
                    Context context = AppConfig.getContext();
                    String deviceId = DeviceUtils.getDeviceId(context);
                    String deviceName = DeviceUtils.getDeviceName(context);
                    authMap.put(StringFogHelper.decode("", ""), deviceId);
                    authMap.put(StringFogHelper.decode("", ""), deviceName);
                    authMap.put(StringFogHelper.decode("", ""), deviceId);
                    signKey = StringFogHelper.decode("", "");
                    break;

                default:
                    break;
            }
        }

        if (TextUtils.isEmpty(signKey)) {
            // blank sign key: jjwt cannot sign with it, so no token
            return "";
        }
        // The token is built again on every request with no caching, so a change of auth mode or
        // device id shows up on the next call. getBytes uses the platform default charset.
        return Jwts.builder()
                .setClaims(authMap)
                .signWith(SignatureAlgorithm.HS256, signKey.getBytes())
                .compact();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        //原Request，此处为了新增请求头
        Request oldRequest = chain.request();
        // The token is built before any header is set. When buildToken returns the empty string,
        // the first header below still goes out, carrying only its fixed prefix.
        String token = buildToken();
        // 国家代码兜底
        String countryCode = AppConfig.getCountryCode();
        // Fallback order: the AppConfig value, then the SIM or network code from DeviceUtils, then
        // the default locale's country. The last step can still be empty, for example for a
        // language-only locale such as "en".
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = DeviceUtils.getCountryCode(AppConfig.getContext());
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }

        // 添加公共请求头
        Request.Builder builder = oldRequest.newBuilder();
        header(builder, StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + token);
        header(builder, StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
        header(builder, StringFogHelper.decode("", ""), AppConfig.getClientId());
        header(builder, StringFogHelper.decode("", ""), countryCode);
        header(builder, StringFogHelper.decode("", ""), AppConfig.getChannel());
        header(builder, StringFogHelper.decode("", ""), AppConfig.getAppCode());
        header(builder, StringFogHelper.decode("", ""), DeviceUtils.getBrand());
        header(builder, StringFogHelper.decode("", ""), DeviceUtils.getModel());
        header(builder, StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + DeviceUtils.getReleaseVersion());
        // Numeric values are concatenated with "" because header values must be Strings. The
        // screen sizes below are 0 when the context is null.
        header(builder, StringFogHelper.decode("", ""), "" + DeviceUtils.getSdkVersion());
        header(builder, StringFogHelper.decode("", ""), "" + DeviceUtils.getScreenWidth(AppConfig.getContext()));
        header(builder, StringFogHelper.decode("", ""), "" + DeviceUtils.getScreenHeight(AppConfig.getContext()));
        // The same device id also goes into the token in DEVICE mode. After the first successful
        // lookup it comes from the PreferenceStore cache.
        header(builder, StringFogHelper.decode("", ""), DeviceUtils.getDeviceId(AppConfig.getContext()));

        // Only the extras loop is guarded. If an entry has a null or invalid name or value, OkHttp
        // throws, the rest of the extras are skipped, and the headers already set are kept.
        try {
            // 添加其他传参数
            if (AppConfig.getExtraHeaders() != null && !AppConfig.getExtraHeaders().isEmpty()) {
                for (Map.Entry<String, String> entry : AppConfig.getExtraHeaders().entrySet()) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Request objects are immutable, so the original request is unchanged and only the rebuilt
        // copy goes down the chain.
        return chain.proceed(builder.build());
    }

    // a header whose (hidden) name is blank is left out: OkHttp rejects empty header names
    private static void header(Request.Builder builder, String name, String value) {
        if (!TextUtils.isEmpty(name)) {
            builder.header(name, value);
        }
    }
}
