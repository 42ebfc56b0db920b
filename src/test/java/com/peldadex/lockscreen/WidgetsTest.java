/*
 * Robolectric tests that put chosen widgets into the theme's show config, bring the lock screen up
 * and check what each widget shows or does: time, date, device-state tips and the unlock controls.
 * Call log and "sms" queries are answered by RowsHost from rows the test adds, and those rows are
 * emptied before each test. Widgets are driven by calling update() directly. Pictures are compared
 * by object identity with what the resource loader returns for the same name, so the widgets must
 * show the loader's bitmaps as they are. Native graphics make drawing into a bitmap give real
 * pixels.
 */
package com.peldadex.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.CallLog;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockConfig;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.config.date.LockResourceLoader;
import com.peldadex.lockscreen.core.entity.LockMode;
import com.peldadex.lockscreen.core.weiget.LockWeiget;
import com.peldadex.lockscreen.view.AnalogClock;
import com.zenritec.lockscreen.plugin.android_l.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest extends AppTestSupport {

    @Before
    public void hostProviders() {
        // ROWS is static, so without this, rows added by a previous test would still be answered
        // here.
        RowsHost.ROWS.clear();
        // Both authorities are served by RowsHost and its one ROWS list.
        Robolectric.setupContentProvider(RowsHost.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(RowsHost.class, "sms");
    }

    private static LockWeigetConfig widget(String type, String style) {
        // Width is 600 unless a test gives another, such as "wrap".
        return widget(type, style, "600");
    }

    private static LockWeigetConfig widget(String type, String style, String width) {
        // Only type, style and width vary; the theme name, "theme0_" plus the type, is the same
        // one picture() loads from.
        return new LockWeigetConfig(type, style, "theme0_" + type, width, "wrap", "h-center", null, 0, 100,
                null, null, false);
    }

    /** The theme shows these widgets; the lock screen comes up and builds them through the factory. */
    private static List<LockWeiget> lockWith(LockWeigetConfig... configs) {
        // Replaces the whole widget list in the shared config, so widgets from an earlier lockWith
        // do not carry over.
        List<LockWeigetConfig> list = new ArrayList<LockWeigetConfig>();
        for (LockWeigetConfig config : configs) {
            list.add(config);
        }
        LockConfig.getLockConfig().getLockAllConfig().getLockShowConfig().setmLockWeigetConfigs(list);
        screenOffAndLock();
        // The count check fails if the factory skips a config; tests then index the list in the
        // order the configs were given.
        assertEquals(configs.length, LockManager.get().getWeigets().size());
        return LockManager.get().getWeigets();
    }

    /** The update loop's clock: updateInfo runs on every 31st update. */
    private static void refresh(LockWeiget weiget) {
        for (int i = 0; i < 31; i++) {
            weiget.update();
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Bitmap picture(String type, String pic) {
        // The last argument is passed as true for every picture; assertSame against the result
        // needs the loader to give back the very Bitmap the widget got.
        return LockResourceLoader.getInstance().loadBitmap("android_l", type, "theme0_" + type, pic, true);
    }

    private static Bitmap shown(View parent, int id) {
        // The casts fail if the image is not a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) parent.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void timeWidgetsShowTheCurrentTime() {
        List<LockWeiget> w = lockWith(widget("time", "0"), widget("time", "1", "wrap"), widget("time", "2"),
                widget("time", "3", "wrap"), widget("time", "4", "wrap"), widget("time", "5", "wrap"));
        Date now = new Date();
        for (int i = 0; i < w.size(); i++) {
            refresh(w.get(i));
        }
        idle();
        // Style 0 splits the time into hour, minute and an upper-case AM or PM; styles 2 to 5 show
        // it as one HH:mm text.
        assertEquals(new SimpleDateFormat("HH").format(now), text(w.get(0), R.id.time_hour));
        assertEquals(new SimpleDateFormat("mm").format(now), text(w.get(0), R.id.time_minut));
        assertEquals(new SimpleDateFormat("a", Locale.US).format(now).toUpperCase(), text(w.get(0), R.id.time_am_pm));
        for (int i = 2; i < w.size(); i++) {
            assertEquals(new SimpleDateFormat("HH:mm").format(now), text(w.get(i), R.id.time_h_m));
        }
        // Time 3's box is a quarter of the display wide: the whole time shows in it.
        TextView hm = w.get(3).findViewById(R.id.time_h_m);
        assertEquals(1, hm.getLineCount());
        assertTrue(hm.getLayout().getHeight() <= hm.getHeight());
        // Time 3 and 5 take the whole display, time 4 its width by a fifth of its height.
        int width = LockManager.get().getDisplayWidth(), height = LockManager.get().getDisplayHeight();
        assertEquals(width + "x" + height, w.get(3).getWidth() + "x" + w.get(3).getHeight());
        // The height is divided as an int: a display 1920 high gives 384.
        assertEquals(width + "x" + height / 5, w.get(4).getWidth() + "x" + w.get(4).getHeight());
        assertEquals(width + "x" + height, w.get(5).getWidth() + "x" + w.get(5).getHeight());

        // Time 1 is a clock face as wide as the display, whose second hand stands at the current second.
        AnalogClock clock = (AnalogClock) w.get(1).getChildAt(0);
        // The hand is sampled 0.425 of the side from the centre, at the current second's angle of
        // 6 degrees a second: at second 15, sin is 1 and cos is 0, so the pixel lies right of
        // centre at mid height.
        int side = LockManager.get().getDisplayWidth(), second, pixel;
        assertEquals(side, clock.getWidth());
        assertEquals(side, clock.getHeight());
        // Draws again if the second changed while drawing, so the sampled point matches the hand
        // that was drawn.
        do {
            second = Calendar.getInstance().get(Calendar.SECOND);
            Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
            clock.draw(new Canvas(bitmap));
            double angle = Math.toRadians(second * 6);
            pixel = bitmap.getPixel((int) (side / 2 + side * 0.425 * Math.sin(angle)),
                    (int) (side / 2 - side * 0.425 * Math.cos(angle)));
        } while (second != Calendar.getInstance().get(Calendar.SECOND));
        // A red-dominant pixel at that point is taken as the second hand.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 120);
    }

    @Test
    public void dateWidgetsShowTodayAsDateHelperFormatsIt() {
        String[] styles = {"0", "1", "2", "3", "4", "5", "6", "8"};
        LockWeigetConfig[] configs = new LockWeigetConfig[styles.length];
        for (int i = 0; i < styles.length; i++) {
            configs[i] = widget("date", styles[i]);
        }
        List<LockWeiget> w = lockWith(configs);
        Calendar today = Calendar.getInstance();
        // Names are expected in English whatever the device locale: the weekday upper-cased, and
        // the date as the month name, a dot and the day without a leading zero.
        String week = new SimpleDateFormat("EEEE", Locale.US).format(today.getTime()).toUpperCase();
        String date = new SimpleDateFormat("MMMM", Locale.US).format(today.getTime()) + "." + today.get(Calendar.DAY_OF_MONTH);
        for (LockWeiget weiget : w) {
            refresh(weiget);
            assertEquals(week, text(weiget, R.id.week));
            assertEquals(date, text(weiget, R.id.date));
        }
    }

    @SuppressWarnings("deprecation")
    @Test
    public void tipWidgetsShowTheDeviceState() {
        // The broadcast is sticky, so a receiver registered later still gets it: level 10 of scale
        // 100, discharging.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 10)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS,
                        BatteryManager.BATTERY_STATUS_DISCHARGING));
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wm = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        // The default connection info is changed and then set back through the manager's shadow,
        // so getConnectionInfo returns it with RSSI -50.
        WifiInfo wifi = wm.getConnectionInfo();
        shadowOf(wifi).setRssi(-50);
        shadowOf(wm).setConnectionInfo(wifi);
        // RowsHost.add takes column and value pairs: one new missed call and one new incoming
        // call, of which only the missed one is meant to count, then one read message.
        RowsHost.add(CallLog.Calls.TYPE, String.valueOf(CallLog.Calls.MISSED_TYPE), CallLog.Calls.NEW, "1");
        RowsHost.add(CallLog.Calls.TYPE, String.valueOf(CallLog.Calls.INCOMING_TYPE), CallLog.Calls.NEW, "1");
        RowsHost.add("read", "1");

        String[] styles = {"0", "1", "2", "3", "6", "8", "10", "20", "60"};
        LockWeigetConfig[] configs = new LockWeigetConfig[styles.length];
        for (int i = 0; i < styles.length; i++) {
            configs[i] = widget("tips", styles[i]);
        }
        // w follows styles by position: 4 is style 6, 5 is style 8, 6 is 10, 7 is 20 and 8 is 60,
        // and the index lists below go by this.
        List<LockWeiget> w = lockWith(configs);
        for (LockWeiget weiget : w) {
            // A refresh reads the device and shows it.
            refresh(weiget);
        }
        // One missed call, no unread message.
        for (int i : new int[]{0, 1, 3, 4, 7}) {
            assertEquals(View.VISIBLE, w.get(i).findViewById(R.id.call_tip).getVisibility());
            assertSame(picture("tips", "icon_call_on"), shown(w.get(i), R.id.call_tip));
            assertEquals(View.GONE, w.get(i).findViewById(R.id.msg_tip).getVisibility());
        }
        // Battery at 10 %: the empty icon and the low-battery text.
        for (int i : new int[]{0, 1, 2, 3, 8}) {
            assertSame(picture("tips", "icon_power_0"), shown(w.get(i), R.id.battery_tip));
        }
        for (int i : new int[]{0, 1, 3, 8}) {
            assertEquals("10%", text(w.get(i), R.id.low_battery));
        }
        // Style 2 shows the level inside a longer battery text rather than in low_battery.
        assertTrue(text(w.get(2), R.id.battery_tv).contains("10%"));
        // Wi-Fi at full signal.
        for (int i : new int[]{0, 1, 3, 6, 7, 8}) {
            assertSame(picture("tips", "wifi_level_4"), shown(w.get(i), R.id.net_tip));
        }

        // A message comes in, the phone goes on 4G and is charging at 50 %: the icon cycles up.
        RowsHost.add("read", "0");
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS,
                        BatteryManager.BATTERY_STATUS_CHARGING));
        // Only the first tips widget is refreshed again; the others keep what they last showed.
        LockWeiget tips = w.get(0);
        refresh(tips);
        assertEquals(View.VISIBLE, tips.findViewById(R.id.msg_tip).getVisibility());
        assertSame(picture("tips", "net_type_4g"), shown(tips, R.id.net_tip));
        // The charging icon steps up one picture on each refresh, from icon_power_3 to
        // icon_power_4.
        assertSame(picture("tips", "icon_power_3"), shown(tips, R.id.battery_tip));
        refresh(tips);
        assertSame(picture("tips", "icon_power_4"), shown(tips, R.id.battery_tip));

        // Tips 8: the charging text, and the swipe tip while the screen is touched.
        LockWeiget tips8 = w.get(5);
        refresh(tips8);
        assertEquals(app().getString(R.string.charging_tip), text(tips8, R.id.isCharging));
        assertEquals(View.VISIBLE, tips8.findViewById(R.id.isCharging).getVisibility());
        // The touching flag is set on the shared LockManager, and two refreshes are needed before
        // the swipe tip replaces the charging text.
        LockManager.get().setScreenTouching(true);
        refresh(tips8);
        refresh(tips8);
        assertEquals(app().getString(R.string.swipe_tip), text(tips8, R.id.touchTip));
        assertEquals(View.VISIBLE, tips8.findViewById(R.id.touchTip).getVisibility());
        assertEquals(View.GONE, tips8.findViewById(R.id.isCharging).getVisibility());
    }

    @Test
    public void slideBarUnlocksPastThreeQuartersAndSlidesBackOtherwise() {
        List<LockWeiget> w = lockWith(widget("unlocktip", "0"), widget("unlocktip", "1"));
        // Tip 1 is the hint beside it.
        TextView hint = (TextView) w.get(1).getChildAt(0);
        assertEquals(app().getString(R.string.swipe_tip), hint.getText().toString());
        assertTrue(hint.getWidth() > 0 && hint.getHeight() > 0);
        LockWeiget bar = w.get(0);
        View thumb = bar.getChildAt(1);
        // This is the screen x of the thumb's centre, taking the bar as centred on the display
        // with the thumb at its left end: a display 1080 wide, a bar 600 wide and a thumb 100 wide
        // give 240 + 50 = 290.
        int left = (LockManager.get().getDisplayWidth() - bar.getWidth()) / 2 + thumb.getWidth() / 2;
        // Half the bar's width is short of three quarters, so the screen stays locked and, after
        // half a second of looper time, the thumb is back at margin 0.
        drag(thumb, left, 0, left + bar.getWidth() / 2, 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(locked());
        assertEquals(0, ((RelativeLayout.LayoutParams) thumb.getLayoutParams()).leftMargin);

        // Dragging to 2 px short of where the thumb's right edge meets the bar's end is past three
        // quarters, so it unlocks.
        drag(thumb, left, 0, left + bar.getWidth() - thumb.getWidth() - 2, 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(locked());
    }

    @Test
    public void dragCircleUnlocksOnTheTarget() throws Exception {
        LockWeiget circle = lockWith(widget("unlocktip", "3")).get(0);
        // Where the target sits on the first lock screen, kept to compare with the second one
        // built in a new process.
        int place = ((RelativeLayout.LayoutParams) circle.getChildAt(2).getLayoutParams()).leftMargin;
        // A second lock screen in the same process builds it the same size.
        endUpdateLoop();
        newProcess();
        circle = lockWith(widget("unlocktip", "3")).get(0);
        View handle = circle.getChildAt(0);
        RelativeLayout.LayoutParams target = (RelativeLayout.LayoutParams) circle.getChildAt(2).getLayoutParams();
        assertEquals(place, target.leftMargin);
        // The density is cut to an int, e.g. 3 at density 3.0, and used to turn dp into px for the
        // drop points.
        int dp = (int) app().getResources().getDisplayMetrics().density;
        // A drop ending 200 dp left of the target's margin does not unlock; one 15 dp short counts
        // as on the target and unlocks.
        drag(handle, 5, 5, target.leftMargin - 200 * dp, 10 * dp);
        assertTrue(locked());
        drag(handle, 5, 5, target.leftMargin - 15 * dp, 10 * dp);
        assertFalse(locked());
    }

    @Test
    public void androidLBarCallAndCameraUnlockIntoTheirApps() {
        LockWeiget bar = lockWith(widget("unlocktip", "4")).get(0);
        assertSame(picture("unlocktip", "l_camera"), shown(bar, R.id.l_camera));
        // Dragging the call icon 200 px upward unlocks and starts the dialer; the camera icon does
        // the same with an image capture intent.
        drag(bar.findViewById(R.id.l_call), 0, 300, 0, 100);
        assertFalse(locked());
        assertEquals(Intent.ACTION_DIAL, shadowOf(app()).getNextStartedActivity().getAction());

        // Locks again, then idles, so that the camera drag starts from a locked screen.
        LockManager.get().lock();
        idle();
        drag(bar.findViewById(R.id.l_camera), 0, 300, 0, 100);
        assertFalse(locked());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(app()).getNextStartedActivity().getAction());
    }

    @Test
    public void androidLDateAndTimeSlideAwayWhileThePassViewShows() throws Exception {
        // With a PIN stored, the unlock gesture brings up the pass view instead of unlocking.
        LockConfig.getLockConfig().setLockPin(new int[]{1, 2, 3, 4});
        LockConfig.getLockConfig().setLockMode(LockMode.PIN);
        List<LockWeiget> w = lockWith(widget("time", "2"), widget("date", "8"), widget("unlocktip", "4"));
        unlockGesture();
        waitForTweens();
        // Half a second more of looper time lets the hiding animations end before visibility is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, w.get(0).getVisibility());
        assertEquals(View.GONE, w.get(1).getVisibility());

        // Pulling the pass view down hides it: they come back.
        View pass = LockManager.get().getLockPassView();
        drag(pass, 10, 10, 10, 400);
        waitForTweens();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, w.get(0).getVisibility());
        assertEquals(View.VISIBLE, w.get(1).getVisibility());
    }

    @Test
    public void jumpWidgetsJumpOnATap() {
        LockWeigetConfig time = widget("time", "2");
        // A jump widget is placed inside a cover view, the first child of the show view, and a tap
        // animates that cover.
        time.setJump(true);
        lockWith(time);
        ViewGroup jumpCover = (ViewGroup) ((ViewGroup) LockManager.get().getLockShowView()).getChildAt(0);
        assertSame(LockManager.get().getWeigets().get(0), jumpCover.getChildAt(0));
        View lockView = LockManager.get().getLockView();
        // A down and an up 1 px apart at the same time count as a tap on the lock view.
        lockView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        lockView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 101, 201, 0));
        assertNotNull(jumpCover.getAnimation());
    }
}
