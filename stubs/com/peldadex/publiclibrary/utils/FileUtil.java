// Stand-in for the maker's own library (com.peldadex.publiclibrary), which can't be had: only what this app calls.
package com.peldadex.publiclibrary.utils;

import android.os.Environment;

import java.io.File;

public class FileUtil {

    /** External storage root, ending in "/". */
    public static final String SDCARD = Environment.getExternalStorageDirectory().getPath() + "/";

    /** Creates the folder and its parents when absent. */
    public static void checkAndCreatFolder(String path) {
        new File(path).mkdirs();
    }
}
