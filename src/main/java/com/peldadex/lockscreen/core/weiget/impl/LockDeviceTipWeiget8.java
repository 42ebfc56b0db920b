/*
 * Inflates the weiget_device_8 layout and binds the charging and touch-tip texts to inherited
 * fields. It keeps the default measuring and sets its own updateTime.
 */
package com.peldadex.lockscreen.core.weiget.impl;

import android.view.LayoutInflater;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockDeviceTipWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;

public class LockDeviceTipWeiget8 extends LockDeviceTipWeiget {
    public LockDeviceTipWeiget8(LockManager lockManager, LockWeigetConfig lockWeigetConfig) {
        super(lockManager, lockWeigetConfig);
        // Assigned after super returns, so it replaces whatever the inherited field holds once the
        // base constructor has run.
        updateTime=10;
    }

    @Override
    protected void setView() {
        LayoutInflater.from(getContext()).inflate(R.layout.weiget_device_8,this);
        isCharging= (TextViewPlus) findViewById(R.id.isCharging);
        touchTip= (TextViewPlus) findViewById(R.id.touchTip);
    }
}
