/*
 * Renders the app's screens under Robolectric's native graphics so that they can be looked at. It
 * starts whatever activity the launch intent names, then brings up the lock screen, then shows the
 * lock screen again in PIN mode after the unlock gesture. Each screen goes through save, which
 * prints the view tree and writes a PNG of the laid-out view.
 */
package com.peldadex.lockscreen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.activity.LockActivity;
import com.peldadex.lockscreen.core.config.LockConfig;
import com.peldadex.lockscreen.core.entity.LockMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher would (mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false): the
 * settings screen, then the lock screen after the screen goes off. Prints each view tree and saves
 * target/screens/settings.png, target/screens/lock.png and, after the unlock gesture in PIN mode,
 * target/screens/lock_pin.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The class is loaded by name from the launch intent, so this follows the manifest without
        // naming the activity.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        android.app.Activity main = Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), launch)
                .setup().visible().get();
        idle();
        save(main.getWindow().getDecorView().getRootView(), "settings");

        ActivityController<LockActivity> lock = screenOffAndLock();
        save(LockManager.get().getLockView(), "lock");

        // With a PIN set, the next lock's unlock gesture brings up the PIN pad.
        LockConfig.getLockConfig().setLockPin(new int[]{1, 2, 3, 4});
        LockConfig.getLockConfig().setLockMode(LockMode.PIN);
        // Pausing, stopping and resuming the same lock activity shows it again, now with the PIN
        // mode stored just before.
        lock.pause().stop().restart().resume();
        unlockGesture();
        waitForTweens();
        save(LockManager.get().getLockView(), "lock_pin");
    }

    private static void save(View root, String name) throws Exception {
        print(root, "");
        // The bitmap takes the view's laid-out size, so a view that was never laid out has width 0
        // and createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on the first run; later runs overwrite the same files.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("saved " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Views without an id (NO_ID is -1) print no name, since only ids known to the resources
        // have entry names.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + " " + view.getWidth() + "x"
                + view.getHeight() + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        // Walks the tree depth first, indenting two more spaces for each level down.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
