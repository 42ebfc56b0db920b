// Stand-in for the maker's own library (com.peldadex.publiclibrary), which can't be had: the analytics tracker,
// which here only logs each event.
package com.peldadex.publiclibrary.tracker;

import android.content.Context;
import android.util.Log;

public class XMTracker {

    public static void onEvent(Context context, String category, String action, String label, Long value) {
        Log.i("XMTracker", category + "/" + action + "/" + label + "/" + value);
    }
}
