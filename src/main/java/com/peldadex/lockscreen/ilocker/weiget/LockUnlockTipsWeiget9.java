/*
 * Draws a lock-screen slider with a lock icon at the left edge, a search icon at the right edge
 * and a central circle, and turns a horizontal drag into an unlock or open-search request to the
 * manager. setView builds the shared animations first and then adds the child views in a fixed
 * order, because the arrows are placed relative to the circle's id and the animation sets reuse
 * the fade-in and translate objects. Touches on the circle or the draggable unlock circle all go
 * to onTouch. A press reveals the icons, a move drags the unlock circle and fades the side views,
 * and a release or cancel hides everything and replays the circle's grow animation.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockUnlockTipWeiget;
import com.peldadex.lockscreen.core.weiget.anim.GlowView;
import com.peldadex.publiclibrary.utils.Utils;

/**
 * 锁屏动画效果
 */
public class LockUnlockTipsWeiget9 extends LockUnlockTipWeiget implements
        View.OnTouchListener {
    /**
     * Length in milliseconds of the fade-in and the two slide-in translations; the fade-out (1000
     * ms) and the circle scale (400 ms) use their own literal durations.
     */
    private static final int ANIMATION_DURATION = 200;

    private ImageView lockIV;
    private ImageView searchIV;
    private ImageView leftArrowIV;
    private ImageView rightArrowIV;
    private ImageView unlockCircleIV;
    private ImageView circleIV;

    /**
     * Layout params are kept as fields so margins can be changed later, but only unlockCircleLP is
     * modified after setup, in actionMove and resetUnlockCircleLP.
     */
    private RelativeLayout.LayoutParams lockLP;
    private RelativeLayout.LayoutParams searchLP;
    private RelativeLayout.LayoutParams leftArrowLP;
    private RelativeLayout.LayoutParams rightArrowLP;
    private RelativeLayout.LayoutParams unlockCircleLP;
    private RelativeLayout.LayoutParams circleLP;

    /**
     * The same fadeInAnim instance is started directly on both arrows and also placed inside both
     * animation sets, so changing its values changes all four press animations.
     */
    private Animation fadeInAnim;
    private Animation fadeOutAnim;
    private TranslateAnimation lockTransAnim;
    private TranslateAnimation searchTransAnim;
    private AnimationSet lockAnimSet;
    private AnimationSet searchAnimSet;
    private ScaleAnimation scaleAmin;

    /**
     * Display height divided by 1080, set first in setView; base sizes such as 74 and 300 are
     * multiplied by it, e.g. a 1920-pixel-high display gives about 1.78 and an icon side of
     * (int)(74*1.78)=131.
     */
    private float deviceScale;
    private GlowView glowView;

    public LockUnlockTipsWeiget9(Context context, LockWeigetConfig config) {
        super(context, config);
    }

    /**
     * On press the circle is hidden and the lock, search, arrows and drag circle become visible;
     * lock and search slide inward while brightening from half opacity, and the arrows only
     * brighten.
     */
    @SuppressWarnings("deprecation")
    private void actionDown() {
        leftArrowIV.startAnimation(fadeInAnim);
        rightArrowIV.startAnimation(fadeInAnim);
        lockIV.startAnimation(lockAnimSet);
        searchIV.startAnimation(searchAnimSet);
        circleIV.setVisibility(View.INVISIBLE);
        lockIV.setVisibility(View.VISIBLE);
        searchIV.setVisibility(View.VISIBLE);
        leftArrowIV.setVisibility(View.VISIBLE);
        rightArrowIV.setVisibility(View.VISIBLE);
        unlockCircleIV.setVisibility(View.VISIBLE);
    }

    private void actionMove(MotionEvent event) {
        unlockCircleIV.setVisibility(View.VISIBLE);
        // Centres the drag circle under the finger: raw screen X minus half the measured width,
        // e.g. X=600 with width 131 gives a left margin of 600-65=535.
        unlockCircleLP.leftMargin = (int) (event.getRawX() - unlockCircleIV
                .getMeasuredWidth() / 2);
        fadeViewsOnMove(event);
        // The lock test wins if both could match: once the circle's left edge passes the lock's
        // right edge the lock shows its unlock image and the drag circle disappears. Between the
        // two zones both icons return to their normal images and the new margin is applied.
        if (unlockCircleLP.leftMargin < lockIV.getRight()) {
            loadImage(lockIV, "other", weigetTheme.getSkin(), "unlock.png");
            unlockCircleIV.setVisibility(View.GONE);
        } else if (unlockCircleLP.leftMargin + unlockCircleIV.getMeasuredWidth() > searchIV.getLeft()) {
            loadImage(searchIV, "other", weigetTheme.getSkin(), "search_unlock.png");
            unlockCircleIV.setVisibility(View.GONE);
        } else {
            loadImage(lockIV, "other", weigetTheme.getSkin(), "lock.png");
            loadImage(searchIV, "other", weigetTheme.getSkin(), "search_lock.png");
            unlockCircleIV.setVisibility(View.VISIBLE);
            unlockCircleIV.setLayoutParams(unlockCircleLP);
        }
    }

    /**
     * Recentres the drag circle before hiding it, so the next press starts from the middle.
     */
    @SuppressWarnings("deprecation")
    private void actionUp() {
        resetUnlockCircleLP();
        lockIV.setVisibility(View.GONE);
        leftArrowIV.setVisibility(View.GONE);
        rightArrowIV.setVisibility(View.GONE);
        searchIV.setVisibility(View.GONE);
        unlockCircleIV.setVisibility(View.GONE);
        // Stopping any press animations still running lets the one-second fade-out replace them on
        // the lock, search and arrows.
        lockIV.clearAnimation();
        leftArrowIV.clearAnimation();
        rightArrowIV.clearAnimation();
        searchIV.clearAnimation();
        lockIV.startAnimation(fadeOutAnim);
        leftArrowIV.startAnimation(fadeOutAnim);
        rightArrowIV.startAnimation(fadeOutAnim);
        searchIV.startAnimation(fadeOutAnim);
        // The glow ping and the circle's scale from zero to full size about its centre play
        // together as the release effect, and the circle is made visible again.
        glowView.ping();
        circleIV.startAnimation(scaleAmin);
        circleIV.setVisibility(View.VISIBLE);
    }

    private void addCircle() {
        // The id matters: the arrows are laid out LEFT_OF and RIGHT_OF it, so the circle must be
        // created before addLeftArrow and addRighttArrow.
        circleIV = new ImageView(getContext());
        circleIV.setId(R.id.styleCircle);
        loadImage(circleIV, "other", weigetTheme.getSkin(), "circle.png");
        // The square is the icon side plus two dp2px(30) units, with dp2px(40) padding on every
        // side inside it; e.g. deviceScale 1.78 gives 131 + 2*16 = 163 px with 22 px padding.
        circleLP = new RelativeLayout.LayoutParams((int) (74 * deviceScale) + dp2px(30) * 2, (int) (74 * deviceScale) + dp2px(30) * 2);
        circleLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        circleIV.setPadding(dp2px(40), dp2px(40), dp2px(40), dp2px(40));
        circleIV.setLayoutParams(circleLP);
        addView(circleIV);
        circleIV.setOnTouchListener(this);
    }

    private void addGlowView() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (300 * deviceScale), (int) (300 * deviceScale));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        glowView = new GlowView(getContext(), (int) (55 * deviceScale), (int) (30 * deviceScale), 400);
        glowView.setLayoutParams(lp);
        // Index 2 places the glow above the lock and circle, the only two children at this point,
        // and below the search icon and arrows added afterwards.
        addView(glowView, 2);
    }

    private void addLeftArrow() {
        leftArrowIV = new ImageView(getContext());
        loadImage(leftArrowIV, "other", weigetTheme.getSkin(), "left_arrow.png");
        leftArrowLP = new RelativeLayout.LayoutParams(
                Utils.dip2px(getContext(), 8), Utils.dip2px(getContext(), 12));
        leftArrowLP.addRule(RelativeLayout.CENTER_VERTICAL);
        leftArrowLP.addRule(RelativeLayout.LEFT_OF, circleIV.getId());
        leftArrowLP.rightMargin = Utils.dip2px(getContext(), 30);
        leftArrowIV.setLayoutParams(leftArrowLP);
        addView(leftArrowIV);
        leftArrowIV.setVisibility(View.INVISIBLE);
    }

    private void addLockView() {
        lockIV = new ImageView(getContext());
        loadImage(lockIV, "other", weigetTheme.getSkin(), "lock.png");
        lockLP = new RelativeLayout.LayoutParams((int) (74 * deviceScale), (int) (74 * deviceScale));
        lockLP.addRule(RelativeLayout.CENTER_VERTICAL);
        lockLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lockLP.leftMargin = Utils.dip2px(getContext(), 30);
        lockIV.setLayoutParams(lockLP);
        addView(lockIV);
        lockIV.setVisibility(View.INVISIBLE);
    }

    private void addRighttArrow() {
        rightArrowIV = new ImageView(getContext());
        loadImage(rightArrowIV, "other", weigetTheme.getSkin(), "right_arrow.png");
        rightArrowLP = new RelativeLayout.LayoutParams(
                Utils.dip2px(getContext(), 8), Utils.dip2px(getContext(), 12));
        rightArrowLP.addRule(RelativeLayout.CENTER_VERTICAL);
        rightArrowLP.addRule(RelativeLayout.RIGHT_OF, circleIV.getId());
        rightArrowLP.leftMargin = Utils.dip2px(getContext(), 30);
        rightArrowIV.setLayoutParams(rightArrowLP);
        addView(rightArrowIV);
        rightArrowIV.setVisibility(View.INVISIBLE);
    }

    private void addSearch() {
        searchIV = new ImageView(getContext());
        loadImage(searchIV, "other", weigetTheme.getSkin(), "search_lock.png");
        searchLP = new RelativeLayout.LayoutParams((int) (74 * deviceScale), (int) (74 * deviceScale));
        searchLP.addRule(RelativeLayout.CENTER_VERTICAL);
        searchLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        searchLP.rightMargin = Utils.dip2px(getContext(), 30);
        searchIV.setLayoutParams(searchLP);
        addView(searchIV);
        searchIV.setVisibility(View.INVISIBLE);
    }

    private void addUnlockCircle() {
        unlockCircleIV = new ImageView(getContext());
        loadImage(unlockCircleIV, "other", weigetTheme.getSkin(), "circle_unlock.png");
        unlockCircleLP = new RelativeLayout.LayoutParams((int) (74 * deviceScale), (int) (74 * deviceScale));
        unlockCircleLP.addRule(RelativeLayout.CENTER_VERTICAL);
        // resetUnlockCircleLP reads unlockCircleLP and writes to unlockCircleIV, so it can only
        // run after both are created here.
        resetUnlockCircleLP();
        // Index 1 puts the drag circle just above the lock and below the static circle, glow and
        // the other icons in drawing order.
        addView(unlockCircleIV, 1);
        unlockCircleIV.setOnTouchListener(this);
        unlockCircleIV.setVisibility(View.INVISIBLE);
    }

    /**
     * Divides by deviceScale and truncates, e.g. with deviceScale 1.78, 30 gives 16 and 40 gives
     * 22.
     */
    private int dp2px(int dp) {
        return (int) (dp / deviceScale);
    }

    private void fadeViewsOnMove(MotionEvent event) {
        // The finger's X as a fraction of half the display width: 0 at the left edge, 1 at the
        // centre, 2 at the right edge.
        float tempPercent = event.getRawX()
                / (manager.getConfigManager().getDisplayWidth() / 2);
        float rPercent, lPercent;
        // Left-side views keep full opacity until the finger crosses the centre and then fade
        // quadratically, and right-side views mirror this. E.g. width 1080 and X 810 give
        // tempPercent 1.5, so the lock and left arrow get alpha (int)(255*0.25)=63 while search
        // and right arrow stay at 255.
        if (tempPercent < 1)
            rPercent = 1;
        else
            rPercent = 2 - tempPercent;
        lPercent = Math.min(tempPercent, 1f);
        leftArrowIV.setAlpha((int) (255 * rPercent * rPercent));
        lockIV.setAlpha((int) (255 * rPercent * rPercent));
        rightArrowIV.setAlpha((int) (255 * lPercent * lPercent));
        searchIV.setAlpha((int) (255 * lPercent * lPercent));
    }

    private void initFadeInAnim() {
        fadeInAnim = new AlphaAnimation(0.5f, 1f);
        fadeInAnim.setDuration(ANIMATION_DURATION);
    }

    private void initFadeOutAnim() {
        fadeOutAnim = new AlphaAnimation(1f, 0f);
        fadeOutAnim.setDuration(1000);
    }

    private void initLockAnimSet() {
        // false lets each child keep its own interpolator; fadeInAnim and lockTransAnim must
        // already exist, which setView's call order ensures.
        lockAnimSet = new AnimationSet(false);
        lockAnimSet.addAnimation(fadeInAnim);
        lockAnimSet.addAnimation(lockTransAnim);
    }

    private void initLockTransAnim() {
        // Moves from 1.5 times the lock's own width to the right back to its place, so the lock
        // appears to slide out from the centre.
        lockTransAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                1.5f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f);
        lockTransAnim.setDuration(ANIMATION_DURATION);
    }

    private void initScaleAnim() {
        // Grows from zero to full size about the view's centre over 400 ms.
        scaleAmin = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAmin.setDuration(400);
    }

    private void initSearchAnimSet() {
        searchAnimSet = new AnimationSet(false);
        searchAnimSet.addAnimation(fadeInAnim);
        searchAnimSet.addAnimation(searchTransAnim);
    }

    private void initSearchTransAnim() {
        // Mirror of the lock translation: starts 1.5 widths to the left of the search icon and
        // slides right into place.
        searchTransAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                -1.5f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f);
        searchTransAnim.setDuration(ANIMATION_DURATION);
    }

    private void resetUnlockCircleLP() {
        // Horizontally centres a view 74*deviceScale wide, e.g. width 1080 and deviceScale 1.78
        // give (1080-131.6)/2, truncated to 474.
        unlockCircleLP.leftMargin = (int) ((manager.getConfigManager().getDisplayWidth() - 74 * deviceScale) / 2);
        unlockCircleIV.setLayoutParams(unlockCircleLP);
    }

    /**
     * The circle and the drag circle both send their events here, and every event is consumed by
     * returning true, so the view that got the press keeps receiving the rest of the gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                actionDown();
                break;
            case MotionEvent.ACTION_MOVE:
                actionMove(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag gets the reset of a release, and unlocks or opens nothing.
                actionUp();
                break;
            case MotionEvent.ACTION_UP:
                actionUp();
                // The release position is measured as in actionMove, and the same two zone tests
                // choose unlock or open search; a release between them only resets. The chosen
                // icon is set back to its normal image for the next drag.
                int eventRawX = (int) (event.getRawX() - unlockCircleIV
                        .getMeasuredWidth() / 2);
                if (eventRawX < lockIV.getRight()) {
                    manager.unlock();
                    loadImage(lockIV, "other", weigetTheme.getSkin(), "lock.png");
                } else if (eventRawX + unlockCircleIV.getMeasuredWidth() > searchIV.getLeft()) {
                    manager.openSearch();
                    loadImage(searchIV, "other", weigetTheme.getSkin(), "search_lock.png");
                }
                break;
        }
        return true;
    }

    @Override
    protected void setView() {
        // deviceScale must be set before any add method runs, and the add order also fixes the
        // child indices that addGlowView and addUnlockCircle insert at.
        deviceScale = (float) manager.getConfigManager().getDisplayHeight() / 1080;
        initFadeInAnim();
        initFadeOutAnim();
        initLockTransAnim();
        initLockAnimSet();
        initSearchTransAnim();
        initSearchAnimSet();
        initScaleAnim();
        addLockView();
        addCircle();
        addGlowView();
        addSearch();
        addLeftArrow();
        addRighttArrow();
        addUnlockCircle();
    }

    @Override
    protected void updateInfo() {}
}
