/*
 * Reacts to screen-off and user-present broadcasts while the lock is enabled in LockConfig. On
 * screen-off with no call in progress, it marks the screen as off and brings up LockActivity. On
 * user-present, it reports the screen opening, then either unlocks through LockManager when a call
 * is ringing or active, or marks the screen as on. The started flag lives in MyApp and is reached
 * here through two static methods.
 */
package com.peldadex.lockscreen.core.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;

import com.peldadex.lockscreen.MyApp;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.activity.LockActivity;
import com.peldadex.lockscreen.core.config.LockConfig;
import com.peldadex.lockscreen.utils.ScreenTracker;

import java.util.ArrayList;
import java.util.List;

public class ScreenReceiver extends BroadcastReceiver {

    /**
     * Holds the context of the latest broadcast and is used only inside onReceive.
     */
    private Context mContext;

    public static boolean isStart(){
        return MyApp.get().isStartScreen();
    }

    public static void setStart(boolean isStart){
        MyApp.get().setStartScreen(isStart);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // When the lock is off, every broadcast is ignored, including user-present, so nothing is
        // reported either.
        if (!LockConfig.getLockConfig().isLockOn()) {
            return ;
        }
        mContext = context;
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            // 判断电话是空闲状态
            if (!phoneIsInUsed(mContext)) {
                LockConfig.setScreenOn(false);
                Intent i = new Intent(mContext, LockActivity.class);
                // A receiver's context is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        }

        // Checked as a separate if, not an else-if; a broadcast carries one action, so at most one
        // branch runs.
        if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            // Counted for each user-present broadcast while the lock is on.
            ScreenTracker.OpenScreen(MyApp.get());//统计用户开屏次数

            if (phoneIsInUsed(context)) {
                LockConfig.setScreenOn(false);
                try {
                    // Any exception from the unlock is printed and swallowed, so the receiver
                    // still returns normally.
                    LockManager.get().unLock();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                LockConfig.setScreenOn(true);
            }
        }
    }

    private boolean phoneIsInUsed(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        int telState = tm.getCallState();
        // Ringing and off-hook both count as in use; only CALL_STATE_IDLE returns false.
        return telState != TelephonyManager.CALL_STATE_IDLE;
    }

    @SuppressWarnings("deprecation")
    private boolean isHome(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
        return getHomes(context).contains(rti.get(0).topActivity.getPackageName());
    }

    private List<String> getHomes(Context context) {
        List<String> names = new ArrayList<String>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
        }
        return names;
    }

    private static long lastOffTime = 0;
}
