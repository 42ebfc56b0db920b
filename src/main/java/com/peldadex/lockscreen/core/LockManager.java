/*
 * Runs the lock screen as one shared instance, built with an Activity by get(Activity) and reached
 * afterwards through get(). Views are created lazily through LockModuleFactory and each is
 * recorded in lockModuleViews, while widgets come from LockWeigetFactory into lockWeigets; reload,
 * stop and the update loop walk these lists. start() marks the screen on, reloads everything and
 * starts a thread that posts view, widget and tween updates to the UI thread about sixty times a
 * second until the screen-on flag drops. lock() and unLock() pass through to LockLayer, and
 * unLock() also clears the screen-on flag, which ends that loop.
 */
package com.peldadex.lockscreen.core;

import android.app.Activity;
import android.content.Intent;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.peldadex.lockscreen.MyApp;
import com.peldadex.lockscreen.core.config.LockConfig;
import com.peldadex.lockscreen.core.config.date.LockResourceLoader;
import com.peldadex.lockscreen.core.listener.OnLockListener;
import com.peldadex.lockscreen.core.listener.PassShowOnlistener;
import com.peldadex.lockscreen.core.view.LockBackgroundView;
import com.peldadex.lockscreen.core.view.LockMainView;
import com.peldadex.lockscreen.core.view.LockModuleView;
import com.peldadex.lockscreen.core.view.LockPassView;
import com.peldadex.lockscreen.core.view.LockSearchView;
import com.peldadex.lockscreen.core.view.LockShowView;
import com.peldadex.lockscreen.core.view.LockView;
import com.peldadex.lockscreen.core.view.tween.ViewContainer;
import com.peldadex.lockscreen.core.view.tween.ViewContainerAccessor;
import com.peldadex.lockscreen.core.weiget.LockWeiget;
import com.peldadex.publiclibrary.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LockManager {

    public static final int DEFAULT_DISPLAY_WIDTH = 720;
    public static final int DEFAULT_DISPLAY_HEIGHT = 1280;

    /**
     * Assigned inside the constructor, so it already holds the new object while init() runs.
     */
    private static LockManager instance;

    private LockLayer lockLayer;
    private LockView mLockView;
    private LockBackgroundView mLockBackgroundView;
    private LockMainView mLockMainView;
    private LockPassView mLockPassView;
    private LockSearchView mLockSearchView;
    private LockShowView mLockShowView;
    private LockModuleFactory mLockModuleFactory;
    private LockWeigetFactory mLockWeigetFactory;
    private TweenManager tweenManager;
    private int displayWidth;
    private int displayHeight;
    private Activity mActivity;
    private LockConfig lockConfig;

    private List<OnLockListener> onLockListeners = new ArrayList<OnLockListener>();
    private List<PassShowOnlistener> showOnlisteners = new ArrayList<PassShowOnlistener>();
    private List<LockModuleView> lockModuleViews = new ArrayList<LockModuleView>();
    private List<LockWeiget> lockWeigets = new ArrayList<LockWeiget>();

    private boolean isScreenTouching;

    private Intent unlockIntent;

    private LockManager(Activity activity) {
        instance = this;
        this.mActivity = activity;
        init();
    }

    /**
     * LockResourceLoader and both factories receive this manager before any view exists; the
     * ViewContainer accessor is registered with Tween so tweens on ViewContainer targets can be
     * built and driven by tweenManager.
     */
    private void init() {
        lockConfig = LockConfig.getLockConfig();
        lockLayer = LockLayer.getInstance(mActivity);
        displayWidth = Utils.getDisplayWidth(mActivity);
        displayHeight = Utils.getDisplayHeight(mActivity);
        LockResourceLoader.initResourceLoader(this);
        tweenManager = new TweenManager();
        Tween.registerAccessor(ViewContainer.class, new ViewContainerAccessor());
        mLockModuleFactory = new LockModuleFactory(this);
        mLockWeigetFactory = new LockWeigetFactory(this);
        isScreenTouching = false;
    }

    public void setScreenTouching(boolean screenTouching) {
        isScreenTouching = screenTouching;
    }

    public boolean isScreenTouching() {
        return isScreenTouching;
    }

    /**
     * Only the first call's activity is kept: a later get(otherActivity) returns the existing
     * manager, still bound to the first activity.
     */
    public static LockManager get(Activity activity) {
        if (instance == null) {
            instance = new LockManager(activity);
        }
        return instance;
    }

    /**
     * Throws until get(Activity) has created the instance.
     */
    public static LockManager get() {
        if (instance == null) {
            throw new RuntimeException("activity is null, please init lockmanager first");
        }
        return instance;
    }

    /**
     * Each lazy getter creates its view once through the factory and adds it to lockModuleViews,
     * so reload, stop and the update loop reach it; later calls return the same object.
     */
    public LockView getLockView() {
        if (mLockView == null) {
            mLockView = mLockModuleFactory.createLockView();
            lockModuleViews.add(mLockView);
        }
        return mLockView;
    }

    public LockBackgroundView getLockBackgroundView() {
        if (mLockBackgroundView == null) {
            mLockBackgroundView = mLockModuleFactory.createLockBackgroundView();
            lockModuleViews.add(mLockBackgroundView);
        }
        return mLockBackgroundView;
    }

    public LockMainView getLockMainView() {
        if (mLockMainView == null) {
            mLockMainView = mLockModuleFactory.createLockMainView();
            lockModuleViews.add(mLockMainView);
        }
        return mLockMainView;
    }

    public LockPassView getLockPassView() {
        if (mLockPassView == null) {
            mLockPassView = mLockModuleFactory.createLockPassView();
            lockModuleViews.add(mLockPassView);
        }
        return mLockPassView;
    }

    /**
     * Always yields a fresh password view: the old one is removed from lockModuleViews, so it is
     * no longer reloaded, updated or stopped, and the factory picks the class from the lock mode
     * in force now.
     */
    public LockPassView getNewLockPassView() {
        if (mLockPassView == null) {
            mLockPassView = mLockModuleFactory.createLockPassView();
            lockModuleViews.add(mLockPassView);
        } else {
            lockModuleViews.remove(mLockPassView);
            mLockPassView = mLockModuleFactory.createLockPassView();
            lockModuleViews.add(mLockPassView);
        }
        return mLockPassView;
    }

    public LockSearchView getLockSearchView() {
        if (mLockSearchView == null) {
            mLockSearchView = mLockModuleFactory.createLockSearchView();
            lockModuleViews.add(mLockSearchView);
        }
        return mLockSearchView;
    }

    public LockShowView getLockShowView() {
        if (mLockShowView == null) {
            mLockShowView = mLockModuleFactory.createLockShowView();
            lockModuleViews.add(mLockShowView);
        }
        return mLockShowView;
    }

    public TweenManager getTweenManager() {
        return tweenManager;
    }

    /**
     * Creates the lock view on first use and hands it to the lock layer; prepare() is the public
     * entry to this.
     */
    private void loadLockView() {
        lockLayer.setLockView(getLockView());
    }

    public void prepare() {
        loadLockView();
    }

    /**
     * 锁屏
     */
    public void lock() {
        lockLayer.lock();
        MyApp.get().updateWifiInfo();
    }

    //解锁
    public void unLock() {
        lockLayer.unlock();
        if (unlockIntent != null) {
            mActivity.startActivity(unlockIntent);
            clearUnlockIntent();
        }
        LockConfig.setScreenOn(false);
        MyApp.get().playRingtone();
        mActivity.moveTaskToBack(true);
    }

    public LockConfig getLockConfig() {
        return lockConfig;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Duplicates, judged by equals, are ignored, so a listener registered twice is held once.
     */
    public void registLockListener(OnLockListener onLockListener) {
        if (!onLockListeners.contains(onLockListener)) {
            onLockListeners.add(onLockListener);
        }
    }

    public void registPassShowListener(PassShowOnlistener listener) {
        if (!showOnlisteners.contains(listener)) {
            showOnlisteners.add(listener);
        }
    }

    public void removePassShowListener(PassShowOnlistener listener) {
        if (showOnlisteners.contains(listener)) {
            showOnlisteners.remove(listener);
        }
    }

    public void removeLockListener(OnLockListener onLockListener) {
        if (onLockListeners.contains(onLockListener)) {
            onLockListeners.remove(onLockListener);
        }
    }

    /**
     * Returns the manager's own list, not a copy.
     */
    public List<OnLockListener> getOnLockListeners() {
        return onLockListeners;
    }

    /**
     * Listeners are called in registration order on the caller's thread.
     */
    public void showPassView() {
        for (int i = 0; i < showOnlisteners.size(); i++) {
            showOnlisteners.get(i).show();
        }
    }

    public void hiddenPassView() {
        for (int i = 0; i < showOnlisteners.size(); i++) {
            showOnlisteners.get(i).hidden();
        }
    }

    public void setUnlockIntent(Intent unlockIntent) {
        this.unlockIntent = unlockIntent;
    }

    public Intent getUnlockIntent() {
        return unlockIntent;
    }

    public void clearUnlockIntent() {
        unlockIntent = null;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    /**
     * 重新加载
     */
    public void reload() {
        for (int i = 0; i < lockModuleViews.size(); i++) {
            if (lockModuleViews.get(i) != null) {
                lockModuleViews.get(i).reload();
            }
        }

        for (int i = 0; i < lockWeigets.size(); i++) {
            if (lockWeigets.get(i) != null) {
                lockWeigets.get(i).reload();
            }
        }
    }

    /**
     * Integer division: 1000 / 60 gives 16 ms between ticks, so at most about 62 loop passes per
     * second.
     */
    private static final int DEFAULT_SLEEP = 1000 / 60;

    /**
     * The screen-on flag must be set before the thread starts, because the loop checks it first
     * and would otherwise end at once. Each call starts a new thread.
     */
    public void start() {
        LockConfig.setScreenOn(true);
        reload();
        new Thread(new UpdateRunnable()).start();
    }

    /**
     * Locks the layer first, then calls stop() on every module view in list order.
     */
    public void stop() {
        lock();
        for (int i = 0; i < lockModuleViews.size(); i++) {
            if (lockModuleViews != null) {
                lockModuleViews.get(i).stop();
            }
        }
    }

    /**
     * Called only from the runnable posted to the UI thread, so view updates run there.
     */
    private void updateModuleViews() {
        for (int i = 0; i < lockModuleViews.size(); i++) {
            if (lockModuleViews != null) {
                lockModuleViews.get(i).update();
            }
        }
    }

    private void updateWeiget() {
        for (int i = 0; i < lockWeigets.size(); i++) {
            if (lockWeigets != null) {
                lockWeigets.get(i).update();
            }
        }
    }

    public void addWeiget(LockWeiget weiget) {
        if (!lockWeigets.contains(weiget)) {
            lockWeigets.add(weiget);
        }
    }

    public void removeWeiget(LockWeiget weiget) {
        if (lockWeigets.contains(weiget)) {
            lockWeigets.remove(weiget);
        }
    }

    /**
     * When the list is empty it is replaced by the factory's list built from the show config; once
     * it holds any widget it is returned as is.
     */
    public List<LockWeiget> getWeigets() {
        if (lockWeigets == null || lockWeigets.size() < 1) {
            lockWeigets = mLockWeigetFactory.createLockWeigets();
        }
        return lockWeigets;
    }

    /**
     * Time of the previous tick in milliseconds; -1 means no tick yet, so the first pass only
     * records the time.
     */
    private long lastMillis = -1;

    private class UpdateRunnable implements Runnable {

        @Override
        public void run() {
            try {
                // Each pass measures seconds since the previous one, e.g. ticks at 1000 and 1016
                // ms give delta 0.016f, and posts one UI-thread task that updates views, widgets
                // and tweens with it; delta is final so the posted task can capture it.
                while (LockConfig.isScreenOn()) {
                    long millis = System.currentTimeMillis();
                    if (lastMillis > 0) {
                        final float delta = (millis - lastMillis) / 1000.0f;
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateModuleViews();
                                updateWeiget();
                                tweenManager.update(delta);
                            }
                        });
                        lastMillis = millis;
                    } else {
                        lastMillis = millis;
                    }
                    Thread.sleep(DEFAULT_SLEEP);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
