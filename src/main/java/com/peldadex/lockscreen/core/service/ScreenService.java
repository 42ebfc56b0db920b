/*
 * Owns one ScreenReceiver for screen-off and user-present broadcasts, registered in onCreate and
 * unregistered in onDestroy, so it listens exactly while the service lives.
 */
package com.peldadex.lockscreen.core.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.peldadex.lockscreen.core.receiver.ScreenReceiver;

/**
 * Keeps the screen receiver registered while the lock is on. Screen-off can't be declared in a
 * manifest, so the receiver is registered here at run time.
 */
public class ScreenService extends Service {

    private ScreenReceiver screenReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        screenReceiver = new ScreenReceiver();
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky: if the system kills the service it is re-created, and onCreate registers the
        // receiver again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; the service runs only when started.
        return null;
    }
}
