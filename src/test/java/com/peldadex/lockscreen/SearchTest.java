/*
 * Tests the search panel pulled down on the lock screen. Two contacts from ContactsHost and two
 * launcher apps installed on the shadow package manager are listed, filtered by T9 digits typed on
 * the panel's keys, and opened by a tap that unlocks. relock ends the update loop and clears the
 * singletons as a new process would, while the launch records kept in the app's database carry
 * over and decide the order of the next list.
 */
package com.peldadex.lockscreen;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockConfig;
import com.peldadex.lockscreen.core.entity.LockMode;
import com.peldadex.lockscreen.core.search.cursor.AppObjectItem;
import com.peldadex.lockscreen.core.search.cursor.ContactObjectItem;
import com.peldadex.lockscreen.core.search.cursor.ObjectItem;
import com.peldadex.lockscreen.core.search.record.AppRecord;
import com.peldadex.lockscreen.core.search.record.AppRecordHelper;
import com.zenritec.lockscreen.plugin.android_l.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestSupport {

    /**
     * The current lock's search view, set by lockAndPullDown and replaced on each relock, so list,
     * type and digits always read the latest one.
     */
    private View search;

    @Before
    public void hostContactsAndApps() {
        // Runs after the base class's Before methods have emptied the contact rows, so each test
        // starts with exactly these two contacts and can add more before it locks.
        ContactsHost.add("1", "张三", "10086");
        ContactsHost.add("2", "Anna", "555");
        installApp("org.example.mail", "Mail");
        installApp("org.example.maps", "Maps");
    }

    private static void installApp(String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.nonLocalizedLabel = label;
        // Registered for the launcher query, so a MAIN/LAUNCHER lookup returns the app with the
        // given label.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    /** Locks, then pulls the search panel down on the widget page as a finger would. */
    private void lockAndPullDown() throws Exception {
        screenOffAndLock();
        // A 300-pixel drag straight down from (100, 100) on the widget page pulls the panel open.
        drag(LockManager.get().getLockView(), 100, 100, 100, 400);
        search = LockManager.get().getLockSearchView();
        // The list shows once the dial pad has slid in and the apps and contacts are loaded.
        waitFor(() -> list().getVisibility() == View.VISIBLE && list().getAdapter() != null);
    }

    /** The process starts anew and locks again. */
    private void relock() throws Exception {
        // The loop has to end before the singletons are cleared, so no thread of the old lock
        // keeps running against the new ones.
        endUpdateLoop();
        newProcess();
        lockAndPullDown();
    }

    private ListView list() {
        return search.findViewById(R.id.search_result_list);
    }

    private String names() {
        StringBuilder names = new StringBuilder();
        ListAdapter adapter = list().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ObjectItem item = (ObjectItem) adapter.getItem(i);
            // Apps and contacts are told apart by type, and any other item type throws
            // ClassCastException; every name ends with a comma, so an empty list gives "".
            names.append(item instanceof AppObjectItem ? ((AppObjectItem) item).getName()
                    : ((ContactObjectItem) item).getName()).append(',');
        }
        return names.toString();
    }

    private void type(int... keys) {
        for (int key : keys) {
            search.findViewById(key).performClick();
        }
    }

    /** Waits for the filter of the keys typed to list these names. */
    private void assertListed(String expected) throws Exception {
        // The assertion repeats the check because waitFor returns quietly on timeout, and its
        // failure shows the list that was actually shown.
        waitFor(() -> names().equals(expected));
        assertEquals(expected, names());
    }

    /** Waits for the launch of a tapped app to be recorded: the launches recorded in all. */
    private static void waitForLaunches(int count) throws Exception {
        // The sum covers the total count of every record, so it includes launches made before
        // earlier relocks in the same test.
        waitFor(() -> AppRecordHelper.getInstance(app()).getAllRecords().stream()
                .mapToInt(AppRecord::getTotalCount).sum() == count);
    }

    private int highlightEnd() {
        // Builds a fresh view for the first row and reads where the first colour span in its title
        // ends; a title with no span throws ArrayIndexOutOfBoundsException, which waitFor treats
        // as not yet.
        View row = list().getAdapter().getView(0, null, list());
        Spanned title = (Spanned) ((TextView) row.findViewById(R.id.item_title)).getText();
        return title.getSpanEnd(title.getSpans(0, title.length(), ForegroundColorSpan.class)[0]);
    }

    private String digits() {
        return ((EditText) search.findViewById(R.id.digitsEditText)).getText().toString();
    }

    private void tap(String name) {
        ListAdapter adapter = list().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ObjectItem item = (ObjectItem) adapter.getItem(i);
            if (name.equals(item instanceof AppObjectItem ? ((AppObjectItem) item).getName()
                    : ((ContactObjectItem) item).getName())) {
                // The list is passed as the clicked view and the position as the id; idling then
                // runs what the click posted.
                list().performItemClick(list(), i, i);
                idle();
                return;
            }
        }
        // A name that is not shown fails with the names that were listed.
        throw new AssertionError(name + " not listed in " + names());
    }

    @Test
    public void pullingDownOpensThePanelWithContactsAndAppsInterleaved() throws Exception {
        lockAndPullDown();
        assertEquals(0, LockManager.get().getLockSearchView().getRelLayoutParams().topMargin);
        assertEquals(View.VISIBLE, search.findViewById(R.id.dialpad).getVisibility());
        assertEquals(View.VISIBLE, list().getVisibility());
        // Contacts and apps alternate, contact first, and the apps left over once the two contacts
        // run out follow in order.
        assertEquals("张三,Mail,Anna,Maps,Android L Lock,", names());
    }

    @Test
    public void t9DigitsFilterByLatinLettersAndPinyin() throws Exception {
        // Added before locking, so it loads together with the other contacts.
        ContactsHost.add("3", "１２３", "777");
        lockAndPullDown();
        // 9 and 7 are the keys of z(hang) and s(an).
        type(R.id.nine, R.id.seven);
        // The edit text holds the keys typed so far.
        assertEquals("97", digits());
        assertListed("张三,");
        // "9" alone lists 张三 too: wait for both digits to be highlighted.
        waitFor(() -> highlightEnd() == 2);
        assertEquals(2, highlightEnd());

        // 6, 2, 4 spell "mai"; '#' deletes a digit, and "ma"/"na"/"oc" match anywhere in a name.
        type(R.id.pound, R.id.pound, R.id.six, R.id.two, R.id.four);
        // The two '#' presses delete 9 and 7, leaving the field empty before 6, 2 and 4 are typed.
        assertListed("Mail,");
        type(R.id.pound);
        assertEquals("62", digits());
        // After one more '#' the field holds 62, and Anna now leads the list.
        assertListed("Anna,Mail,Maps,Android L Lock,");

        // Digits of another script are found by their value.
        type(R.id.pound, R.id.pound, R.id.one, R.id.two);
        // Two '#' presses delete 6 and 2, and then 12 is typed, which matches the first two digits
        // of １２３.
        assertListed("１２３,");

        // A long '#' clears, a long '0' types '+', '*' closes the panel.
        search.findViewById(R.id.pound).performLongClick();
        assertEquals("", digits());
        search.findViewById(R.id.zero).performLongClick();
        assertEquals("+", digits());
        type(R.id.star);
        // The pad hides only after a delay, hence the wait before the check.
        waitFor(() -> search.findViewById(R.id.dialpad).getVisibility() == View.GONE);
        assertEquals(View.GONE, search.findViewById(R.id.dialpad).getVisibility());
    }

    @Test
    public void tappingAnAppUnlocksIntoItAndItSortsFirstNextTime() throws Exception {
        lockAndPullDown();
        tap("Maps");
        assertFalse(locked());
        Intent started = shadowOf(app()).getNextStartedActivity();
        // The component is the tapped app's package plus ".Main", as installApp built it.
        assertEquals(new ComponentName("org.example.maps", "org.example.maps.Main"), started.getComponent());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
        waitForLaunches(1);

        // The next start of the lock lists Maps first; after Mail and Maps again, Maps leads Mail.
        relock();
        // The message argument shows the whole list when the prefix check fails.
        assertTrue(names(), names().startsWith("张三,Maps,"));
        tap("Mail");
        waitForLaunches(2);
        relock();
        // With one launch each, the test expects Mail, the app tapped last, ahead of Maps.
        assertTrue(names(), names().startsWith("张三,Mail,Anna,Maps,"));
        tap("Maps");
        waitForLaunches(3);
        relock();
        // Maps now has two launches to Mail's one, so it leads.
        assertTrue(names(), names().startsWith("张三,Maps,Anna,Mail,"));

        // A month later each slot still holds 5 old launches: the current slot of Maps starts again at 1.
        SQLiteDatabase db = app().openOrCreateDatabase("records", 0, null);
        // Both records then hold 5 + 5 + 5 = 15 launches; after the tap Maps holds 5 + 5 + 1 = 11,
        // and 15 + 11 gives the 26 expected. The L keeps the product long, since thirty days is
        // 2,592,000,000 ms, which is past the int range.
        db.execSQL("update app_usage set counter_1 = 5, counter_2 = 5, counter_3 = 5, last_launch_time = ?",
                new Object[]{System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000});
        db.close();
        tap("Maps");
        waitForLaunches(26);
        assertEquals(26, AppRecordHelper.getInstance(app()).getAllRecords().stream()
                .mapToInt(AppRecord::getTotalCount).sum());
    }

    @Test
    public void tappingAContactCallsItAfterUnlock() throws Exception {
        lockAndPullDown();
        tap("Anna");
        assertFalse(locked());
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tapped contact's number becomes the tel: URI of the call.
        assertEquals(Uri.parse("tel:555"), call.getData());
    }

    @Test
    public void searchAccessDecidesWhetherThePinIsSkipped() throws Exception {
        // A PIN is set but search access keeps its default, and with that the tap unlocks straight
        // into the call without asking for the PIN.
        LockConfig.getLockConfig().setLockPin(new int[]{1, 2, 3, 4});
        LockConfig.getLockConfig().setLockMode(LockMode.PIN);
        lockAndPullDown();
        tap("Anna");
        assertFalse(locked());
        assertEquals(Intent.ACTION_CALL, shadowOf(app()).getNextStartedActivity().getAction());

        // With search access off, the tap keeps the lock on and the PIN page slides in; entering
        // 1234 then unlocks, and the call still starts.
        LockConfig.getLockConfig().setSearchAccess(false);
        relock();
        tap("Anna");
        assertTrue(locked());
        waitForTweens();
        typePin(LockManager.get().getLockPassView(), 1, 2, 3, 4);
        // 300 ms of looper time let the unlock after the fourth digit run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertFalse(locked());
        assertEquals(Intent.ACTION_CALL, shadowOf(app()).getNextStartedActivity().getAction());
    }
}
