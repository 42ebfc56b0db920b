/*
 * Acts as a home screen that forwards to a launcher the user picked, unless the lock screen is on.
 * On each resume it asks the application's LockManager for the lock state. When locked it sends
 * its task to the back; otherwise it starts the saved launcher package. If no launcher is saved
 * yet, it shows a picker of home apps, stores the choice in private preferences and launches it.
 * init must run in onCreate before onResume, since onResume and its callees read both fields.
 */
package com.peldadex.lockscreen.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.LockState;
import com.peldadex.lockscreen.utils.HomeAppUtils;
import com.peldadex.publiclibrary.BaseActivity;

public class HomeActivity extends BaseActivity {

	private SharedPreferences sp;
	private LockManager mLockManager;
	private String getHomeSetting() {
		// Null means no launcher has been chosen yet, which makes startHomeApp show the picker
		// instead of launching.
		return sp.getString("home_package", null);
	}

	private void init() {
		mLockManager = (LockManager) getApplication();
		sp = mLockManager.getSharedPreferences("home_app",
				MODE_PRIVATE);
	}
	private void setHomeApp(final String packageName) {
		final SharedPreferences.Editor editor = sp.edit();
		editor.putString("home_package", packageName);
		editor.commit();
	}
	private void setLauncher() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.launcher_choose_title);
		builder.setItems(HomeAppUtils.getHomeAppNames(this),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The tapped index is applied to a freshly fetched resolve list, so it
						// matches the shown names only while both utility calls list apps in the
						// same order.
						final String packageName = ((ResolveInfo) HomeAppUtils
								.getHomeAppResolveInfoList(HomeActivity.this)
								.get(which)).activityInfo.packageName;
						setHomeApp(packageName);
						startHomeApp();
						moveTaskToBack(true);
					}
				});
		builder.show();
	}

	private void startHomeApp() {
		Intent intent = HomeAppUtils.getHomeAppIntent();
		final String packageName = getHomeSetting();
		if (packageName == null) {
			setLauncher();
		} else {
			intent.setPackage(packageName);
			startActivity(intent);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		boolean isLocked = mLockManager.getLockState() == LockState.ON;
		if (!isLocked) {
			startHomeApp();
		} else {
			moveTaskToBack(true);
		}
	}
}
