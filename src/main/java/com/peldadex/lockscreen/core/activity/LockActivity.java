/*
 * Full-screen activity that drives the lock screen through LockManager's lifecycle calls: on
 * create it prepares and then locks, on resume it starts, and on stop it stops. On pause it only
 * clears the static screen-on flag held by LockConfig.
 */
package com.peldadex.lockscreen.core.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockConfig;
import com.peldadex.publiclibrary.BaseActivity;

public class LockActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setFullScreen(true);
        LockManager.get(this).prepare();
        LockManager.get(this).lock();
    }

    public void setFullScreen(boolean isFullScreen) {

        if (isFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // FLAG_FORCE_NOT_FULLSCREEN overrides FLAG_FULLSCREEN, so it is cleared here or the
            // window would keep showing its decorations.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            // This branch adds the forcing flag without removing FLAG_FULLSCREEN; the forcing flag
            // is what makes the decorations show again.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    @Override
    protected void onResume() {

        LockManager.get(this).start();
        super.onResume();
    }

    @Override
    protected void onPause() {

        // Every pause sets the shared static flag to false, and any code reading
        // LockConfig.isScreenOn() sees that change.
        LockConfig.setScreenOn(false);
        super.onPause();
    }

    @Override
    protected void onStop() {

        LockManager.get(this).stop();
        super.onStop();
    }

}
