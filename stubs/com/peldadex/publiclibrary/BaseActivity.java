// Stand-in for the maker's own library (com.peldadex.publiclibrary), which can't be had: only what this app calls.
package com.peldadex.publiclibrary;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's activities: a support-v4 FragmentActivity.
 */
public class BaseActivity extends FragmentActivity {
}
