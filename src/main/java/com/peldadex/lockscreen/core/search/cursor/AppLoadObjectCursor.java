/*
 * Builds an in-memory list of every launcher activity, joined with saved launch records so each
 * item carries its last launch time and launch count, then sorted most recently launched first.
 * Items are filled once in the constructor; moveTo sets the index that getItem reads, and getCount
 * is the list size.
 */
package com.peldadex.lockscreen.core.search.cursor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.peldadex.lockscreen.core.search.record.AppRecord;
import com.peldadex.lockscreen.core.search.record.AppRecordHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppLoadObjectCursor extends ObjectCursor<AppObjectItem> {
	private List<AppObjectItem> list = new ArrayList<AppObjectItem>();
	/**
	 * Starts before the first item, so getItem needs a successful moveTo first.
	 */
	private int position = -1;

	/**
	 * Returns a new cursor on every call; the lock only serialises construction.
	 */
	public static AppLoadObjectCursor instance(Activity activity) {
		synchronized (AppLoadObjectCursor.class) {
			return new AppLoadObjectCursor(activity);
		}
	}

	/**
	 * Joins records to launcher entries, e.g. package pkg with activity pkg.Main gives
	 * pkg.Main@pkg.
	 */
	private String key(String pkgName, String activityName) {
		return activityName + '@' + pkgName;
	}

	private AppLoadObjectCursor(Activity activity) {
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		final PackageManager packageManager = activity.getPackageManager();
		List<ResolveInfo> pkgAppsList = packageManager.queryIntentActivities(mainIntent, 0);
		List<AppRecord> records = AppRecordHelper.getInstance(activity).getAllRecords();
		// If two records share a key, the later one in the list replaces the earlier.
		Map<String, AppRecord> recordMap = new HashMap<String, AppRecord>();
		for (AppRecord record : records) {
			recordMap.put(key(record.getPkgName(), record.getActivityName()), record);
		}

		for (ResolveInfo ri : pkgAppsList) {
			AppObjectItem item=new AppObjectItem();
			String title=ri.loadLabel(packageManager).toString();
			item.setName(title);
			item.setIconDrawable(ri.loadIcon(packageManager));
			item.setPkgName(ri.activityInfo.packageName);
			item.setActivityName(ri.activityInfo.name);
			item.setResolveInfo(ri);
			list.add(item);
			
			// Apps with no record keep zero time and count, so they sort after every launched app.
			long lastLaunchTime = 0;
			int count = 0;
			AppRecord record = recordMap.get(key(ri.activityInfo.packageName, ri.activityInfo.name));
			if(record != null) {
				lastLaunchTime = record.getLastLaunchTime();
				count = record.getTotalCount();
				
				if(count > 0){
					Log.d("MOOO" , "pn:" + record.getPkgName() + " count:" + record.getTotalCount() + " time:" + record.getLastLaunchTime());
				}
			}
			item.setLastLaunchTime(lastLaunchTime);
			item.setUsageCounter(count);
		}		
		
		// Collections.sort is stable, so apps with equal times keep the order PackageManager
		// returned.
		Collections.sort(list, new Comparator<AppObjectItem>() {
			@Override
			public int compare(AppObjectItem lhs, AppObjectItem rhs) {
				// Comparing instead of subtracting avoids overflow; e.g. times 500 and 300 give
				// -1, putting 500 first.
				return lhs.getLastLaunchTime() > rhs.getLastLaunchTime()?-1:lhs.getLastLaunchTime() < rhs.getLastLaunchTime()?1:0;
			}
		});
	}
	
	@Override
	public AppObjectItem getItem() {
		return list.get(position);
	}

	@Override
	public boolean moveTo(int position) {
		if(position >= 0 && position < list.size()) {
			this.position = position;
			return true;
		} else {
			return false;
		}
		
	}

	@Override
	public int getCount() {
		return list.size();
	}

}
