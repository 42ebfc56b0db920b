/*
 * Hosts the lock screen's background, main and heart module views, stacked from bottom to top in
 * that order, and passes events, pause and update calls to them in the same order. The views come
 * from the factory held by the application object, which the constructor casts to LockManager.
 */
package com.peldadex.lockscreen.core.view.impl;

import android.content.Context;
import android.widget.RelativeLayout;

import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.LockModuleFactory;
import com.peldadex.lockscreen.core.view.LockBackgroundView;
import com.peldadex.lockscreen.core.view.LockHeartView;
import com.peldadex.lockscreen.core.view.LockMainView;
import com.peldadex.lockscreen.core.view.LockModule;
import com.peldadex.lockscreen.core.view.LockModuleView;
import com.peldadex.lockscreen.utils.LOG;

import java.util.ArrayList;

public class RootView extends RelativeLayout {

    private LockManager manager;
    private LockBackgroundView mLockBackgroundView;
    private LockMainView mLockMainView;
    private LockHeartView mLockHeartView;
    private LockModuleFactory moduleFactory;
    /**
     * Holds the modules in the same order as the child views; broadcasts, pause and update each
     * walk this list.
     */
    private ArrayList<LockModuleView> lockModuleViews = new ArrayList<>();

    public RootView(Context context) {
        super(context);
        manager = (LockManager) context.getApplicationContext();
        moduleFactory = manager.getLockModuleFactory();
        setView();
    }

    public void notificationModuleEvent(LockModule.ModuleEvent event) {
        for (int i = 0; i < lockModuleViews.size(); i++) {
            lockModuleViews.get(i).event2Module(event);
        }
    }

    public void pause() {
        LOG.e("RootView pause =>" + lockModuleViews.size());
        for (int i = 0; i < lockModuleViews.size(); i++) {
            lockModuleViews.get(i).onPause();
        }
    }

    public void reload() {
        LOG.d("RootView reload =>" + this);
        // The list is cleared before rebuilding, so the discarded modules stop receiving events
        // and setView does not add duplicates.
        lockModuleViews.clear();
        removeAllViews();
        mLockBackgroundView = null;
        mLockMainView = null;
        mLockHeartView = null;
        setView();
    }

    /**
     * The indices 0, 1 and 2 fix the drawing order, so the heart is drawn over the main view and
     * both over the background.
     */
    protected void setView() {
        LOG.e("RootView setView =>" + this);
        mLockBackgroundView = moduleFactory.createLockBackgroundView(getContext());
        lockModuleViews.add(mLockBackgroundView);
        addView(mLockBackgroundView, 0);
        mLockMainView = moduleFactory.createLockMainView(getContext());
        lockModuleViews.add(mLockMainView);
        addView(mLockMainView, 1);
        mLockHeartView = moduleFactory.createLockHeartView(getContext());
        lockModuleViews.add(mLockHeartView);
        addView(mLockHeartView, 2);
    }

    public void update() {
        for (int i = 0; i < lockModuleViews.size(); i++) {
            lockModuleViews.get(i).onUpdate();
        }
    }
}
