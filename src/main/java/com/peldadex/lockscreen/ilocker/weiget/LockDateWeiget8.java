/*
 * Date widget that writes the weekday and date on one line and moves out of the way while a
 * password view shows. event2Module forwards each event to the base first. SHOW_PASS then runs a
 * 300 ms slide-up-and-fade that ends with the widget GONE, and HIDDE_PASS runs the reverse, ending
 * VISIBLE. onPause also runs the reverse before the base pause.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.view.LockModule;
import com.peldadex.lockscreen.core.weiget.LockDateWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;

import java.util.Date;

public class LockDateWeiget8 extends LockDateWeiget {

    public LockDateWeiget8(Context context, LockWeigetConfig config) {
        super(context, config);
    }

    @Override
    protected void setView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.weiget_date_8, null);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addView(view, rl);

        weekTV = (TextViewPlus) findViewById(R.id.week);
        dateTV = (TextViewPlus) findViewById(R.id.date);
        updateInfo();
    }

    @Override
    public void updateInfo() {
        Date date = new Date();
        if (weekTV != null) {
            // The weekday for this Date gets a trailing ", " so the line reads weekday, date; a
            // null view is skipped.
            weekTV.setText(mDateHelper.getWeek(date) + ", ");
        }

        if (dateTV != null) {
            dateTV.setText(mDateHelper.getDate(date));
        }
    }

    @Override
    public void onPause() {
        // Starts the return animation, which sets VISIBLE when it ends, before the base pause.
        onPassHidden();
        super.onPause();
    }

    @Override
    public void event2Module(LockModule.ModuleEvent event) {
        // The base handles every event first, including the two handled below.
        super.event2Module(event);
        switch (event) {
            case SHOW_PASS: // 密码
                onPassShow();
                break;
            case HIDDE_PASS:
                onPassHidden();
                break;
            default:
                break;
        }
    }

    private void onPassShow() {
        // A widget that is already GONE gets no animation and no state change.
        if (getVisibility() == View.GONE) {
            return;
        }

        // true makes both animations share the set's interpolator; the 300 ms set below applies to
        // both.
        AnimationSet set = new AnimationSet(true);
        // Moves from no offset to 1000 px up while the alpha below goes from opaque to clear.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -1000.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation only moves the drawing, so GONE is what takes the widget out of
                // layout once it ends.
                setVisibility(View.GONE);
            }
        });
        set.setDuration(300);
        startAnimation(set);
    }

    private void onPassHidden() {

        // Unlike onPassShow, this starts whatever the current visibility is.
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Starts 1000 px up and clear, and ends in place and opaque.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, -1000.0f, 0.0f);
        set.addAnimation(alphaAnimation);
        set.addAnimation(translateAnimation);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.VISIBLE);
            }
        });
        set.setDuration(300);
        startAnimation(set);
    }
}
