/*
 * Lazily created process-wide store of lock-screen settings. Construction opens the private
 * "XMLock" SharedPreferences, initialises LockConfigLoader with the application and loads the
 * theme configuration named by the theme_folder string resource. Lock mode, on/off state, unlock
 * tone, search access and the PIN and line passwords are read from those preferences and written
 * back with synchronous commits. The screen-on flag lives only in a static field and is never
 * persisted.
 */
package com.peldadex.lockscreen.core.config;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.MyApp;
import com.peldadex.lockscreen.core.config.date.LockConfigLoader;
import com.peldadex.lockscreen.core.entity.LockMode;
import com.peldadex.lockscreen.core.service.ScreenService;

public class LockConfig {

    private LockDateConfig lockDateConfig;
    private LockAllConfig lockAllConfig;
    private SharedPreferences sp;
    /**
     * Single shared instance, built by getLockConfig.
     */
    private static LockConfig lockConfig;
    /**
     * Starts true whenever the class is loaded, so a new process always begins with the screen
     * reported on.
     */
    private static boolean isScreenOn = true;
    private static final String SP_NAME = "XMLock";

    private LockConfig() {
        sp = MyApp.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Runs before initConfig so that LockConfigLoader.getInstance() there finds an initialised
        // loader.
        LockConfigLoader.initConfigLoader(MyApp.get());
        initConfig();
    }

    private void initConfig() {
        lockDateConfig = new LockDateConfig();
        lockAllConfig = LockConfigLoader.getInstance().loadConfig(MyApp.get().getResources().getString(R.string.theme_folder));
    }

    public LockDateConfig getLockDateConfig() {
        return lockDateConfig;
    }

    public LockMode getLockMode() {
        // A missing key defaults to the string form of LockMode.NONE, which toLockMode turns back
        // into the enum value.
        return LockMode.toLockMode(sp.getString("lock_mode", LockMode.NONE.toString()));
    }

    public void setLockMode(LockMode lockMode) {
        // commit writes synchronously and blocks until the value is stored.
        sp.edit().putString("lock_mode", lockMode.toString()).commit();
    }

    public boolean isLockOn() {
        // Lock counts as on when the key has never been written.
        return sp.getBoolean("lock_on", true);
    }

    public void setLockOn(boolean isLockOn) {
        // Turning the lock on also starts ScreenService, while turning it off only stores the
        // flag.
        sp.edit().putBoolean("lock_on", isLockOn).commit();
        if (isLockOn) {
            MyApp.get().startService(new Intent(MyApp.get(), ScreenService.class));
        }
    }

    public static LockConfig getLockConfig() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each building an instance.
        if (lockConfig == null) {
            synchronized (LockConfig.class) {
                if (lockConfig == null) {
                    lockConfig = new LockConfig();
                }
            }
        }
        return lockConfig;
    }

    public boolean isUnlockToneOn() {
        return sp.getBoolean("unlock_tone_one", true);
    }

    public boolean isSearchAccess() {
        return sp.getBoolean("search_access", true);
    }

    public void setSearchAccess(boolean isSearchAccess) {
        sp.edit().putBoolean("search_access", isSearchAccess).commit();
    }

    public void setUnlockToneOn(boolean isToneOn) {
        sp.edit().putBoolean("unlock_tone_one", isToneOn).commit();
    }

    public int[] getLockPassPin() {
        // The default "-1,-1,-1,-1" parses to four -1 digits, which isLockPinExist reads as no
        // PIN.
        return splitPinPass(sp.getString("lock_pass_pin", "-1,-1,-1,-1"));
    }

    public String getLockPassLine() {
        // Returns null when no line password has been saved.
        return sp.getString("lock_pass_line", null);
    }

    public void setLockPassLine(String passLine) {
        sp.edit().putString("lock_pass_line", passLine).commit();
    }

    public boolean isLockPinExist() {
        int[] pinPass = getLockPassPin();
        for (int i = 0; i < pinPass.length; i++) {
            // Any negative digit means the PIN is unset; for example, a stored "1,2,-1,-1" gives
            // false.
            if (pinPass[i] < 0) {
                return false;
            }
        }
        return true;
    }

    private int[] splitPinPass(String pinPass) {

        if (pinPass == null) {
            return null;
        }

        // Example: "3,0,7,1" gives {3,0,7,1}. The result always has four slots, so a string with
        // fewer parts leaves trailing -1 values. More than four parts throw
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        String[] strs = pinPass.split(",");
        int[] pins = {-1, -1, -1, -1};
        for (int i = 0; i < strs.length; i++) {
            pins[i] = Integer.valueOf(strs[i]);
        }
        return pins;
    }

    public void setLockPin(int[] pinPass) {

        StringBuffer pinText = new StringBuffer();
        // Joins the digits with commas and no trailing comma, so {3,0,7,1} becomes "3,0,7,1", the
        // form splitPinPass reads back.
        for (int i = 0; i < pinPass.length; i++) {
            pinText.append(pinPass[i]);
            if (i != pinPass.length - 1) {
                pinText.append(",");
            }
        }

        sp.edit().putString("lock_pass_pin", pinText.toString()).commit();
    }

    public static void setScreenOn(boolean screenOn){
        isScreenOn = screenOn;
    }

    public static boolean isScreenOn(){
        return isScreenOn;
    }

    public LockAllConfig getLockAllConfig() {
        return lockAllConfig;
    }
}
