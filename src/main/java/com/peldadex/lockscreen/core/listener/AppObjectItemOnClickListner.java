/*
 * Handles a tap on an app search result by turning it into an unlock that launches that app. It
 * builds an explicit launcher intent for the tapped activity and stores it on the LockManager. It
 * then starts the unlock through the main view, hides the search view if there is one, and records
 * the launch off the UI thread.
 */
package com.peldadex.lockscreen.core.listener;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.search.cursor.AppObjectItem;
import com.peldadex.lockscreen.core.search.record.AppRecordHelper;
import com.peldadex.lockscreen.utils.ScreenTracker;

public class AppObjectItemOnClickListner implements AdapterView.OnItemClickListener {

    private LockManager mLockManager;
    private Context context;
    public AppObjectItemOnClickListner(LockManager mLockManager) {
        this.mLockManager = mLockManager;
        // Taken once from the manager's activity, and used both for ScreenTracker and for
        // AppRecordHelper on the worker thread.
        this.context = mLockManager.getActivity();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final AppObjectItem app = (AppObjectItem) parent.getAdapter().getItem(position);
        
        Intent launch = new Intent(Intent.ACTION_MAIN);  
        launch.addCategory(Intent.CATEGORY_LAUNCHER);  
        ComponentName cn = new ComponentName(app.getPkgName(), app.getResolveInfo().activityInfo.name);
        launch.setComponent(cn);  
        launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        ScreenTracker.SearchTypeBtn(context,"app");
        // The intent is stored before unLockFilter is called, so it is already in place when the
        // unlock starts.
        mLockManager.setUnlockIntent(launch);
        mLockManager.getLockMainView().unLockFilter();
        if(mLockManager.getLockSearchView() != null) {
        	mLockManager.getLockSearchView().hidden();
        }
        
        // The launch record runs in an AsyncTask so the click returns at once; the tapped item is
        // captured as final for the background call.
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... params) {
                
                AppRecordHelper.getInstance(context).recordLaunch(app.getResolveInfo().activityInfo.packageName, app.getResolveInfo().activityInfo.name);
                
                return null;
            }
        }.execute();
        
    }

}
