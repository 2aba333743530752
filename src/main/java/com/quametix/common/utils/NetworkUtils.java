/*
 * Network helpers built on ConnectivityManager and WifiManager: connectivity checks, a Wi-Fi
 * settings launcher and a local IPv4 lookup. getIpAddress2 picks a source by transport. It reads
 * interface addresses when mobile data is connected and the WifiManager's packed address when
 * Wi-Fi is, then formats that packed integer into four decimal octets. Missing services yield an
 * empty string or false.
 */
package com.quametix.common.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.ai.photoart.fx.StringFogHelper;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetworkUtils
{
    private NetworkUtils()
    {
        throw new UnsupportedOperationException(StringFogHelper.decode("", ""));
    }

    public static String getIpAddress2(Context context)
    {
        if (context == null)
        {
            return "";
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringFogHelper.decode("", ""));
        if (connectivityManager != null)
        {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // Mobile is checked first, so with both mobile and Wi-Fi connected the interface scan
            // is used; if neither is connected, the empty string at the end is returned.
            if (networkInfo != null && networkInfo.isConnected())
            {
                return getLocalIpv4Address();
            }
            else if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected())
            {
                return getWifiIpAddress(context);
            }
        }
        return "";
    }
    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, which can belong
     * to any interface, not only the mobile one; a SocketException or no match gives an empty
     * string.
     */
    private static String getLocalIpv4Address()
    {
        try
        {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces()))
            {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses()))
                {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address)
                    {
                        return address.getHostAddress();
                    }
                }
            }
        }
        catch (SocketException e)
        {
            e.printStackTrace();
        }
        return "";
    }
    private static String getWifiIpAddress(Context context)
    {
        if (context == null)
        {
            return "";
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(StringFogHelper.decode("", ""));
        // getIpAddress returns the address as one int with the first octet in the low byte.
        return formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
    }

    /**
     * Takes bytes from low to high, each masked with 0xFF so the sign-extending shift cannot leak
     * into the result; for 0x0100A8C0 the parts are 192, 168, 0 and 1, joined by the decoded
     * separators.
     */
    private static String formatIpAddress(int ipAddress)
    {
        return (ipAddress & 0xFF) + StringFogHelper.decode("", "") + ((ipAddress >> 8) & 0xFF) + StringFogHelper.decode("", "")
                + ((ipAddress >> 16) & 0xFF) + StringFogHelper.decode("", "") + (ipAddress >> 24 & 0xFF);
    }
    /**
     * Check there is any connectivity
     */
    public static boolean isNetworkConnected(Context context)
    {
        // Context must be non-null here, unlike getIpAddress2; the active network counts only when
        // it reports both isConnected and state CONNECTED.
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(StringFogHelper.decode("", ""));
        if (manager != null)
        {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            return networkInfo != null
                    && networkInfo.isConnected()
                    && networkInfo.getState() == NetworkInfo.State.CONNECTED;
        }
        else
            return false;
    }

    /**
     * Check if there is any connectivity to a Wifi network
     */
    public static boolean isWifiConnected(Context context)
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringFogHelper.decode("", ""));
        if (manager == null)
            return false;
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // Checks only the active network's type, not whether it is connected.
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void openWifiSettings(final Activity activity)
    {
        Intent intent = new Intent(StringFogHelper.decode("", ""));
        intent.setComponent(new ComponentName(StringFogHelper.decode("", ""),
                StringFogHelper.decode("", "")));
        // setAction replaces the action passed to the constructor, so only this one reaches the
        // intent; request code 0 comes back to the activity's onActivityResult.
        intent.setAction(StringFogHelper.decode("", ""));
        activity.startActivityForResult(intent, 0);
    }

}
