/*
 * Keeps one lazily made snapshot of device state that the tip widgets read. Values change only in
 * updataDeviceInfo, and before its first call every getter gives zero values. The Battery and Wifi
 * objects stay the same for the instance's life and are filled in place, so a reference taken from
 * getBattery or getWifi sees later refreshes.
 */
package com.peldadex.lockscreen.core.entity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.CallLog;

import com.peldadex.lockscreen.utils.NetWorkUtil;

/**
 * What the device tip widgets show: battery, network, Wi-Fi level, missed calls and unread SMS.
 */
public class DeviceInfo {

    private static DeviceInfo instance;

    private Battery battery = new Battery();
    private Wifi wifi = new Wifi();
    private int networkType;
    private int unReadCall;
    private int unReadMsg;

    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    /**
     * Battery state; status holds BatteryManager's codes (2 = charging), batteryLevel is 0-100.
     */
    public static class Battery {
        public int status;
        public int batteryLevel;
    }

    /**
     * Wi-Fi signal level, 0-4.
     */
    public static class Wifi {
        public int signalLevel;
    }

    /**
     * Refreshes every value from the device.
     */
    public void updataDeviceInfo(Context context) {
        // The battery broadcast is sticky: registering no receiver returns its last value.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent != null) {
            // A missing status falls back to BATTERY_STATUS_UNKNOWN.
            battery.status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Scaled to 0-100 with integer division: level 45 at scale 50 gives 90, and level 1 at
            // scale 3 gives 33.
            battery.batteryLevel = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale;
        }
        networkType = NetWorkUtil.checkNetworkInfo(context);
        // 1 is Wi-Fi in NetWorkUtil's codes; off Wi-Fi the signal level keeps its last value.
        if (networkType == 1) {
            NetWorkUtil.updateWifiInfo(context, wifi);
        }
        // Missed calls whose NEW column is 1, that is, calls not yet acknowledged.
        unReadCall = count(context, CallLog.Calls.CONTENT_URI,
                CallLog.Calls.TYPE + " = ? and " + CallLog.Calls.NEW + " = ?",
                new String[]{String.valueOf(CallLog.Calls.MISSED_TYPE), "1"});
        // SMS inbox rows whose read column is 0.
        unReadMsg = count(context, Uri.parse("content://sms/inbox"), "read = ?", new String[]{"0"});
    }

    /**
     * Counts the rows that match selection and args; a null cursor gives 0.
     */
    private int count(Context context, Uri uri, String selection, String[] args) {
        try {
            Cursor cursor = context.getContentResolver().query(uri, null, selection, args, null);
            if (cursor == null) {
                return 0;
            }
            int count = cursor.getCount();
            cursor.close();
            return count;
        } catch (SecurityException e) {
            // Without the permission there is nothing to show.
            return 0;
        }
    }

    public Battery getBattery() {
        return battery;
    }

    public Wifi getWifi() {
        return wifi;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        // The next updataDeviceInfo call overwrites this value.
        this.networkType = networkType;
    }

    public int getUnReadCall() {
        return unReadCall;
    }

    public int getUnReadMsg() {
        return unReadMsg;
    }
}
