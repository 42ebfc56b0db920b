/*
 * Reduces the active connection to one small code for DeviceInfo and reads the Wi-Fi signal level
 * into a DeviceInfo.Wifi. Both methods query system services on each call and keep no state.
 */
package com.peldadex.lockscreen.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.peldadex.lockscreen.core.entity.DeviceInfo;

/**
 * Network state for the device tips.
 */
public class NetWorkUtil {

    /**
     * DeviceInfo tests for 1 to decide whether to read the Wi-Fi level.
     */
    private static final int NETWORK_NONE = 0;
    private static final int NETWORK_WIFI = 1;
    private static final int NETWORK_2G = 2;
    private static final int NETWORK_3G = 3;
    private static final int NETWORK_4G = 4;

    /**
     * The active network: 1 Wi-Fi, 2/3/4 for 2G/3G/4G mobile data, 0 for none.
     */
    @SuppressWarnings("deprecation")
    public static int checkNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Any other transport, such as Ethernet or Bluetooth, also counts as none.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_NONE;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            // Every other subtype, unknown ones included, is reported as 3G; only LTE counts as
            // 4G.
            default:
                return NETWORK_3G;
        }
    }

    /**
     * Fills the Wi-Fi signal level, 0-4, from the connection's RSSI.
     */
    @SuppressWarnings("deprecation")
    public static void updateWifiInfo(Context context, DeviceInfo.Wifi wifi) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // With 5 levels, calculateSignalLevel maps the RSSI to a value from 0 to 4.
        wifi.signalLevel = WifiManager.calculateSignalLevel(wm.getConnectionInfo().getRssi(), 5);
    }
}
