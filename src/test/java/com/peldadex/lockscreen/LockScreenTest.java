/*
 * Drives the lock screen end to end under Robolectric. A screen-off broadcast to the started
 * service must start LockActivity, while a call or the lock-off setting must prevent that. The
 * lock view built from the theme must then unlock through its gesture, a PIN or a pattern saved in
 * the settings screen. Each test changes LockConfig first and only then locks, and the base class
 * gives every test fresh singletons.
 */
package com.peldadex.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldadex.lockscreen.activity.MainActivity;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.activity.LockActivity;
import com.peldadex.lockscreen.core.config.LockConfig;
import com.peldadex.lockscreen.core.config.date.LockResourceLoader;
import com.peldadex.lockscreen.core.entity.LockMode;
import com.peldadex.lockscreen.core.view.impl.CustomLockBackgroundView;
import com.peldadex.lockscreen.core.view.impl.CustomLockMainView;
import com.peldadex.lockscreen.core.view.impl.CustomPassLineView;
import com.peldadex.lockscreen.core.view.impl.CustomPassNoneView;
import com.peldadex.lockscreen.core.view.impl.CustomPassPinView;
import com.peldadex.lockscreen.core.view.impl.CustomSearchView;
import com.peldadex.lockscreen.core.view.impl.SlideLockMainView;
import com.zenritec.lockscreen.plugin.android_l.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToneGenerator;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest extends AppTestSupport {

    private static void callState(int state) {
        // The state set on the shadow stays until the next call changes it, so each broadcast
        // below sees the state set just before it.
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
    }

    @Test
    public void screenOffStartsLockActivity() {
        startScreenService();
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // getNextStartedActivity removes the intent it returns, so each read sees only the starts
        // made since the last read.
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), started.getComponent().getClassName());
        // The mask keeps only the new-task bit, so any other flags on the intent do not affect the
        // check.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void noLockDuringACallNorWhenLockIsOff() {
        startScreenService();
        // Off-hook means a call is in progress; the null start after the broadcast shows no lock
        // was started during it.
        callState(TelephonyManager.CALL_STATE_OFFHOOK);
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertNull(shadowOf(app()).getNextStartedActivity());

        callState(TelephonyManager.CALL_STATE_IDLE);
        // With the call idle again, only the lock-off setting is left to keep the lock from
        // starting.
        LockConfig.getLockConfig().setLockOn(false);
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void userPresentDuringACallUnlocks() {
        screenOffAndLock();
        assertTrue(locked());
        // Ringing is a call state other than idle; with it set, USER_PRESENT takes the lock view
        // away.
        callState(TelephonyManager.CALL_STATE_RINGING);
        app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertFalse(locked());
    }

    @Test
    public void lockActivityShowsTheThemeLockViewAndRunsTheUpdateLoop() throws Exception {
        screenOffAndLock();
        LockManager manager = LockManager.get();
        assertTrue(locked());
        ViewGroup lockView = (ViewGroup) manager.getLockView();
        // The children are expected as background, slide main view and search view, in that order;
        // with no pass mode set, the pass view is the none variant.
        assertTrue(lockView.getChildAt(0) instanceof CustomLockBackgroundView);
        assertTrue(lockView.getChildAt(1) instanceof SlideLockMainView);
        assertTrue(lockView.getChildAt(2) instanceof CustomSearchView);
        assertTrue(manager.getLockPassView() instanceof CustomPassNoneView);
        // The lock is expected to hold four widgets.
        assertEquals(4, manager.getWeigets().size());
        // The search panel starts hidden above the screen, with its top margin set to minus its
        // top height; a margin of 0 means fully pulled down.
        assertEquals(-manager.getLockSearchView().getTopHeight(), manager.getLockSearchView().getRelLayoutParams().topMargin);

        // The update loop opens the search panel once it is pulled down.
        manager.getLockSearchView().getRelLayoutParams().topMargin = 0;
        // waitFor never fails by itself, so the assertion after it is what fails the test if the
        // loop has not opened the dial pad within ten seconds.
        waitFor(() -> manager.getLockSearchView().findViewById(R.id.dialpad).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, manager.getLockSearchView().findViewById(R.id.dialpad).getVisibility());
    }

    @Test
    public void unlockGestureUnlocksAndStartsThePendingIntentOnce() {
        // The tone is switched on so that the single tone played on unlock can be counted.
        LockConfig.getLockConfig().setUnlockToneOn(true);
        ActivityController<LockActivity> controller = screenOffAndLock();
        // The intent set here is started on unlock, and it is read back from the activity's shadow
        // because the activity is what starts it.
        Intent pending = new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/"));
        LockManager.get().setUnlockIntent(pending);
        unlockGesture();
        assertFalse(locked());
        assertEquals(pending, shadowOf(controller.get()).getNextStartedActivity());
        // The manager clears the intent once it has started it, which is why the second unlock
        // below starts nothing.
        assertNull(LockManager.get().getUnlockIntent());
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());

        // Each stop locks again and picks a new background.
        controller.pause().stop();
        // Idling runs what the stop posted; the background view's first child must then show a
        // bitmap drawable.
        idle();
        assertTrue(locked());
        ImageView background = (ImageView) ((ViewGroup) LockManager.get().getLockBackgroundView()).getChildAt(0);
        assertTrue(background.getDrawable() instanceof BitmapDrawable);
        unlockGesture();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void customMainViewSwipeUnlocks() {
        LockConfig.getLockConfig().setUnlockToneOn(false);
        // The style name chosen in the main config decides which main view class the lock builds.
        LockConfig.getLockConfig().getLockAllConfig().getLockMainConfig().setStyle("CustomLockMainView");
        screenOffAndLock();
        assertTrue(LockManager.get().getLockMainView() instanceof CustomLockMainView);
        // The swipe runs 290 pixels to the right along y = 200 over the whole lock view, with its
        // middle move at x = 155.
        drag(LockManager.get().getLockView(), 10, 200, 300, 200);
        assertFalse(locked());
        // With the tone switched off, no tone is recorded on unlock.
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
    }

    @Test
    public void customMainViewSlidesThePinPageInWhenTheWidgetUnlocks() throws Exception {
        LockConfig.getLockConfig().setLockPin(new int[]{1, 2, 3, 4});
        LockConfig.getLockConfig().setLockMode(LockMode.PIN);
        LockConfig.getLockConfig().getLockAllConfig().getLockMainConfig().setStyle("CustomLockMainView");
        screenOffAndLock();
        // With a PIN set, the unlock gesture keeps the lock on; once the tweens end, the main
        // view's left margin is expected to be 0.
        unlockGesture();
        waitForTweens();
        assertTrue(locked());
        assertEquals(0, LockManager.get().getLockMainView().getLayoutParams().leftMargin);
    }

    @Test
    public void pinUnlocksAfterAWrongOneShakes() throws Exception {
        LockConfig.getLockConfig().setLockPin(new int[]{1, 2, 3, 4});
        LockConfig.getLockConfig().setLockMode(LockMode.PIN);
        screenOffAndLock();
        unlockGesture();
        // The pass view slides in by tween, so its top margin reaches 0 only once the tweens end.
        waitForTweens();
        RelativeLayout.LayoutParams pass = LockManager.get().getLockPassView().getRelLayoutParams();
        assertTrue(LockManager.get().getLockPassView() instanceof CustomPassPinView);
        assertEquals(0, pass.topMargin);

        // A wrong PIN shakes the dots and empties them when the shake ends; the screen stays locked.
        typePin(LockManager.get().getLockPassView(), 5, 6, 7, 8);
        // One second of looper time covers the shake; the dot is then compared by identity with
        // the loader's bitmap, which holds only while the loader returns the same object for the
        // same arguments.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ImageView lastDot = LockManager.get().getLockPassView().findViewById(R.id.pin_4);
        assertTrue(((BitmapDrawable) lastDot.getDrawable()).getBitmap() == LockResourceLoader.getInstance()
                .loadBitmap("android_l", "pin", "theme0_pin", "pin_pass_n", true));
        assertTrue(locked());

        // num_back deletes the last digit.
        typePin(LockManager.get().getLockPassView(), 1, 2, 9);
        // Typing 1, 2 and 9, deleting the 9 and then typing 3 and 4 enters 1234, the PIN that was
        // set; 300 ms of looper time let the unlock run.
        press(LockManager.get().getLockPassView().findViewById(R.id.num_back));
        typePin(LockManager.get().getLockPassView(), 3, 4);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(locked());
    }

    @Test
    public void emergencyKeyOpensTheEmergencyDialer() {
        LockConfig.getLockConfig().setLockPin(new int[]{1, 2, 3, 4});
        LockConfig.getLockConfig().setLockMode(LockMode.PIN);
        screenOffAndLock();
        // The key is clicked rather than touched, so its click listener runs directly; only the
        // action of the started intent is checked.
        LockManager.get().getLockPassView().findViewById(R.id.num_other).performClick();
        assertEquals("com.android.phone.EmergencyDialer.DIAL", shadowOf(app()).getNextStartedActivity().getAction());
    }

    @Test
    public void patternSetInSettingsUnlocksAfterAWrongOneShowsTheRedTip() throws Exception {
        // Opens the settings screen, goes to the unlock mode page and switches the pattern option
        // on; the pattern view is then found in the popup window that this shows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.unlock_mode).performClick();
        idle();
        main.findViewById(R.id.line_pass_switch).performClick();
        idle();
        View setting = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pass_line);
        // Points 3, 4 and 5 are the middle row and 8 is the bottom right; the test draws the same
        // pattern twice and relies on that to save it and switch the mode to LINE.
        drawPattern(setting, 3, 4, 5, 8);
        drawPattern(setting, 3, 4, 5, 8);
        assertEquals(LockMode.LINE, LockConfig.getLockConfig().getLockMode());

        screenOffAndLock();
        unlockGesture();
        waitForTweens();
        assertTrue(LockManager.get().getLockPassView() instanceof CustomPassLineView);
        View pattern = LockManager.get().getLockPassView().findViewById(R.id.pass_line);
        TextView tip = LockManager.get().getLockPassView().findViewById(R.id.line_pass_tips);
        // 0, 1, 2, 5 is the top row followed by the right-hand middle point, which differs from
        // the saved pattern, so the red error tip shows and the lock stays on.
        drawPattern(pattern, 0, 1, 2, 5);
        assertEquals(app().getString(R.string.line_pass_error_tip), tip.getText().toString());
        assertEquals(Color.RED, tip.getCurrentTextColor());
        assertTrue(locked());

        // The saved pattern, drawn on the lock's own pattern view, unlocks it.
        drawPattern(pattern, 3, 4, 5, 8);
        assertFalse(locked());
    }
}
