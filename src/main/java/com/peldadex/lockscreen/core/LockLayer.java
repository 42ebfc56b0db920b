/*
 * Holds one lock-view window for the process: lock adds the view to the window manager and unlock
 * removes it, with isLocked keeping the two paired. setLockView must come before lock, and with no
 * view lock does nothing. Both calls are synchronized on the one instance.
 */
package com.peldadex.lockscreen.core;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows the lock view in a window of its own over the LockActivity, added through the activity's
 * WindowManager: the view is the root of that window and gets whole gestures, and it shows only
 * while the LockActivity is in front.
 */
public class LockLayer {

    /**
     * Made on the first getInstance call; later calls ignore their activity and keep the first
     * one's WindowManager.
     */
    private static LockLayer instance;

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private View mLockView;
    private boolean isLocked;

    private LockLayer(Activity activity) {
        mWindowManager = activity.getWindowManager();
        // This constructor leaves width and height at MATCH_PARENT, so the window covers the
        // screen.
        mLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static synchronized LockLayer getInstance(Activity activity) {
        if (instance == null) {
            instance = new LockLayer(activity);
        }
        return instance;
    }

    public void setLockView(View lockView) {
        mLockView = lockView;
    }

    /**
     * Shows the lock view; while it shows, a repeat does nothing.
     */
    public synchronized void lock() {
        if (mLockView != null && !isLocked) {
            mWindowManager.addView(mLockView, mLayoutParams);
            isLocked = true;
        }
    }

    /**
     * Hides the lock view; while it is hidden, a repeat does nothing.
     */
    public synchronized void unlock() {
        if (isLocked) {
            mWindowManager.removeView(mLockView);
            isLocked = false;
        }
    }
}
