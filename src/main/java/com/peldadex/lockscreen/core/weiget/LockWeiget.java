/*
 * Abstract base for lock-screen widgets: each is a RelativeLayout built on the LockManager's
 * activity and sized from its LockWeigetConfig. Subclasses build their views in setView and
 * refresh the data they show in updateInfo. The final update method calls updateInfo only after a
 * set number of calls. Each loadBitmap helper fetches skin images through the shared
 * LockResourceLoader, keyed by the name from the global LockConfig.
 */
package com.peldadex.lockscreen.core.weiget;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockConfig;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.config.date.LockResourceLoader;

/**
 * 锁屏控件基类
 */
public abstract class LockWeiget extends RelativeLayout {
    protected LockManager mLockManager;         //  锁屏管理器引用
    protected LockWeigetConfig mLockWeigetConfig;   //  锁屏配置引用
    protected int updateTime = 30;              //  更新控件需要消耗的调用clock次数
    protected int timePoint = 0;                //  clock调用次数累计，达到updateTime即调用updateInfo(更新控件信息)

    public LockWeiget(LockManager lockManager,LockWeigetConfig lockWeigetConfig) {
        super(lockManager.getActivity());
        mLockManager = lockManager;
        mLockWeigetConfig = lockWeigetConfig;
        // onMeasure later reads its size rules from these params through getLayoutParams.
        setLayoutParams(mLockWeigetConfig.getLayoutParams());
    }

    public LockWeigetConfig getLockWeigetConfig(){return mLockWeigetConfig;}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        // A positive layout width or height replaces the incoming spec with exactly that size. Zero
        // or negative (MATCH_PARENT, WRAP_CONTENT) keeps the parent's spec.
        if (getLayoutParams().width>0){
            width = MeasureSpec.makeMeasureSpec(getLayoutParams().width, MeasureSpec.EXACTLY);
        }else {
            width = widthMeasureSpec;
        }
        if (getLayoutParams().height>0){
            height = MeasureSpec.makeMeasureSpec(getLayoutParams().height, MeasureSpec.EXACTLY);
        }else {
            height = heightMeasureSpec;
        }
        super.onMeasure(width, height);
    }

    protected abstract void setView();          //  初始化并加载控件试图

    protected abstract void updateInfo();       //  更新控件显示的信息

    public abstract void reload();             // 重新加载皮肤资源

    /**
     * timePoint climbs from 0 to updateTime one call at a time, and the call after that resets it
     * and refreshes. With updateTime 30, updateInfo runs on calls 31, 62, 93 and so on, so on
     * every 31st call.
     */
    public final void  update(){                //  每次调用clock，调用该函数
        if (timePoint<updateTime){
            timePoint++;
        }else{
            timePoint = 0;
            updateInfo();
        }
    }

    /**
     * Lets the caller choose isCache. The overload below passes the same name but fixes isCache to
     * true.
     */
    protected Bitmap loadBitmap(String type,String skin,String picName,boolean isCache){         // 加载皮肤图片
        return LockResourceLoader.getInstance().loadBitmap(LockConfig.getLockConfig().getLockAllConfig().getName(),type,skin,picName,isCache);
    }

    protected Bitmap loadBitmap(String type,String skin,String picName){           //  加载皮肤图片
        return LockResourceLoader.getInstance().loadBitmap(LockConfig.getLockConfig().getLockAllConfig().getName(),type,skin,picName,true);
    }

    /**
     * The loader itself puts the image into imageView, so this overload returns nothing.
     */
    protected void loadBitmap(ImageView imageView, String type, String skin, String picName){   // 加载皮肤图片并把它显示在ImageView
        LockResourceLoader.getInstance().loadBitmap(imageView, LockConfig.getLockConfig().getLockAllConfig().getName(),type,skin,picName);
    }
}
