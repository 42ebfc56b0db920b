/*
 * Helpers that send the user to the system screens for choosing a default launcher, clearing it,
 * or changing the system lock, plus queries listing installed launchers. Each helper that opens a
 * settings screen then calls showFloatingView, which starts HomeSettingService with a matching
 * type so a guide overlay appears over that screen. The current default is found by resolving the
 * MAIN/HOME intent; setDefaultHomeApp and clearDefaultHomeApp branch on that result, so each one
 * acts only in the state it can change and shows a toast otherwise.
 */
package com.peldadex.lockscreen.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.service.HomeSettingService;

import java.util.ArrayList;
import java.util.List;

public class HomeAppUtils {
    public static final String ACTION_UNLOCK = "com.zenritec.unlock";
    public static final String HOME_PACKAGE = "home_package";
    public static final String LOCK_STATUS = "lock_status";
    public static final String ACTION_LOCK = "com.zenritec.lock";
    public static final String SP_TAG = "home_app";

    private static final String SCHEME = "package";
    /**
     * Extra key the legacy app details screen reads the package name from: this one on API 8,
     * APP_PKG_NAME_21 on lower levels.
     */
    private static final String APP_PKG_NAME_22 = "pkg";
    private static final String APP_PKG_NAME_21 = "com.android.settings.ApplicationPkgName";
    private static final String APP_DETAILS_PACKAGE_NAME = "com.android.settings";
    private static final String APP_DETAILS_CLASS_NAME = "com.android.settings.InstalledAppDetails";

    /**
     * With a default launcher set, opens that launcher's app details page, where its default can
     * be cleared; otherwise only a toast is shown.
     */
    public static void clearDefaultHomeApp(Context context) {
        String defaultHomeApp = HomeAppUtils.getDefaultHomeApp(context);
        if (!TextUtils.isEmpty(defaultHomeApp)) {
            HomeAppUtils.showAppInfo(context, defaultHomeApp);
        } else {
            Toast.makeText(context, R.string.default_home_cleared, Toast.LENGTH_SHORT).show();
        }

    }

    public static void closeSystemLock(Activity activity) {
        Intent it = new Intent();
        // 去系统锁屏设置页面
        it.setComponent(new ComponentName("com.android.settings","com.android.settings.ChooseLockGeneric"));
        activity.startActivity(it);
        showFloatingView(activity, HomeSettingService.CLOSE_SYSTEM_LOCK);
    }

    public static String getDefaultHomeApp(Context context) {
        PackageManager pm = context.getPackageManager();
        // With no default chosen, the HOME intent resolves to the system chooser, whose package is
        // "android", and null is returned; on the brand matched below, null is returned in every
        // case.
        ResolveInfo resolveInfo = pm.resolveActivity(getHomeAppIntent(), 0);
        String packageName = null;
        if (resolveInfo.activityInfo != null
                && !resolveInfo.activityInfo.packageName.equals("android")) {
            // Xiaomi devices are always reported as having no default home
            if (!Build.BRAND.equals("Xiaomi")) {
                packageName = resolveInfo.activityInfo.packageName;
            }
        }
        return packageName;
    }

    public static Intent getHomeAppIntent() {
        Intent homeAppIntent = new Intent(Intent.ACTION_MAIN);
        homeAppIntent.addCategory(Intent.CATEGORY_HOME);
        return homeAppIntent;
    }

    /**
     * Lists every HOME activity matching MATCH_DEFAULT_ONLY, without filtering out this app's own
     * package.
     */
    public static List<ComponentName> getHomeAppList(Context context) {
        List<ResolveInfo> resolveInfos = getHomeAppResolveInfoList(context);
        List<ComponentName> componentNameList = new ArrayList<ComponentName>();
        for (ResolveInfo item : resolveInfos) {
            ComponentName componentName = new ComponentName(
                    item.activityInfo.packageName, item.activityInfo.name);
            componentNameList.add(componentName);
        }
        return componentNameList;
    }

    public static String[] getHomeAppNames(Context context) {
        List<ResolveInfo> homeAppList = getHomeAppResolveInfoList(context);
        List<String> homeNames = new ArrayList<String>();
        for (ResolveInfo homeApp : homeAppList) {
            // Skips entries from this app's own package, so the array length equals the number of
            // other launchers.
            if (!context.getPackageName().equals(homeApp.activityInfo.packageName)) {
                homeNames.add(homeApp.loadLabel(context.getPackageManager()).toString());
            }
        }
        String[] names = new String[homeNames.size()];
        int i = 0;
        for (String home : homeNames) {
            names[i++] = home;
        }
        return names;
    }

    public static List<ResolveInfo> getHomeAppResolveInfoList(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(homeIntent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfos;
    }

    public static String getLauncherPackageName(Context context) {
        String packageName = null;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        final PackageManager packageManager = context.getPackageManager();
        ResolveInfo info = packageManager.resolveActivity(intent, 0);
        // Same resolution as getDefaultHomeApp, but without the brand exception.
        if (info.activityInfo != null && !info.activityInfo.packageName.equals("android")) {
            packageName = info.activityInfo.packageName;
        }
        return packageName;
    }

    public static void setDefaultHomeApp(Context context) {
        // Acts only when no default launcher is set; the brand match below uses startsWith, unlike
        // the exact match in getDefaultHomeApp.
        if (TextUtils.isEmpty(HomeAppUtils.getDefaultHomeApp(context))) {
            Intent it = HomeAppUtils.getHomeAppIntent();
            if (Build.BRAND.startsWith("Xiaomi")) {
                it = Intent.createChooser(it, context.getText(R.string.home_setting_title));
            }
            // Required because the context passed in may not be an activity.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
            showFloatingView(context, HomeSettingService.SET_DEFAULT_HOME);
        } else {
            Toast.makeText(context, R.string.please_clear_default_home, Toast.LENGTH_SHORT).show();
        }

    }

    public static void showAppInfo(Context context, String packageName) {
        Intent i = new Intent();
        int apiVersion = Build.VERSION.SDK_INT;
        // API 9 and up use the APPLICATION_DETAILS_SETTINGS action with a package: URI; lower
        // levels open the settings app's InstalledAppDetails class with the package name in an
        // extra.
        if (apiVersion >= 9) {
            i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            i.setData(Uri.fromParts(SCHEME, packageName, null));
        } else {
            String appPkgName = (apiVersion == 8 ? APP_PKG_NAME_22
                    : APP_PKG_NAME_21);
            i.setAction(Intent.ACTION_VIEW);
            i.setClassName(APP_DETAILS_PACKAGE_NAME, APP_DETAILS_CLASS_NAME);
            i.putExtra(appPkgName, packageName);
        }
        context.startActivity(i);
        showFloatingView(context, HomeSettingService.CLEAR_DEFAULT_HOME);
    }

    public static void showFloatingView(Context context, String type) {
        // The service reads the type back from EXTRA_TAG and shows the matching overlay one second
        // later.
        Intent startIntent = new Intent(context, HomeSettingService.class);
        startIntent.putExtra(HomeSettingService.EXTRA_TAG, type);
        context.startService(startIntent);
    }
}
