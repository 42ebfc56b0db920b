/*
 * Builds a status strip from the weiget_device_8 layout that binds only a tip label and the signal
 * icon. It shows a swipe hint in response to lock-module touch events. The hint appears on
 * tap-down, and a release or jump schedules it to be cleared after 1.5 seconds by a Handler that
 * empties the label's text and tag.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.view.LockModule;
import com.peldadex.lockscreen.core.weiget.LockDeviceTipWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;

public class LockDeviceTipWeiget8 extends LockDeviceTipWeiget {
    public LockDeviceTipWeiget8(Context context, LockWeigetConfig config) {
        super(context, config);
        // Overrides the inherited updateTime field with 10 for this view.
        updateTime = 10;
    }

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds this view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Clearing both text and tag leaves the tag null while no hint is shown. Otherwise the
            // tag holds the hint's string resource id.
            tipMsg.setText("");
            tipMsg.setTag(null);
        }
    };

    @Override
    public void event2Module(LockModule.ModuleEvent event) {
        super.event2Module(event);
        // The base class handles every event first. Only TAP_DOWN, JUMP and TAP_UP change the
        // hint, and any other event leaves it as it is.
        if (event == LockModule.ModuleEvent.TAP_DOWN) {
            tipMsg.setTag(R.string.swipe_tip);
            tipMsg.setText(R.string.swipe_tip);
        } else if (event == LockModule.ModuleEvent.JUMP || event == LockModule.ModuleEvent.TAP_UP) {
            tipMsg.setTag(R.string.swipe_tip);
            tipMsg.setText(R.string.swipe_tip);
            // Dropping any pending clear restarts the 1.5 second countdown from the latest
            // release. Two releases 1000 ms apart clear the hint 1500 ms after the second one.
            handler.removeMessages(0);
            // TAP_DOWN removes no pending message, so a clear queued by an earlier release still
            // fires on schedule.
            handler.sendEmptyMessageDelayed(0, 1500);
        }
    }

    @Override
    protected void setView() {
        // No width is stored and onMeasure is not overridden, so measuring is left to the base
        // class.
        LayoutInflater.from(getContext()).inflate(R.layout.weiget_device_8, this);
        tipMsg = (TextViewPlus) findViewById(R.id.tip_msg);
        signalLevelIV = (ImageView) findViewById(R.id.signal_level);
    }
}
