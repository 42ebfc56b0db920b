/*
 * Application object that keeps itself in a static field from onCreate so other code can reach it
 * through get(). At startup it opens the package-named shared preferences, starts ScreenService
 * when the lock config reports the lock as on, and builds a sound pool. It also supplies a home
 * folder on external storage named after the app_name string. It plays a short key tone on unlock
 * when that is enabled, and copies the current network type and wifi details into the DeviceInfo
 * singleton.
 */
package com.peldadex.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.ToneGenerator;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockConfig;
import com.peldadex.lockscreen.core.entity.DeviceInfo;
import com.peldadex.lockscreen.core.service.ScreenService;
import com.peldadex.lockscreen.utils.NetWorkUtil;
import com.peldadex.publiclibrary.XmhtApplication;
import com.peldadex.publiclibrary.utils.FileUtil;

public class MyApp extends XmhtApplication {

    private SharedPreferences sp;

    private boolean isStartScreen;

    /**
     * Set in onCreate; get() returns null before that runs.
     */
    private static MyApp instance;

    private SoundPool soundPool;

    @Override
    public String getHomePath() {
        // The folder is checked and created on every call, before its path is returned.
        FileUtil.checkAndCreatFolder(FileUtil.SDCARD+getString(R.string.app_name));
        return FileUtil.SDCARD+getString(R.string.app_name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
    }

    private void init() {
        // MODE_MULTI_PROCESS makes the platform reload the file on each getSharedPreferences call,
        // so values written by another process are seen.
        sp = this.getSharedPreferences(getPackageName(),
                MODE_MULTI_PROCESS);
        if (LockConfig.getLockConfig().isLockOn()) {
            // The service is started only when the stored lock config has the lock switched on at
            // app start.
            startService(new Intent(this, ScreenService.class));
        }
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
    }

    public static MyApp get(){
        return instance;
    }

    public boolean isStartScreen() {
        return isStartScreen;
    }

    public void setStartScreen(boolean isStartScreen) {
        this.isStartScreen = isStartScreen;
    }

    private ToneGenerator mToneGenerator;

    public void playRingtone() {
        if (LockConfig.getLockConfig().isUnlockToneOn()) {
            try {
                // One generator is created on the first call and kept, at volume 80 of 100 on the
                // DTMF stream. Any failure is logged and ignored.
                if (mToneGenerator == null) {
                    mToneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, 80);
                }
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int ringermode = audioManager.getRingerMode();
                // The tone plays only in normal ringer mode, as DTMF digit 1 for 150 ms; in silent
                // and vibrate modes the generator is still created but stays quiet.
                if (ringermode != AudioManager.RINGER_MODE_SILENT
                        && ringermode != AudioManager.RINGER_MODE_VIBRATE) {
                    synchronized (this) {
                        mToneGenerator.startTone(ToneGenerator.TONE_DTMF_1, 150);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateWifiInfo() {
        DeviceInfo.getInstance().setNetworkType(
                NetWorkUtil.checkNetworkInfo(this));
        // Wifi details are refreshed only when the stored network type equals 1; any other type
        // leaves the previous wifi data in place.
        if (DeviceInfo.getInstance().getNetworkType() == 1) {
            NetWorkUtil.updateWifiInfo(this, DeviceInfo.getInstance().getWifi());
        }
    }
}
