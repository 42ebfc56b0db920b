// Stand-in for the maker's own library (com.peldadex.publiclibrary), which can't be had: only what this app calls.
package com.peldadex.publiclibrary;

import android.app.Application;

/**
 * Application base that names the app's home folder.
 */
public abstract class XmhtApplication extends Application {

    public abstract String getHomePath();
}
