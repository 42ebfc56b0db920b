/*
 * Holds one app's name, usage count and last usage time, and turns them into a ranking weight
 * through the Weight interface.
 */
package com.peldadex.lockscreen.xsearch.record;

import com.peldadex.lockscreen.xsearch.filter.Weight;

public class AppRecord implements Weight {
    private String name;
    private int usageCount;
    private long usageTime;

    public String getName() {
        return this.name;
    }

    public int getUsageCount() {
        return this.usageCount;
    }

    public long getUsageTime() {
        return this.usageTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsageCount(int usageCount) {
        this.usageCount = usageCount;
    }

    public void setUsageTime(long usageTime) {
        this.usageTime = usageTime;
    }

    @Override
    public int weights() {
        // Halves counts of 2 or more and adds 1 if the app was used recently: a count of 5 used an
        // hour ago gives 5/2 = 2 plus 1 = 3, while counts of 0 or 1 stay as they are.
        int recentBonus = 0;
        int countWeight = this.usageCount;
        if (countWeight >= 2) {
            countWeight /= 2;
        }
        // used within the last 24 hours
        if (System.currentTimeMillis() - this.usageTime < 86400000) {
            recentBonus = 1;
        }
        return countWeight + recentBonus;
    }
}
