// Stand-in for the maker's own library (com.peldadex.publiclibrary), which can't be had: only what this app calls.
package com.peldadex.publiclibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {

    /** Width of the activity's display in px. */
    public static int getDisplayWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    /** Height of the activity's display in px. */
    public static int getDisplayHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    /** dp to px, rounded. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
