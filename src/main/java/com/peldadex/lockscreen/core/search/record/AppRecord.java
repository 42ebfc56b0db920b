/*
 * Plain holder for one app's launch record. Setters store what they are given, and getCounters
 * returns the held array itself, so changing that array changes the record.
 */
package com.peldadex.lockscreen.core.search.record;

/**
 * One row of the launch records: the app's activity, its last launch time and its launch counters.
 */
public class AppRecord {
    private String pkgName;
    private String activityName;
    private long lastLaunchTime;
    private int[] counters;

    public String getPkgName() {
        return pkgName;
    }
    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
    public String getActivityName() {
        return activityName;
    }
    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
    public long getLastLaunchTime() {
        return lastLaunchTime;
    }
    public void setLastLaunchTime(long lastLaunchTime) {
        this.lastLaunchTime = lastLaunchTime;
    }
    public int[] getCounters() {
        return counters;
    }
    public void setCounters(int[] counters) {
        this.counters = counters;
    }

    /**
     * The sum of the counters.
     */
    public int getTotalCount() {
        // counters must be set before this call; an empty array gives 0, and {3, 0, 2} gives 5.
        int total = 0;
        for (int counter : counters) {
            total += counter;
        }
        return total;
    }
}
