/*
 * Reacts to screen-off, user-present and boot broadcasts by locking or releasing the lock through
 * the application's LockManager. It does nothing while the lock is disabled in ConfigManager.
 * Screen-off locks only when the phone is not in use by a call, and boot always locks.
 */
package com.peldadex.lockscreen.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldadex.lockscreen.utils.SysUtil;
import com.peldadex.publiclibrary.utils.LOG;

public class ScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LOG.e("ScreenReceiver.onReceive => " + this);
        LockManager manager = (LockManager) context.getApplicationContext();
        boolean isLockOn = manager.getConfigManager().isLockEnable();
        if (!isLockOn) {
            return;
        }

        String action = intent.getAction();
        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            boolean isInCall = SysUtil.phoneIsInUsed(context);
            if (!isInCall) {
                // During a call the screen-off is ignored and no lock screen is shown.
                manager.lock(context);
            }
        } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
            // 如果还在通话又解锁的话，则放开。
            boolean isInCall = SysUtil.phoneIsInUsed(context);
            if (isInCall) {
                manager.forceUnlock();
            }
        } else if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            manager.lock(context);
        }
    }

}
