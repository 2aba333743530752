/*
 * Wraps the analytics SDKs the app calls: most methods build an Android Bundle and send a Firebase
 * Analytics event through App.context(), while trackAdjustPurchase and logAppsFlyerEvent forward
 * to Adjust and AppsFlyer. Values longer than 100 characters can be spread over numbered keys by
 * putSplitString and splitIntoChunks; logInstallRef and the Pair-based loggers rely on this. The
 * Firebase senders wrap their work in try/catch, so a failure there is dropped or only printed
 * rather than thrown, while trackAdjustPurchase has no such guard. The logEvent overloads and
 * trackPage are thin entry points onto the Firebase helpers.
 */
package com.ai.photoart.fx.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.billing.ProductOrder;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnalyticsHelper {

    private static final String tag = StringFogHelper.decode("", "");

    // 分隔字符串超过100个字符
    private static void putSplitString(Bundle bundle, String key, String value) {
        // Only values over 100 characters are split; shorter ones and null are stored under the
        // key unchanged. Example: a 250-character value becomes key, key1 and key2, holding 100,
        // 100 and 50 characters.
        if (value != null && value.length() > 100) {
            ArrayList<String> items = splitIntoChunks(value);
            for (int index = 0; index < items.size(); index++) {
                if (index == 0) {
                    bundle.putString(key, items.get(index));
                } else {
                    bundle.putString(key + index, items.get(index));
                }
            }
        } else {
            bundle.putString(key, value);
        }
    }

    /**
     * Used for events sent without parameters of their own, so each such event carries the same
     * single decoded key/value pair.
     */
    private static Bundle createDefaultBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
        return bundle;
    }

    // 分隔字符串超过100个字符
    private static ArrayList<String> splitIntoChunks(String installRefStr) {
        // Takes 100-character slices while more than 100 characters remain, for at most 100
        // slices, then adds whatever is left as the last chunk. Example: 200 characters give two
        // chunks of 100, because the loop stops once exactly 100 remain. After 100 slices the tail
        // is added whole, whatever its length, and an empty remainder adds nothing.
        ArrayList<String> chunks = new ArrayList<>();
        try {
            int valueIndex = 0;
            while (installRefStr.length() > 100 && valueIndex < 100) {
                chunks.add(installRefStr.substring(0, 100));
                installRefStr = installRefStr.substring(100);
                ++valueIndex;
            }
            if (!TextUtils.isEmpty(installRefStr)) {
                chunks.add(installRefStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chunks;
    }

    /**
     * Sends straight to Adjust with no exception guard, pairing the revenue with the given
     * currency code.
     */
    public static void trackAdjustPurchase(String eventToken, String productId, double revenue, String currency, String orderId, String purchaseToken) {
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.setProductId(productId);
        adjustEvent.setRevenue(revenue, currency);
        adjustEvent.setOrderId(orderId);
        adjustEvent.setPurchaseToken(purchaseToken);
        Adjust.trackEvent(adjustEvent);
    }

    public static void logAppsFlyerEvent(String eventName, Map<String, Object> eventValues) {
        try {
            // The request result is reported to the listener asynchronously; the surrounding catch
            // covers only exceptions thrown while the event is being submitted.
            AppsFlyerLib.getInstance().logEvent(App.context(), eventName, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    StringFogHelper.decode("", "");
                    new StringBuilder().append(eventName).append(StringFogHelper.decode("", ""));
                }

                @Override
                public void onError(int errorCode, @NonNull String errorString) {
                    StringFogHelper.decode("", "");
                    new StringBuilder().append(StringFogHelper.decode("", "")).append(errorCode).append(StringFogHelper.decode("", "")).append(errorString);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录入口事件
     * @param action 入口
     * @param launchTimes 次数
     * @param localTime 当地时间
     */
    public static void logEntranceEvent(String action,int launchTimes,String localTime) {
        // Three parameters go under decoded keys, with launchTimes stored as an int rather than
        // text. Any failure is dropped without a trace.
        try {
            Bundle bundle = new Bundle();
            bundle.putString(StringFogHelper.decode("", ""), action);
            bundle.putInt(StringFogHelper.decode("", ""), launchTimes);
            bundle.putString(StringFogHelper.decode("", ""), localTime);
            FirebaseAnalytics.getInstance(App.context()).logEvent(StringFogHelper.decode("", ""), bundle);
        } catch (Exception e) {
        }
    }

    public static void logFirebaseEvent(String eventName) {
        try {
            FirebaseAnalytics.getInstance(App.context()).logEvent(eventName, createDefaultBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFirebaseParam(String eventName, String paramName, Object paramValue) {
        try {
            Bundle bundle = new Bundle();
            // String.valueOf turns a null value into the text "null" rather than leaving the
            // parameter out.
            bundle.putString(paramName, String.valueOf(paramValue));
            FirebaseAnalytics.getInstance(App.context()).logEvent(eventName, bundle);
        } catch (Exception e) {
        }
    }

    public static void logFirebaseEventWithLists(String eventName, List<String> nameList, List<String> value) {
        try {
            Bundle bundle = new Bundle();
            // Names and values are paired by index, driven by the value list's size. If nameList
            // is shorter, the lookup throws, the catch swallows it and no event is sent; extra
            // names are ignored.
            for (int index = 0; index < value.size(); index++) {
                bundle.putString(nameList.get(index), String.valueOf(value.get(index)));
            }
            FirebaseAnalytics.getInstance(App.context()).logEvent(eventName, bundle);
        } catch (Exception e) {
        }
    }

    public static void logFirebaseEventWithMap(String eventName, Map<String, String> eventValues) {
        try {
            Bundle bundle = new Bundle();
            // Values are put as given, so a null map value is stored as a null string. A null map
            // throws inside the try, and the event is skipped.
            for (Map.Entry<String, String> data : eventValues.entrySet()) {
                bundle.putString(data.getKey(), data.getValue());
            }
            FirebaseAnalytics.getInstance(App.context()).logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SafeVarargs
    public static void logFirebaseEventWithPairs(String eventName, Pair<String, String>... nameValuePairs) {
        try {
            Bundle bundle = new Bundle();
            // Each value goes through putSplitString, so long values are spread over numbered keys
            // and a null second is stored as null.
            for (Pair<String, String> pair : nameValuePairs) {
                putSplitString(bundle, pair.first, pair.second);
            }
            FirebaseAnalytics.getInstance(App.context()).logEvent(eventName, bundle);
        } catch (Exception e) {
        }
    }

    public static void logFirebaseEventWithValues(String eventName, String... values) {
        try {
            Bundle bundle = new Bundle();
            // Reads values as alternating key, value pairs. The loop runs length/2 times, so an
            // odd trailing key is dropped: ("a","1","b") sends only a=1. A null value becomes
            // "null" via String.valueOf.
            for (int index = 0; index < values.length / 2; index++) {
                String key = values[index * 2];
                if (values.length > index * 2 + 1) {
                    bundle.putString(key, String.valueOf(values[index * 2 + 1]));
                }
            }
            FirebaseAnalytics.getInstance(App.context()).logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logEvent(String eventName) {
        logFirebaseEvent(eventName);
    }

    public static void logEvent(String eventName, String... nameValues) {
        logFirebaseEventWithValues(eventName, nameValues);
    }

    /**
     * Accepts any value type: each value is first turned into text with String.valueOf, so null
     * becomes "null", and is then split like the other Pair variant.
     */
    @SafeVarargs
    public static void logEvent(String eventName, Pair<String, ?>... nameValuePairs) {
        try {
            Bundle bundle = new Bundle();
            for (Pair<String, ?> pair : nameValuePairs) {
                putSplitString(bundle, pair.first, String.valueOf(pair.second));
            }
            FirebaseAnalytics.getInstance(App.context()).logEvent(eventName, bundle);
        } catch (Exception e) {
        }
    }

    // a purchase was paid: its product and order
    public static void logPurchase(ProductOrder order) {
        // A missing order or billing item skips the event without logging anything.
        if (order == null || order.getBillingItem() == null) {
            return;
        }
        // Firebase's standard purchase event and parameter names
        logFirebaseEventWithValues("purchase",
                "item_id", order.getBillingItem().getProductId(),
                "transaction_id", order.getOrderId());
    }

    // a page of the app was shown
    public static void trackPage(Context context, String pageName) {
        // The page name itself becomes the Firebase event name and is sent with the default
        // bundle.
        logFirebaseEvent(pageName);
    }

    public static void logInstallRef(String installRefStr) {
        // Long referrers are split into chunks named by a decoded base name, with index suffixes
        // from 1 on after the first chunk: 250 characters yield base, base1 and base2. Shorter or
        // null input goes out as one parameter, where null becomes "null".
        if (installRefStr != null && installRefStr.length() > 100) {
            ArrayList<String> items = splitIntoChunks(installRefStr);
            ArrayList<String> nameList = new ArrayList<>();
            for (int index = 0; index < items.size(); index++) {
                if (index == 0) {
                    nameList.add(StringFogHelper.decode("", ""));
                } else {
                    nameList.add(StringFogHelper.decode("", "") + index);
                }
            }
            logFirebaseEventWithLists(StringFogHelper.decode("", ""), nameList, items);
        } else {
            logFirebaseParam(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), installRefStr);
        }
    }
}
