/*
 * Builds a heart button with a vertical fan of four menu icons and labels, and animates the fan
 * open and shut when the heart is tapped. The constructor picks the drawable set and label colour
 * through initStyle, lays the icons out down the right edge, and routes taps on the heart and on
 * icons to onClick. clickHeart flips isHeartExpand, announces the new state through the manager,
 * starts a show or hide animation for each slot and then the heart flash. Events arriving through
 * event2Module hide or restore the heart around the pass view, collapse the fan on back, and may
 * show a rating prompt.
 */
package com.peldadex.lockscreen.core.view.impl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.activity.MainActivity;
import com.peldadex.lockscreen.core.setting.fragment.ChooseBgFragment;
import com.peldadex.lockscreen.core.setting.fragment.ChooseFontFragment;
import com.peldadex.lockscreen.core.setting.fragment.ChoosePluginFragment;
import com.peldadex.lockscreen.core.setting.fragment.ChooseStyleFragment;
import com.peldadex.lockscreen.core.view.LockHeartView;
import com.peldadex.lockscreen.core.view.LockModule;
import com.peldadex.lockscreen.utils.LanguageUtil;
import com.peldadex.publiclibrary.tracker.XMTracker;
import com.peldadex.publiclibrary.utils.Utils;

/**
 * Slots share one index across iconId, titles, menus and menuNames, so index i pairs one icon with
 * one label.
 */
public class CustomLockHeartView extends LockHeartView implements View.OnClickListener {

    /**
     * Serves both as the dp spacing between menu slots and as the dp distance each icon slides
     * when shown or hidden, so an icon travels exactly one slot.
     */
    private static final int DISTANCE = 70;
    /**
     * True while the fan is open; the container touch listener and BACK_PRESSED read it to decide
     * whether to collapse.
     */
    private boolean isHeartExpand = false;
    private int heartIcon = 0;
    private int heartFlashHeart = 0;
    private int menucolor;
    private ImageView[] menus;
    private TextView[] menuNames;
    private int[] iconId;
    /**
     * Labels in the same order as the drawables initStyle writes into iconId; its length sizes
     * iconId, and through it menus and menuNames.
     */
    private String[] titles = new String[]{"Тема", "Шрифт", "Обои", "Настройки"};
    private ImageView heart;
    private ImageView heartFlash;
    /**
     * Resting heart alpha on the 0 to 255 scale of ImageView.setAlpha(int); the flash raises it to
     * 255 and the end of a hide animation brings it back.
     */
    private final int alpha = 150;
    /**
     * Speed factors multiplied into millisecond durations and offsets: VELC for showing, VELC_2
     * for hiding, VELC_3 for the heart flash.
     */
    private static float VELC = 0.15f;
    private static float VELC_2 = 0.15f;
    private static float VELC_3 = 0.25f;

    /**
     * Collapsing makes icons unclickable at once, so taps during the hide are ignored. Expanding
     * makes each icon clickable again only when its show animation ends.
     */
    private void clickHeart() {
        if (isHeartExpand) {
            manager.notificationModuleEvent(LockModule.ModuleEvent.HEART_COLLAPSED);
            isHeartExpand = false;
            for (int i = 0; i < iconId.length; i++) {
                menuNames[i].setVisibility(View.GONE);
                menus[i].setClickable(false);
                // The hide animations are staggered from the bottom icon up, and each one's end
                // hides its icon and resets the heart to its dim alpha.
                menus[i].startAnimation(hiddeMenuAnimations(i));
            }
        } else {
            manager.notificationModuleEvent(LockModule.ModuleEvent.HEART_EXPAND);
            isHeartExpand = true;
            for (int i = 0; i < iconId.length; i++) {
                menus[i].setVisibility(View.VISIBLE);
                menuNames[i].setVisibility(View.VISIBLE);
                menus[i].startAnimation(showMenuAnimations(i));
                menuNames[i].startAnimation(showMenuNamesAnimations(i));
            }
        }
        heartFlashAnimation();
    }

    /**
     * Pulses the heart for 800 * VELC_3 = 200 ms while the overlay grows to 1.2x and fades from
     * 0.5 to 0.05 alpha, then hides the overlay. The heart is set fully opaque here and stays that
     * way until a hide animation ends, so it looks brighter while the fan is open.
     */
    private void heartFlashAnimation() {
        heartFlash.setVisibility(View.VISIBLE);
        heart.setAlpha(255);
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1, 0.75f, 1, 0.75f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration((long) (800 * VELC_3));
        // Rises linearly toward 1 before the midpoint, then follows a sine that restarts at 0.5,
        // peaks at 1.5 near input 0.67 and ends at -0.5; through the 1 to 0.75 scale, the heart
        // shrinks to 0.75, dips to 0.625 and ends at 1.125.
        scaleAnimation1.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                return input < 0.5f ? 2 * input : (float) (0.5 + Math.sin((input - 0.5f) * 3
                        * Math.PI));
            }
        });
        heart.startAnimation(scaleAnimation1);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration((long) (800 * VELC_3));
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0.05f);
        alphaAnimation.setDuration((long) (800 * VELC_3));
        AnimationSet animationSet = new AnimationSet(getContext(), null);
        animationSet.addAnimation(scaleAnimation2);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                heartFlash.setVisibility(View.GONE);
            }
        });
        heartFlash.startAnimation(animationSet);

    }

    /**
     * Builds the collapse for slot i: fade to half alpha, five turns (1800 degrees) about the icon
     * centre, and a slide up by DISTANCE. With VELC_2 = 0.15 and four slots, the start offset is
     * 135 * (3 - i) ms, so slot 3 starts at 0 ms and slot 0 at 405 ms.
     */
    private AnimationSet hiddeMenuAnimations(final int i) {
        final long startOffset = (long) (VELC_2 * 900 * iconId.length - VELC_2 * 900 * (i + 1));
        final long duration = (long) (800 * VELC_2);
        AnimationSet animationSet = new AnimationSet(getContext(), null);
        // alpha
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        // Base duration 120 ms minus 67.5 gives 52 ms for the fade and the slide; the slide also
        // waits about 67 ms more, so the icon fades and spins in place before it moves, and the
        // spin lasts 67 ms.
        alphaAnimation.setDuration((long) (duration - 450 * VELC_2));
        alphaAnimation.setStartOffset(startOffset);

        // translate
        TranslateAnimation translateAnimation = new TranslateAnimation(0,
                0, 0, -Utils.dip2px(getContext(), DISTANCE));
        Interpolator interpolator = new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                return (float) (Math.sin((input) * Math.PI * 0.5));
            }
        };
        translateAnimation.setDuration((long) (duration - 450 * VELC_2));
        translateAnimation.setStartOffset((long) (startOffset + 450 * VELC_2));
        // rotate
        RotateAnimation rotateAnimation = new RotateAnimation(0, 1800, menus[i]
                .getWidth() / 2, menus[i].getHeight() / 2);
        rotateAnimation.setDuration((long) (duration - 350 * VELC_2));
        rotateAnimation.setStartOffset(startOffset);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setInterpolator(interpolator);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                menus[i].setVisibility(View.GONE);
                heart.setAlpha(alpha);
            }
        });
        return animationSet;
    }

    /**
     * Only the string "2" selects the second drawable set and dark labels; any other value, null
     * included, gives the first set and light labels. It writes iconId[0] to iconId[3], so iconId
     * must already hold at least four entries.
     */
    private void initStyle() {
        final String lockMenu = theme.getLockmenu();
	if ("2".equals(lockMenu)) {
	    heartIcon = R.drawable.heart_2;
	    heartFlashHeart = R.drawable.heart_flash_2;
	    iconId[0] = R.drawable.heart_theme_2;
	    iconId[1] = R.drawable.heart_fonts_2;
	    iconId[2] = R.drawable.heart_bg_2;
	    iconId[3] = R.drawable.heart_setting_2;
	    menucolor = 0xff363636;
	} else {
	    heartIcon = R.drawable.heart_1;
	    heartFlashHeart = R.drawable.heart_flash_1;
	    iconId[0] = R.drawable.heart_theme_1;
	    iconId[1] = R.drawable.heart_fonts_1;
	    iconId[2] = R.drawable.heart_bg_1;
	    iconId[3] = R.drawable.heart_setting_1;
	    menucolor = 0xffe1e1e1;
	}
    }

    /**
     * Offers to open this package's store page through a market: URI. FLAG_ACTIVITY_NEW_TASK is
     * set because the start comes from this view's context, which need not be an activity. If no
     * app handles the URI, the exception is caught and a toast is shown.
     */
    private void showAlert() {
        new AlertDialog.Builder(getContext())
                .setTitle("message")
                .setMessage(
                        "You have used this app for almost one day. Do you want to write a comment for this app in google play? Thank you for supporting!")
                .setIcon(R.drawable.ic_launcher)
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=" + manager.getPackageName()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(getContext(), "no market found", Toast.LENGTH_SHORT)
                                    .show();
                        }

                    }
                })
                .setNegativeButton("no", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }

    /**
     * Builds the expand for slot i: fade in, two turns (720 degrees), and a slide down from one
     * slot above. With VELC = 0.15, slot i starts at 45i ms and runs for 90 + 45i ms, so slot 0
     * spans 0 to 90 ms and slot 3 spans 135 to 360 ms.
     */
    private AnimationSet showMenuAnimations(final int i) {
        AnimationSet animationSet = new AnimationSet(getContext(), null);
        // alpha
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration((long) (600 * VELC + 300 * VELC * i));
        alphaAnimation.setStartOffset((long) (i * 300 * VELC));
        // translate
        TranslateAnimation translateAnimation = new TranslateAnimation(0,
                0, -Utils.dip2px(getContext(), DISTANCE), 0);
        // Rises as input * (input + 0.5) to 0.9375 at input 0.75, then a sine bounce peaks at
        // 1.4375 at input 0.875 and falls back to 0.9375 at the end, which gives an overshoot.
        Interpolator interpolator = new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                return input < 0.75f ? input * (input + 0.5f) : (float) (0.9375 + 0.5 * Math
                        .sin((input - 0.75f) * 4 * Math.PI));
            }
        };
        translateAnimation.setDuration((long) (600 * VELC + 300 * VELC * i));
        translateAnimation.setStartOffset((long) (i * 300 * VELC));
        // rotate
        RotateAnimation rotateAnimation = new RotateAnimation(0, 720, menus[i]
                .getWidth() / 2, menus[i].getHeight() / 2);
        rotateAnimation.setDuration((long) (600 * VELC + 300 * VELC * i));
        rotateAnimation.setStartOffset((long) (i * 300 * VELC));
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setInterpolator(interpolator);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                menus[i].setClickable(true);
            }
        });
        return animationSet;
    }

    /**
     * Keeps label i fully transparent for 45 * (1.5 + i) ms (67 ms for slot 0), which is the same
     * as its scale's start offset. The label then grows from 0.8x to 1.5x over 90 ms, so it
     * appears just as its scale begins.
     */
    private Animation showMenuNamesAnimations(int i) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.5f, 0.8f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setStartOffset((long) (300 * VELC * (i + 1.5f)));
        scaleAnimation.setDuration((long) (600 * VELC));

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 0.0f);
        alphaAnimation.setDuration((long) (300 * VELC * (1.5f + i)));

        AnimationSet animationSet = new AnimationSet(getContext(), null);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }

    /**
     * iconId is sized from titles and filled by initStyle before heartIcon, heartFlashHeart or any
     * icon ID is read, so this order must be kept.
     */
    public CustomLockHeartView(Context context) {
        super(context);
	iconId = new int[titles.length];
        initStyle();
        this.menus = new ImageView[iconId.length];
        this.menuNames = new TextView[iconId.length];
        RelativeLayout heartview = (RelativeLayout) View.inflate(getContext(),
                R.layout.lock_custom_heart_view, null);
        this.heart = (ImageView) heartview.findViewById(R.id.iv_this);
        this.heart.setOnClickListener(this);
        this.heart.setImageResource(heartIcon);
        this.heart.setAlpha(alpha);
        this.heartFlash = (ImageView) heartview.findViewById(R.id.iv2_this);
        this.heartFlash.setImageResource(heartFlashHeart);
        this.heartFlash.setVisibility(View.INVISIBLE);
        // While the fan is open, a touch on the container collapses it and consumes the event;
        // otherwise the touch is passed on.
        heartview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isHeartExpand) {
                    clickHeart();
                    return true;
                }
                return false;
            }
        });
        addView(heartview, new RelativeLayout.LayoutParams(dw, dh));

        // Slot i's icon top sits at 140 - 50 - 25 + 70i = 65 + 70i dp and its label at 115 + 70i
        // dp, both aligned to the right; for example, slot 3's icon is at 275 dp.
        for (int i = 0; i < iconId.length; i++) {
            menus[i] = new ImageView(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    Utils.dip2px(getContext(), 58), Utils.dip2px(getContext(), 58));
            layoutParams.topMargin = Utils.dip2px(getContext(),
                    140 - 50 + DISTANCE * i - 25);
            layoutParams.rightMargin = Utils.dip2px(getContext(), 8);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            menus[i].setLayoutParams(layoutParams);
            menus[i].setImageResource(iconId[i]);
            menus[i].setPadding(Utils.dip2px(getContext(), 10), Utils.dip2px(
                    getContext(), 10), Utils.dip2px(getContext(), 10), Utils
                    .dip2px(getContext(), 10));
            // Icons start INVISIBLE rather than GONE, so they keep the layout size that the rotate
            // pivots read.
            menus[i].setVisibility(View.INVISIBLE);
            menus[i].setOnClickListener(this);
            // The drawable ID also serves as the view ID, which is what lets onClick switch on
            // drawable constants.
            menus[i].setId(iconId[i]);
            heartview.addView(menus[i]);
            // menu名
            menuNames[i] = new TextView(getContext());
            RelativeLayout.LayoutParams menuNamesLayoutParams = new RelativeLayout.LayoutParams(
                    Utils.dip2px(getContext(), 70),
                    Utils.dip2px(getContext(), 20));
            menuNamesLayoutParams.topMargin = Utils.dip2px(
                    getContext(), 140 - 50 + DISTANCE * i
                    + 25);
            menuNamesLayoutParams.rightMargin = Utils.dip2px(getContext(), 2);
            menuNamesLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            menuNamesLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            menuNames[i].setGravity(Gravity.CENTER);
            menuNames[i].setLayoutParams(menuNamesLayoutParams);
            menuNames[i].setText(titles[i]);
            menuNames[i].setTextColor(menucolor);
            heartview.addView(menuNames[i]);
            menuNames[i].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The superclass sees the event first. SHOW_PASS and HIDDE_PASS hide and restore the heart
     * around the pass view; BACK_PRESSED collapses an open fan and does nothing when it is closed.
     */
    @Override
    public void event2Module(LockModule.ModuleEvent event) {
        super.event2Module(event);
        if (event == LockModule.ModuleEvent.SHOW_PASS) {
            heart.setVisibility(View.GONE);
        } else if (event == LockModule.ModuleEvent.HIDDE_PASS) {
            heart.setVisibility(View.VISIBLE);
        } else if (event == LockModule.ModuleEvent.REMIND_COMMENT) {
            // The rating prompt is shown only outside China (ENV_EN).
            if (LanguageUtil.getLocalLanguage(getContext()) == LanguageUtil.ENV_EN) {
                showAlert();
            }
        } else if (event == LockModule.ModuleEvent.BACK_PRESSED) {
            if (isHeartExpand) {
                clickHeart();
            }
        }
    }

    /**
     * Content is built in the constructor, so this hook stays empty.
     */
    @Override
    protected void setView() {
    }

    /**
     * Each tap first toggles the fan, so picking an icon also collapses it, and the heart's
     * tracker event records isHeartExpand after that toggle. Settings sets an unlock intent for
     * MainActivity with the startSetting extra and then unlocks; the other icons open their
     * chooser fragment.
     */
    @Override
    public void onClick(View v) {
        clickHeart();
        switch (v.getId()) {
            case R.id.iv_this:
                XMTracker.onEvent(getContext(), "Heart", "heart_btn", String.valueOf(isHeartExpand), 0);
                break;
            case R.drawable.heart_theme_1:
            case R.drawable.heart_theme_2:
                XMTracker.onEvent(getContext(), "Heart", "theme_select", "", 0);
                manager.addFragment(new ChooseStyleFragment());
                break;
	    case R.drawable.heart_fonts_1:
            case R.drawable.heart_fonts_2:
		XMTracker.onEvent(getContext(), "Heart", "font_select", "", 0);
		manager.addFragment(new ChooseFontFragment());
		break;
            case R.drawable.heart_bg_1:
            case R.drawable.heart_bg_2:
                XMTracker.onEvent(getContext(), "Heart", "bg_select", "", 0);
                manager.addFragment(new ChooseBgFragment());
                break;
            case R.drawable.heart_setting_1:
            case R.drawable.heart_setting_2:
                XMTracker.onEvent(getContext(), "Heart", "setting_select", "", 0);
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("startSetting", "startSettingTrue");
                manager.setUnlockIntent(intent);
                manager.unlock();
                break;
            case R.drawable.heart_plugin_1:
            case R.drawable.heart_plugin_2:
                XMTracker.onEvent(getContext(), "Heart", "plugin_select", "", 0);
                manager.addFragment(new ChoosePluginFragment());
                break;
        }

    }

}
