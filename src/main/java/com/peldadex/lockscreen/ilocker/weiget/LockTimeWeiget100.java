/*
 * Shows hour, minute and second as text in a single view created in code, redrawn every second by
 * a Handler. The constructor starts the tick loop; each tick formats the current time, invalidates
 * and schedules the next tick at the start of the next whole second of uptime. Attaching to the
 * window restarts the loop and detaching stops it, so only one chain of messages runs at a time.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.Time;

import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockTimeWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;

import java.text.SimpleDateFormat;

public class LockTimeWeiget100 extends LockTimeWeiget {

    private TextViewPlus textViewPlus;
    private Time mCalendar;
    /**
     * When true, ticks alternate between spaces and colons as separators; dotFlashState tracks
     * which one comes next.
     */
    private boolean isDotFlash = false;
    private boolean dotFlashState = true;
    SimpleDateFormat format = new SimpleDateFormat();

    public LockTimeWeiget100(Context context, LockWeigetConfig model) {
        super(context, model);
        textViewPlus = new TextViewPlus(context);
        textViewPlus.setTextSize(0);
        addView(textViewPlus);
        mCalendar = new Time();
        // Starts ticking straight away, before the widget is attached.
        mHandler.sendEmptyMessage(0);
    }

    /**
     * Nothing to inflate: the only child view is created in the constructor.
     */
    @Override
    protected void setView() {

    }

    // Updates the time and reschedules itself at the start of the next second
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            onTimeChanged();
            invalidate();

            super.handleMessage(msg);

            // Rounds up to the next second of uptime: at now = 12345 ms, 12345 % 1000 = 345, so
            // next = 12345 + 655 = 13000.
            long now = SystemClock.uptimeMillis();
            long next = now + (1000 - now % 1000);
            mHandler.sendEmptyMessageAtTime(0, next);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Ticks only while on the window: attaching starts them anew.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    /**
     * With isDotFlash false the text is hour, minute and second in 24-hour form on three lines,
     * followed by the am/pm marker on the last line.
     */
    private void onTimeChanged() {
        mCalendar.setToNow();
        String text = "";
        if (isDotFlash) {
            if (dotFlashState) {
                text = mCalendar.format("%H %M %S %P");//AM,PM
            } else {
                text = mCalendar.format("%H:%M:%S %P");//AM,PM
            }
            dotFlashState = !dotFlashState;
        } else {
            text = mCalendar.format("%H\n%M\n%S %P");//AM,PM
        }

        textViewPlus.setText(text);
    }
}
