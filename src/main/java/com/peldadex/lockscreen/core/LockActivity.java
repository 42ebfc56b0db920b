/*
 * Hosts the lock screen UI in full screen and passes its lifecycle and key events on to the
 * application's LockManager. onCreate registers this activity with the manager and has the
 * ConfigManager measure the display before the layout is inflated. It then adds a RootView into
 * the root_view container. Pause and resume are forwarded to the manager. A new intent flagged as
 * a cropped image opens a ChooseBgFragment carrying the image path.
 */
package com.peldadex.lockscreen.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.ConfigManager;
import com.peldadex.lockscreen.core.setting.fragment.ChooseBgFragment;
import com.peldadex.lockscreen.core.view.LockModule;
import com.peldadex.lockscreen.core.view.impl.RootView;
import com.peldadex.lockscreen.utils.LOG;
import com.peldadex.publiclibrary.BaseActivity;

public class LockActivity extends BaseActivity {

    private RootView rootView;
    private LockManager manager;
    private ConfigManager config;

    private void setFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // FLAG_FORCE_NOT_FULLSCREEN overrides FLAG_FULLSCREEN, so it is cleared here in case
            // it was set earlier.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    public RootView getRootView() {
        return rootView;
    }

    // The lock screen activity is never finished.
    @Override
    public void finish() {
    }

    @Override
    public void onBackPressed() {
        // Modules hear about the back press first; the default handling that follows calls finish,
        // which does nothing here, so the activity stays open.
        manager.notificationModuleEvent(LockModule.ModuleEvent.BACK_PRESSED);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.e("LockActivity onCreate => " + this);
        setFullScreen(true);
        manager = (LockManager) getApplication();
        manager.setActivity(this);
        config = manager.getConfigManager();
        config.initDisplayMetrics(this);
        setContentView(R.layout.lock_view);
        rootView = new RootView(this);
        ((RelativeLayout) findViewById(R.id.root_view)).addView(rootView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            LOG.e("LockActivity KEYCODE_MENU => " + this);
            // Returning false reports the menu key as unhandled and skips the default key
            // handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents flagged ifCropImage are acted on; other new intents have no effect here.
        boolean isCrop = intent.getBooleanExtra("ifCropImage", false);
        if (isCrop) {
            String path = intent.getStringExtra("ImagePath");
            manager.addFragmentWithData(new ChooseBgFragment(), "ImagePath",
                    path);
        }
    }

    @Override
    protected void onPause() {
        manager.onPause();
        LOG.e("LockActivity onPause => " + this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        LOG.e("LockActivity onResume => " + this);
        manager.onResume();
        super.onResume();
    }
}
