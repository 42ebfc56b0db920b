/*
 * Builds an arc-shaped swipe widget with three icons: a circle at top centre, a lock at bottom
 * left and a search icon at bottom right. Five dots on each side mark the arc between them. The
 * constructor sizes everything from the display and builds all the views, so setView does nothing.
 * On touch DOWN the icon being dragged is stored in eventIV. MOVE keeps that icon on the circular
 * arc and lights the dots it has passed. On UP, the dots and icons reset; passing every dot on the
 * left calls manager.unlock(), and on the right it calls manager.openSearch().
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockUnlockTipWeiget;
import com.peldadex.publiclibrary.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class LockUnlockTipsWeiget8 extends LockUnlockTipWeiget implements
        View.OnTouchListener {
    /**
     * The number of dots built on each side of the arc; the pass test compares dot counts against
     * it.
     */
    private static final int MAX_COUNT_DOT = 5;
    private static final float RAW_DOT_RADIUS = 4.5f;
    /**
     * The icon size in dp, used for the width and the height of each icon; as px it is
     * circleRadius.
     */
    private static final float RAW_RADIUS = 38;
    /**
     * Keys are each dot's rounded arc x, compared against the dragged icon's leftMargin. Values
     * are the dot views. A later dot that rounds to the same key replaces the earlier entry, but
     * both stay in the layout.
     */
    private Map<Long, ImageView> leftIVMap = new HashMap<Long, ImageView>();
    private ImageView lockIV;
    private ImageView searchIV;
    private Map<Long, ImageView> rightIVMap = new HashMap<Long, ImageView>();
    private ImageView pressedDotIV;
    private RelativeLayout.LayoutParams circleLP;
    private RelativeLayout.LayoutParams lockLP;
    private RelativeLayout.LayoutParams searchLP;
    private ImageView circleIV;
    private View eventIV;
    private int totalWidth;
    private int totalHeight;
    private int circleRadius;
    private int dotRadius;
    /**
     * Records whether the left or right pass state is already shown, so the images are swapped
     * only once per crossing.
     */
    private boolean leftStart = false;
    /**
     * A net count: +1 for each passed dot and -1 for each other dot, so with five dots only all
     * five passed gives at least 4.
     */
    private int leftDotsCount;
    private boolean rightStart = false;
    private int rightDotsCount;

    public LockUnlockTipsWeiget8(Context context, LockWeigetConfig weigetEntity) {
        super(context, weigetEntity);
        initDimens();
        setLayoutParams();
        addViews();
    }

    private void actionMove(MotionEvent motionEvent) {
        double x2;
        double y2;
        // x1 and y1 are the horizontal and vertical distances from the lock's resting margin (0,
        // y1) to the circle's (x1, 0). R is the radius of the circle through both points whose
        // centre lies straight below the top icon. Example: x1 300, y1 100 gives R = 100000 / 200
        // = 500.
        double x1 = (totalWidth - circleRadius) / 2;
        double y1 = totalHeight - circleRadius;
        double R = (x1 * x1 + y1 * y1) / 2 / y1;
        // The icon's target leftMargin: the finger's screen x, minus the widget's left edge (it is
        // centred on the display), minus half the icon width.
        double x = motionEvent.getRawX()-(configManager.getDisplayWidth()-this.getLayoutParams().width)/2-eventIV.getMeasuredWidth()/2;
        if (eventIV == lockIV) {
            if (x >= 0 && x <= x1) {
                // y2 is the height above the bottom rest line on the arc: 0 at x = 0 and y1 at x =
                // x1. Example with R 500: x 150 gives sqrt(227500) - 500 + 100 ≈ 77, so topMargin
                // = 100 - 77 = 23.
                y2 = Math.sqrt(R * R - (x1 - x) * (x1 - x)) - R + y1;
                lockLP.leftMargin = (int) x;
                lockLP.topMargin = (int) (totalHeight - circleRadius - y2);
                eventIV.setLayoutParams(lockLP);
                Long round = Math.round(x);
                leftDotsCount = 0;
                for (Map.Entry<Long, ImageView> iterable_element : leftIVMap
                        .entrySet()) {
                    ImageView value = iterable_element.getValue();
                    // Dragging the lock rightward passes dots with a smaller x than the icon.
                    // Example: four of five passed gives 4 - 1 = 3, and 3 - 5 = -2 does not reach
                    // the pass state.
                    if (round > iterable_element.getKey()) {
                        loadImage(value, "other", weigetTheme.getSkin(), "dot_pressed.png");
                        leftDotsCount++;
                    } else {
                        loadImage(value, "other", weigetTheme.getSkin(), "dot.png");
                        leftDotsCount--;
                    }
                }
            }
            // This runs even when x was out of range, using the count left by the last in-range
            // move.
            if (leftDotsCount - MAX_COUNT_DOT >= -1) {
                if (!leftStart) {
                    leftStart = true;
                    lockIV.setVisibility(View.GONE);
                    loadImage(circleIV, "other", weigetTheme.getSkin(), "unlock.png");
                }
            } else {
                leftStart = false;
                lockIV.setVisibility(View.VISIBLE);
                loadImage(circleIV, "other", weigetTheme.getSkin(), "circle.png");
            }
        } else if (eventIV == searchIV) {
            // The search icon moves only on the right half, from the centre to its rest margin.
            if (x >= x1 && x < (totalWidth - circleRadius)) {
                searchLP.leftMargin = (int) x;
                Long round = Math.round(x);
                rightDotsCount = 0;
                for (Map.Entry<Long, ImageView> iterable_element : rightIVMap
                        .entrySet()) {
                    ImageView value = iterable_element.getValue();
                    if (round < iterable_element.getKey()) {
                        loadImage(value, "other", weigetTheme.getSkin(), "dot_pressed.png");
                        rightDotsCount++;
                    } else {
                        loadImage(value, "other", weigetTheme.getSkin(), "dot.png");
                        rightDotsCount--;
                    }
                }
                // Mirrors x about the centre so the left-half arc formula gives the same height
                // for the right half.
                x2 = 2 * x1 - x;
                y2 = Math.sqrt(R * R - (x1 - x2) * (x1 - x2)) - R + y1;
                searchLP.topMargin = (int) (totalHeight - circleRadius - y2);
                searchIV.setLayoutParams(searchLP);
            }
            if (rightDotsCount - MAX_COUNT_DOT >= -1) {
                if (!rightStart) {
                    rightStart = true;
                    searchIV.setVisibility(View.GONE);
                    loadImage(circleIV, "other", weigetTheme.getSkin(), "search_unlock.png");
                }
            } else {
                rightStart = false;
                searchIV.setVisibility(View.VISIBLE);
                loadImage(circleIV, "other", weigetTheme.getSkin(), "circle.png");
            }
        } else if (eventIV == circleIV) {
            // While the circle is dragged, a pressed dot marks its starting point; it is created
            // only once per drag.
            addPressedDot(getContext());
            if (x >= 0 && x <= x1) {
                y2 = Math.sqrt(R * R - (x1 - x) * (x1 - x)) - R + y1;
                circleLP.leftMargin = (int) x;
                circleLP.topMargin = (int) (totalHeight - circleRadius - y2);
                eventIV.setLayoutParams(circleLP);
                Long round = Math.round(x);
                leftDotsCount = 0;
                for (Map.Entry<Long, ImageView> iterable_element : leftIVMap
                        .entrySet()) {
                    ImageView value = iterable_element.getValue();
                    // From the centre going left, the passed dots are those with a larger x than
                    // the icon, so the comparison is reversed compared with dragging the lock.
                    if (round < iterable_element.getKey()) {
                        loadImage(value, "other", weigetTheme.getSkin(), "dot_pressed.png");
                        leftDotsCount++;
                    } else {
                        loadImage(value, "other", weigetTheme.getSkin(), "dot.png");
                        leftDotsCount--;
                    }
                }
                if (leftDotsCount - MAX_COUNT_DOT >= -1) {
                    if (!leftStart) {
                        leftStart = true;
                        // With every left dot passed, the circle is hidden and the lock shows its
                        // unlock image, marking the target.
                        eventIV.setVisibility(View.GONE);
                        loadImage(lockIV, "other", weigetTheme.getSkin(), "unlock.png");
                    }
                } else {
                    leftStart = false;
                    eventIV.setVisibility(View.VISIBLE);
                    loadImage(lockIV, "other", weigetTheme.getSkin(), "lock.png");
                }
            } else if (x >= x1 && x < (totalWidth - circleRadius)) {
                circleLP.leftMargin = (int) x;
                Long round = Math.round(x);
                rightDotsCount = 0;
                for (Map.Entry<Long, ImageView> iterable_element : rightIVMap
                        .entrySet()) {
                    ImageView value = iterable_element.getValue();
                    if (round > iterable_element.getKey()) {
                        loadImage(value, "other", weigetTheme.getSkin(), "dot_pressed.png");
                        rightDotsCount++;
                    } else {
                        loadImage(value, "other", weigetTheme.getSkin(), "dot.png");
                        rightDotsCount--;
                    }
                }
                x2 = 2 * x1 - x;
                y2 = Math.sqrt(R * R - (x1 - x2) * (x1 - x2)) - R + y1;
                circleLP.topMargin = (int) (totalHeight - circleRadius - y2);
                eventIV.setLayoutParams(circleLP);
                if (rightDotsCount - MAX_COUNT_DOT >= -1) {
                    if (!rightStart) {
                        rightStart = true;
                        eventIV.setVisibility(View.GONE);
                        loadImage(searchIV, "other", weigetTheme.getSkin(), "search_unlock.png");
                    }
                } else {
                    rightStart = false;
                    eventIV.setVisibility(View.VISIBLE);
                    loadImage(searchIV, "other", weigetTheme.getSkin(), "search_lock.png");
                }
            }
        }
    }

    /**
     * Puts all dots back to unpressed and returns the dragged icon to its rest position; then it
     * acts on the final counts and clears the drag state.
     */
    private void actionUp() {
        if (eventIV == lockIV) {
            for (Map.Entry<Long, ImageView> iterable_element : leftIVMap
                    .entrySet()) {
                ImageView value = iterable_element.getValue();
                loadImage(value, "other", weigetTheme.getSkin(), "dot.png");
            }
            resetLockLP();
        } else if (eventIV == searchIV) {
            for (Map.Entry<Long, ImageView> iterable_element : rightIVMap
                    .entrySet()) {
                ImageView value = iterable_element.getValue();
                loadImage(value, "other", weigetTheme.getSkin(), "dot.png");
            }
            resetSearchLP();
        } else if (eventIV == circleIV) {
            for (Map.Entry<Long, ImageView> iterable_element : leftIVMap
                    .entrySet()) {
                ImageView value = iterable_element.getValue();
                loadImage(value, "other", weigetTheme.getSkin(), "dot.png");
            }
            for (Map.Entry<Long, ImageView> iterable_element : rightIVMap
                    .entrySet()) {
                ImageView value = iterable_element.getValue();
                loadImage(value, "other", weigetTheme.getSkin(), "dot.png");
            }
            resetCircleLP();
        }
        // Both pass states are checked separately, but one drag changes only one count, because
        // each move resets the other side's count to zero first.
        if (leftDotsCount - MAX_COUNT_DOT >= -1) {
            loadImage(circleIV, "other", weigetTheme.getSkin(), "circle.png");
            loadImage(lockIV, "other", weigetTheme.getSkin(), "lock.png");
            manager.unlock();
        }
        if (rightDotsCount - MAX_COUNT_DOT >= -1) {
            loadImage(circleIV, "other", weigetTheme.getSkin(), "circle.png");
            loadImage(searchIV, "other", weigetTheme.getSkin(), "search_lock.png");
            manager.openSearch();
        }
        // Clears the centre pressed dot so the next circle drag creates a new one.
        removeView(pressedDotIV);
        pressedDotIV = null;
        // Shows the dragged icon again, since the pass state may have hidden it.
        eventIV.setVisibility(View.VISIBLE);
        leftStart = false;
        rightStart = false;
        leftDotsCount = 0;
        rightDotsCount = 0;
    }

    private void addCircle(Context context) {
        circleIV = new ImageView(context);
        loadImage(circleIV, "other", weigetTheme.getSkin(), "circle.png");
        circleLP = new RelativeLayout.LayoutParams(circleRadius, circleRadius);
        resetCircleLP();
        addView(circleIV);
        circleIV.setOnTouchListener(this);
    }

    // Places the dots along the arc between the side icons and the centre circle, mirrored left and right
    private void addDots(Context context, int countDot) {
        int x0;
        double y0 ;
        // These are the same arc values as in actionMove. angle is the central angle of the arc
        // from the lock to the top of the circle.
        double x1 = (totalWidth - circleRadius) / 2;
        double y1 = totalHeight - circleRadius;
        double R = (x1 * x1 + y1 * y1) / 2 / y1;
        double angle = Math.asin(x1 / R);
        double x2;
        double y2;
        ImageView iv;
        for (int i = 2; i < countDot + 2; i++) {
            // angle2 is the arc angle from the lock end. For five dots, i runs from 2 to 6 of 8
            // parts, so the dots span from a quarter to three quarters of the arc.
            double angle2 = i * angle / (countDot + 3);
            double angle3 = angle - angle2 / 2;
            // The chord from the lock point at arc angle angle2 has length 2R·sin(angle2/2). It
            // points at angle3 to the horizontal, which gives the dot's x and its height above the
            // bottom line.
            double x = Math.sin(angle2 / 2) * R * 2 * Math.cos(angle3);
            double y = y1 - Math.sin(angle2 / 2) * R * 2 * Math.sin(angle3);
            // Moves the point to an icon centre by adding half the icon size, then subtracts
            // dotRadius for the dot's top-left corner.
            x0 = (int) (circleRadius / 2 + x - dotRadius);
            y0 = circleRadius / 2 + y - dotRadius;
            iv = addLeftDot(context, x0, (int) y0);
            // The key is the arc x without that offset, so it is on the same scale as the margin
            // computed in actionMove.
            leftIVMap.put(Math.round(x), iv);

            // The right dot is the mirror of the left one about x1 and at the same height.
            x2 = 2 * x1 - x;
            y2 = circleRadius / 2 + y - dotRadius;
            iv = addRightDot(context, (int) (circleRadius / 2 + x2 - dotRadius),
                    (int) y2);
            rightIVMap.put(Math.round(x2), iv);
        }
    }

    private ImageView addLeftDot(Context context, int x, int y) {
        ImageView iv = new ImageView(context);
        loadImage(iv, "other", weigetTheme.getSkin(), "dot.png");
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dotRadius, dotRadius);
        lp.leftMargin = x;
        lp.topMargin = y;
        iv.setLayoutParams(lp);
        addView(iv);
        return iv;
    }

    private void addLock(Context context) {
        lockIV = new ImageView(context);
        loadImage(lockIV, "other", weigetTheme.getSkin(), "lock.png");
        lockLP = new RelativeLayout.LayoutParams(circleRadius, circleRadius);
        resetLockLP();

        addView(lockIV);
        lockIV.setOnTouchListener(this);
    }

    private void addPressedDot(Context context) {
        if (pressedDotIV == null) {
            pressedDotIV = new ImageView(context);
            loadImage(pressedDotIV, "other", weigetTheme.getSkin(), "dot_pressed.png");
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dotRadius, dotRadius);
            // Centred horizontally in the widget and vertically within the top icon's square.
            lp.leftMargin = (totalWidth - dotRadius) / 2;
            lp.topMargin = (circleRadius - dotRadius) / 2;
            pressedDotIV.setLayoutParams(lp);
            addView(pressedDotIV);
        }
    }

    private ImageView addRightDot(Context context, int x, int y) {
        ImageView iv = new ImageView(context);
        loadImage(iv, "other", weigetTheme.getSkin(), "dot.png");
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dotRadius, dotRadius);
        lp.leftMargin = x;
        lp.topMargin = y;
        iv.setLayoutParams(lp);
        addView(iv);
        return iv;
    }

    private void addSearch(Context context) {
        searchIV = new ImageView(context);
        loadImage(searchIV, "other", weigetTheme.getSkin(), "search_lock.png");
        searchLP = new RelativeLayout.LayoutParams(circleRadius, circleRadius);
        resetSearchLP();
        addView(searchIV);
        searchIV.setOnTouchListener(this);
    }

    /**
     * The circle must be created first, because the lock and search paths load images into
     * circleIV.
     */
    private void addViews() {
        addCircle(getContext());
        addLock(getContext());
        addSearch(getContext());
        addDots(getContext(), MAX_COUNT_DOT);
    }

    private void initDimens() {
        // Must run before setLayoutParams and addViews, because both use these sizes. Example: a
        // 1080 × 1920 display gives a 864 × 320 widget.
        totalWidth = manager.getConfigManager().getDisplayWidth()*4/5;
        totalHeight = manager.getConfigManager().getDisplayHeight()/6;
        circleRadius = Utils.dip2px(getContext(), RAW_RADIUS);
        dotRadius = Utils.dip2px(getContext(), RAW_DOT_RADIUS);
    }

    private void resetCircleLP() {
        // The circle rests at top centre, the lock at bottom left and the search icon at bottom
        // right.
        circleLP.leftMargin = (totalWidth - circleRadius) / 2;
        circleLP.topMargin = 0;
        circleIV.setLayoutParams(circleLP);
    }

    private void resetLockLP() {
        lockLP.leftMargin = 0;
        lockLP.topMargin = totalHeight - circleRadius;
        lockIV.setLayoutParams(lockLP);
    }

    private void resetSearchLP() {
        searchLP.leftMargin = totalWidth - circleRadius;
        searchLP.topMargin = totalHeight - circleRadius;
        searchIV.setLayoutParams(searchLP);
    }

    private void setLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        // Centring the widget is what the touch maths assumes when it subtracts (displayWidth -
        // width) / 2.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.width = totalWidth;
        layoutParams.height = totalHeight;
        setLayoutParams(layoutParams);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean result = true;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the icons have this listener, so view is always one of circleIV, lockIV or
                // searchIV.
                eventIV = view;
                break;
            case MotionEvent.ACTION_MOVE:
                actionMove(motionEvent);
                break;
            case MotionEvent.ACTION_UP:
                actionUp();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag passed no dots: the reset runs and nothing unlocks or opens.
                leftDotsCount = 0;
                rightDotsCount = 0;
                actionUp();
                break;

            default:
                // Returning false for other actions, such as extra pointers, lets them pass to
                // other handlers.
                result = false;
                break;
        }
        return result;
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void updateInfo() {

    }

}
