/*
 * Robolectric tests that start MainActivity through the package's launch intent and drive its
 * settings screens, checking that each switch, sub-screen and password popup reads and writes the
 * shared LockConfig singleton. Each test gets a fresh activity from the @Before method. The
 * helpers always look up whichever fragment currently fills setting_fragment, so after a click
 * swaps screens the same ids resolve in the new screen. Password entry happens in PopupWindows,
 * reached through the latest window Robolectric recorded for the app.
 */
package com.peldadex.lockscreen;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldadex.lockscreen.activity.MainActivity;
import com.peldadex.lockscreen.core.config.LockConfig;
import com.peldadex.lockscreen.core.entity.LockMode;
import com.peldadex.lockscreen.core.service.ScreenService;
import com.peldadex.lockscreen.fragment.LockModeFragment;
import com.peldadex.lockscreen.fragment.LockStyleFragment;
import com.peldadex.lockscreen.fragment.SettingFragment;
import com.peldadex.lockscreen.popup.LinePassPopupWindow;
import com.zenritec.lockscreen.plugin.android_l.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {

    private MainActivity activity;

    @Before
    public void launch() {
        // The tone is stored off: the switches are drawn from what is stored.
        LockConfig.getLockConfig().setUnlockToneOn(false);
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Checking the launcher component first makes a manifest that no longer launches
        // MainActivity fail here, at setup, rather than as an odd failure inside a test.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
    }

    /**
     * The fragment is looked up each time rather than kept, since mode and style clicks replace
     * the fragment in this container; view() then searches only the current fragment, so an id
     * from a screen that was replaced gives null.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.setting_fragment);
    }

    private View view(int id) {
        return shown().getView().findViewById(id);
    }

    /** Clicks a view and lets what it opens come up. */
    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /**
     * Compares which drawable resource the switch was last given, read from Robolectric's shadow,
     * instead of pixels; the cast fails if the id is not an ImageView.
     */
    private int switchRes(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private View popup() {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        // This is the latest window of the whole app, the one a click opened last; asserting that
        // it shows stops a test from typing into a window already dismissed.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void startShowsSettingsWithStoredSwitches() {
        assertTrue(shown() instanceof SettingFragment);
        assertEquals(R.drawable.switch_on, switchRes(R.id.lock_switch));
        assertEquals(R.drawable.switch_off, switchRes(R.id.tone_switch));
        assertEquals(R.drawable.switch_on, switchRes(R.id.search_access_switch));
    }

    @Test
    public void switchesFlipWhatIsStored() {
        // performClick runs the listener at once, so no idle is needed before reading what was
        // stored and redrawn.
        view(R.id.lock_switch).performClick();
        view(R.id.tone_switch).performClick();
        view(R.id.search_access_switch).performClick();
        assertFalse(LockConfig.getLockConfig().isLockOn());
        assertTrue(LockConfig.getLockConfig().isUnlockToneOn());
        assertFalse(LockConfig.getLockConfig().isSearchAccess());
        assertEquals(R.drawable.switch_off, switchRes(R.id.lock_switch));
        assertEquals(R.drawable.switch_on, switchRes(R.id.tone_switch));
        assertEquals(R.drawable.switch_off, switchRes(R.id.search_access_switch));

        // Turning the lock on starts the screen service.
        while (shadowOf(app()).getNextStartedService() != null) ;
        view(R.id.lock_switch).performClick();
        assertTrue(LockConfig.getLockConfig().isLockOn());
        // The empty while loop above drains services started earlier, so this reads the one
        // started by the click that turned the lock back on.
        assertEquals(ScreenService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void closeSystemLockOpensTheChooserOrToasts() {
        view(R.id.close_syslock).performClick();
        // By default Robolectric does not check that a started activity resolves, so the intent is
        // only recorded here.
        assertEquals(new ComponentName("com.android.settings", "com.android.settings.ChooseLockGeneric"),
                shadowOf(activity).getNextStartedActivity().getComponent());

        // Where the system has no such screen, a toast says so.
        shadowOf(app()).checkActivities(true);
        // With checkActivities on, Robolectric throws when the started activity resolves to
        // nothing, and the screen is expected to answer with the setting_error toast.
        view(R.id.close_syslock).performClick();
        assertEquals(app().getString(R.string.setting_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modeAndStyleScreensOpenAndBackButtonsReturn() {
        click(R.id.unlock_mode);
        assertTrue(shown() instanceof LockModeFragment);
        click(R.id.setting_back);
        assertTrue(shown() instanceof SettingFragment);

        click(R.id.unlock_style);
        assertTrue(shown() instanceof LockStyleFragment);
        click(R.id.setting_back);
        assertTrue(shown() instanceof SettingFragment);
        assertFalse(activity.isFinishing());

        click(R.id.setting_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pinIsSetByTwoEqualEntries() {
        click(R.id.unlock_mode);
        click(R.id.num_pass_switch);
        // tip is read only once: the same popup stays open through the mismatch and the retry, so
        // this view keeps showing the later tips.
        TextView tip = popup().findViewById(R.id.top_tip);
        typePin(popup(), 1, 2, 3, 4);
        assertEquals(app().getString(R.string.pin_pass_tip_again), tip.getText().toString());
        typePin(popup(), 1, 2, 3, 5);
        // A mismatch starts over and leaves the mode as it was.
        assertEquals(app().getString(R.string.set_pin_error), tip.getText().toString());
        assertEquals(LockMode.NONE, LockConfig.getLockConfig().getLockMode());

        // Trace: 4, 3, 2 are typed, num_back takes the 2 off, and 2, 9 end the first entry as 4,
        // 3, 2, 9; the second entry matches it, so PIN mode is stored with exactly those digits.
        typePin(popup(), 4, 3, 2);
        press(popup().findViewById(R.id.num_back));
        typePin(popup(), 2, 9);
        typePin(popup(), 4, 3, 2, 9);
        assertEquals(LockMode.PIN, LockConfig.getLockConfig().getLockMode());
        assertEquals(Arrays.toString(new int[]{4, 3, 2, 9}), Arrays.toString(LockConfig.getLockConfig().getLockPassPin()));
        assertEquals(R.drawable.switch_on, switchRes(R.id.num_pass_switch));
        assertEquals(R.drawable.switch_off, switchRes(R.id.no_pass_switch));
    }

    @Test
    public void leavingPinAsksForIt() {
        LockConfig.getLockConfig().setLockPin(new int[]{1, 2, 3, 4});
        LockConfig.getLockConfig().setLockMode(LockMode.PIN);
        click(R.id.unlock_mode);
        // Going to a pattern asks for the PIN, which stays until a pattern is set.
        click(R.id.line_pass_switch);
        typePin(popup(), 1, 2, 3, 4);
        assertEquals(Arrays.toString(new int[]{1, 2, 3, 4}), Arrays.toString(LockConfig.getLockConfig().getLockPassPin()));
        // Closing the pattern window without drawing leaves the PIN mode and the PIN as they were
        // for the next step.
        LinePassPopupWindow.dismiss();

        click(R.id.no_pass_switch);
        typePin(popup(), 9, 9, 9, 9);
        // A wrong PIN keeps the mode and the window that asks.
        assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());
        assertEquals(LockMode.PIN, LockConfig.getLockConfig().getLockMode());
        // Moves the main looper on by a second, so anything the wrong entry scheduled with a delay
        // has run before the right PIN is typed into the same window.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        typePin(popup(), 1, 2, 3, 4);
        assertEquals(LockMode.NONE, LockConfig.getLockConfig().getLockMode());
        assertEquals(R.drawable.switch_on, switchRes(R.id.no_pass_switch));
    }

    @Test
    public void patternIsSetByTwoEqualDrawings() {
        click(R.id.unlock_style);
        click(R.id.line_pass_switch);
        View pattern = popup().findViewById(R.id.pass_line);
        TextView tip = popup().findViewById(R.id.line_pass_tips);
        // Fewer than four points are not taken.
        drawPattern(pattern, 0, 1, 2);
        assertEquals(app().getString(R.string.line_pass_tip_set), tip.getText().toString());
        // Four points are the fewest taken, so 0, 1, 2, 5 is the first drawing and the tip asks
        // for it again.
        drawPattern(pattern, 0, 1, 2, 5);
        assertEquals(app().getString(R.string.line_pass_tip_set_again), tip.getText().toString());
        // A second drawing that differs, here by the added 8, is a mismatch: the error tip shows,
        // nothing is stored and a new first drawing is needed.
        drawPattern(pattern, 0, 1, 2, 5, 8);
        assertEquals(app().getString(R.string.set_pin_error), tip.getText().toString());
        assertEquals(LockMode.NONE, LockConfig.getLockConfig().getLockMode());
        assertNull(LockConfig.getLockConfig().getLockPassLine());

        // Two equal drawings after the mismatch set LINE mode and store the pattern; assertNotSame
        // with null only checks that something was stored.
        drawPattern(pattern, 6, 4, 2, 5);
        drawPattern(pattern, 6, 4, 2, 5);
        assertEquals(LockMode.LINE, LockConfig.getLockConfig().getLockMode());
        assertNotSame(null, LockConfig.getLockConfig().getLockPassLine());
        assertEquals(R.drawable.switch_on, switchRes(R.id.line_pass_switch));
    }
}
