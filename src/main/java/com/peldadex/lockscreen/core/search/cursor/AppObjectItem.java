/*
 * Holds one launchable app for search: its label, package and activity names, icon, resolve info,
 * launch statistics and the latest name match result. Values are set through plain setters, mostly
 * by AppLoadObjectCursor during loading.
 */
package com.peldadex.lockscreen.core.search.cursor;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.peldadex.lockscreen.core.search.match.ChineseDigitsMatch;

public class AppObjectItem extends ObjectItem {
    private String name;
    private String pkgName;
    private String activityName;
    private Drawable iconDrawable;
    private int iconRes;
    private ResolveInfo resolveInfo;
    
    /**
     * Zero when no launch record exists; AppLoadObjectCursor sorts on it, newest first.
     */
    private long lastLaunchTime;
    /**
     * Total launch count from the record, zero when there is none.
     */
    private int usageCounter;
	/**
	 * Set by AppFiltedObjectCursor when the name matches a constraint; a later non-matching filter
	 * does not clear it.
	 */
	private ChineseDigitsMatch.ChineseDigitsMatchResult nameMatchResult;
    
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPkgName() {
		return pkgName;
	}
	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}
	public int getUsageCounter() {
		return usageCounter;
	}
	public void setUsageCounter(int usageCounter) {
		this.usageCounter = usageCounter;
	}
	public long getLastLaunchTime() {
		return lastLaunchTime;
	}
	public void setLastLaunchTime(long lastLaunchTime) {
		this.lastLaunchTime = lastLaunchTime;
	}
	public ResolveInfo getResolveInfo() {
		return resolveInfo;
	}
	public void setResolveInfo(ResolveInfo resolveInfo) {
		this.resolveInfo = resolveInfo;
	}
	public Drawable getIconDrawable() {
		return iconDrawable;
	}
	public void setIconDrawable(Drawable iconDrawable) {
		this.iconDrawable = iconDrawable;
	}
	public String getActivityName() {
		return activityName;
	}
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	public int getIconRes() {
		return iconRes;
	}
	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}
	public ChineseDigitsMatch.ChineseDigitsMatchResult getNameMatchResult() {
		return nameMatchResult;
	}
	public void setNameMatchResult(ChineseDigitsMatch.ChineseDigitsMatchResult nameMatchResult) {
		this.nameMatchResult = nameMatchResult;
	}
}
