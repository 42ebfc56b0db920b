/*
 * Base class for the Robolectric tests of the lock screen. Before each test it clears the app's
 * static singletons by reflection and registers ContactsHost as the contacts provider. After each
 * test it turns the screen-on flag off and joins the thread running LockManager$UpdateRunnable.
 * Between those, the helpers act as the user and the system would: screenOffAndLock starts
 * ScreenService, sends ACTION_SCREEN_OFF and builds the LockActivity it asked for; drag, press,
 * typePin and drawPattern dispatch touch events and then drain the main looper; and waitFor polls
 * a condition while background threads run.
 */
package com.peldadex.lockscreen;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.peldadex.lockscreen.core.LockLayer;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.activity.LockActivity;
import com.peldadex.lockscreen.core.config.LockConfig;
import com.peldadex.lockscreen.core.config.date.LockConfigLoader;
import com.peldadex.lockscreen.core.config.date.LockResourceLoader;
import com.peldadex.lockscreen.core.entity.DeviceInfo;
import com.peldadex.lockscreen.core.search.record.AppRecordHelper;
import com.peldadex.lockscreen.core.service.ScreenService;
import com.zenritec.lockscreen.plugin.android_l.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's singletons outlive a Robolectric test in its class loader: each test starts them anew,
 * as a new process would, and stops the lock's update loop after itself.
 */
public abstract class AppTestSupport {

    @Before
    public void newProcess() throws Exception {
        // Nulls each class's static field named instance, so no object built in an earlier test is
        // reused; a class without such a field throws NoSuchFieldException and the test fails
        // before it starts.
        for (Class<?> c : new Class<?>[]{LockManager.class, LockLayer.class, LockConfigLoader.class,
                LockResourceLoader.class, DeviceInfo.class, AppRecordHelper.class}) {
            set(c, "instance", null);
        }
        set(LockConfig.class, "lockConfig", null);
        // This is the flag endUpdateLoop turns off to end the loop, so it must be true again for a
        // loop started in this test to keep running.
        LockConfig.setScreenOn(true);
    }

    @Before
    public void hostContacts() {
        // PHONES is static and would otherwise keep the rows of earlier tests; JUnit runs this
        // before a subclass's own Before methods, so the contacts those add survive.
        ContactsHost.PHONES.clear();
        // Registers ContactsHost under the contacts authority, so queries made against that
        // authority reach it.
        Robolectric.setupContentProvider(ContactsHost.class, ContactsContract.AUTHORITY);
    }

    /** Ends the lock's update loop and waits for its thread to finish, as the end of a process would. */
    @After
    public void endUpdateLoop() throws InterruptedException {
        // Turning the flag off is what ends the loop; the joins below only wait for it.
        LockConfig.setScreenOn(false);
        // The test holds no reference to the loop's thread, so every live thread's stack is
        // searched for a frame of LockManager$UpdateRunnable.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().endsWith("LockManager$UpdateRunnable")) {
                    // Waits at most ten seconds, so a loop that never ends delays the next test
                    // but does not hang it.
                    thread.getKey().join(10000);
                }
            }
        }
    }

    /**
     * The field is reached even when private; passing null as the receiver works only because
     * every field set here is static.
     */
    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static void idle() {
        // Runs the tasks already queued on the paused main looper, including any they post,
        // without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Lets the app's background work and the lock's update loop run until the condition holds, for ten seconds
     * at the most; the caller then checks what it waited for.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds of wall time; when it passes the method returns without
        // failing, which is why every caller asserts the condition again afterwards.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException notYet) {
                // read while the work still changes it: look again
            }
            // Sleeping gives background threads time to work, and idling then runs what they
            // posted to the main looper, so a condition that needs both can turn true.
            Thread.sleep(20);
            idle();
        }
    }

    /** Waits for the update loop to finish every tween the lock has started. */
    protected static void waitForTweens() throws InterruptedException {
        // Zero tweens left means every animation the lock started, such as a pass view sliding in,
        // has finished.
        waitFor(() -> LockManager.get().getTweenManager().size() == 0);
    }

    /** A drag from one point to another, as a finger would, on the view's own coordinates. */
    protected static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // All four events carry time 0; the single middle move at the halfway point, e.g. (-199.5,
        // -299.5) for the unlock drag from (1, 1) to (-400, -600), gives the view one move between
        // down and up.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
        // Idling lets the work posted by the touch handlers run before the caller checks anything.
        idle();
    }

    /** Whether the lock view shows. */
    protected static boolean locked() {
        // The view counts as showing while it is attached to a window, i.e. added and not yet
        // removed.
        return LockManager.get().getLockView().isAttachedToWindow();
    }

    /** Drags the Android-L bar's unlock icon far away from the bottom centre. */
    protected static void unlockGesture() {
        // Starts at (1, 1) in the icon's own coordinates and ends at (-400, -600), far up and to
        // the left of it.
        drag(LockManager.get().getLockView().findViewById(R.id.l_unlock), 1, 1, -400, -600);
    }

    /** Presses the digit keys num_0..num_9 of a PIN pad. */
    protected static void typePin(View pad, int... digits) {
        for (int digit : digits) {
            // Each key is found by its resource name, e.g. digit 5 looks up the id num_5, so the
            // pad must hold views with ids num_0 to num_9.
            press(pad.findViewById(app().getResources().getIdentifier("num_" + digit, "id", app().getPackageName())));
        }
    }

    /** A finger's touch on a view: down, then up. */
    protected static void press(View view) {
        // Both events land at (1, 1), just inside the view's top-left corner.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** Draws a pattern through the given points of a 3x3 pattern view, as a finger would. */
    protected static void drawPattern(View view, int... points) {
        // The grid is the largest centred square that fits in the view, with points 0 to 8 counted
        // row by row; e.g. in a 300 by 450 view the cell is 100, left is 0 and top is 75, so point
        // 5 (row 1, column 2) is touched at (250, 225). A view not laid out yet has size 0, and
        // every point then falls at (0, 0).
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        float left = (view.getWidth() - cell * 3) / 2, top = (view.getHeight() - cell * 3) / 2;
        for (int i = 0; i < points.length; i++) {
            float x = left + cell * (points[i] % 3) + cell / 2, y = top + cell * (points[i] / 3) + cell / 2;
            // The first point is the down and the others are moves straight from one centre to the
            // next with no steps between; the last point also gets the up that lifts the finger.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idle();
    }

    /** The app from the manifest has started ScreenService: the system creates it. */
    protected static ScreenService startScreenService() {
        // Takes, and so consumes, the next service start the shadow application recorded, then
        // runs the create and start-command steps the system would run for it.
        Intent started = shadowOf(app()).getNextStartedService();
        return Robolectric.buildService(ScreenService.class, started).create().startCommand(0, 1).get();
    }

    /** The screen goes off: the receiver starts LockActivity, which the system brings up. */
    protected static ActivityController<LockActivity> screenOffAndLock() {
        // The service has to exist before the broadcast, since its receiver is what reacts to the
        // screen going off.
        startScreenService();
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // Robolectric records activity starts instead of launching them, so the activity is built
        // from the recorded intent, with its extras and flags.
        Intent lockIntent = shadowOf(app()).getNextStartedActivity();
        // setup takes the activity through create, start and resume before it is made visible.
        ActivityController<LockActivity> controller = Robolectric.buildActivity(LockActivity.class, lockIntent)
                .setup().visible();
        idle();
        return controller;
    }
}
