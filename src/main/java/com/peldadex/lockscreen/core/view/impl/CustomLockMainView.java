/*
 * Drives the horizontal slide between the unlock view and the widget view, which sit side by side
 * in one horizontal LinearLayout, and the vertical pull of the search layer. The registered
 * listener turns touch deltas into horizontalMove or verticalMove. On release it kills running
 * tweens, then horizontalEnd either snaps back to the widget page or calls unLockFilter, and
 * verticalEnd snaps the search layer open or closed. leftMargin starts at minus the pass view
 * width, so the widget page is what shows at rest.
 */
package com.peldadex.lockscreen.core.view.impl;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Back;

import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockConfig;
import com.peldadex.lockscreen.core.entity.LockMode;
import com.peldadex.lockscreen.core.listener.OnLockListener;
import com.peldadex.lockscreen.core.view.LockMainView;
import com.peldadex.lockscreen.core.view.tween.ViewContainer;
import com.peldadex.lockscreen.core.view.tween.ViewContainerAccessor;

public class CustomLockMainView extends LockMainView{

	/**
	 * Example: with a display width of 1080, a horizontal drag must pass 1080/25 = 43.2 px before
	 * it counts.
	 */
	private static final float HORIZONTAL_CALIBRATION = 25.0f; // 水平校正值，触发水平滑动的阈值除数
	/**
	 * Example: with a width of 1080, a downward drag must pass 1080/35 ≈ 30.9 px before the search
	 * layer moves.
	 */
	private static final float VERTICAL_CALIBRATION = 35.0f; // 垂直校正值，触发搜索页下拉的阈值除数
	
	private LinearLayout mBackgroundLayout; // 添加解锁视图和widget视图使用
	
	/**
	 * leftMargin at touch-down; horizontalMove adds the drag delta to it, so moves are relative to
	 * where the drag began.
	 */
	private int startMarginX;
	
	// tween
	private ViewContainer viewContainer;
	private static final int PASSVIEW_INDEX = 0;
	private static final int SHOWVIEW_INDEX = 1;
	
	public CustomLockMainView(LockManager mLockManager) {
		super(mLockManager);
	}

	@Override
	protected final void setView() {
		// mLayoutParams must be created here, before anything reads it, because the base
		// constructor calls setView and getLayoutParams returns this field.
		mLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(mLayoutParams);
		
		mBackgroundLayout = new LinearLayout(getContext());
		mBackgroundLayout.setOrientation(LinearLayout.HORIZONTAL);
		// 加载解锁视图和widget视图
		mBackgroundLayout.addView(mLockManager.getLockPassView(),PASSVIEW_INDEX);
		// The pass view is at index 0 and the show view at index 1; reload depends on the pass
		// view staying at PASSVIEW_INDEX.
		mBackgroundLayout.addView(mLockManager.getLockShowView(),SHOWVIEW_INDEX);
		this.addView(mBackgroundLayout);
		// 最左边为解锁视图的宽度
		mLayoutParams.leftMargin = 0-mLockManager.getLockPassView().getLayoutParams().width;
		mOnLockListener = new MainViewOnLockListener();
		// Registering with the manager makes CustomLockView forward touch events to
		// MainViewOnLockListener.
		mLockManager.registLockListener(mOnLockListener);
	}
	
	@Override
	public void reload() {
		// 根据替换对应的解锁视图布局文件
		mBackgroundLayout.removeViewAt(PASSVIEW_INDEX);
		// Swaps in a fresh pass view at the same index, so the show view keeps its place at index
		// 1.
		mBackgroundLayout.addView(mLockManager.getNewLockPassView(), PASSVIEW_INDEX);
	}
	
	/**
	 * 处理上滑动画之类
	 * @param lastPointY
	 */
	public void verticalEnd(float lastPointY) {
		ViewContainer searchContainer = new ViewContainer();
		searchContainer.setView(mLockManager.getLockSearchView());
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)mLockManager.getLockSearchView().getLayoutParams();
		// Integer division: with a top height of 400 the threshold is -100, so a topMargin of -80
		// tweens to 0 and a topMargin of -250 tweens to -400.
		if( p.topMargin >= 0-mLockManager.getLockSearchView().getTopHeight()/4 ) {
			// 回到首页动画
			Tween.to(searchContainer, ViewContainerAccessor.POSITION_Y, 0.30f).target(0).ease(Back.IN).start(mLockManager.getTweenManager());
		} else { // 到达widget页面就停止
			Tween.to(searchContainer, ViewContainerAccessor.POSITION_Y, 0.30f).target(0-mLockManager.getLockSearchView().getTopHeight()).ease(Back.IN).start(mLockManager.getTweenManager());
		}
	}
	public void horizontalEnd(float lastPointX) {
		/**
		 * 动画：位置之类 通过ViewContainer中转操作布局
		 */
		viewContainer = new ViewContainer();
		viewContainer.setView(this);
		// lastPointX is the total drag distance since touch-down; zero or positive means a drag to
		// the right.
		if (lastPointX >= 0) {
			// Example with a width of 1080: a rightward drag ending at a leftMargin of -900 (at or
			// below -810) snaps back to -1080, while one ending at -500 goes to unLockFilter.
			if (mLayoutParams.leftMargin <= 0 - mLockManager.getDisplayWidth() * 3 / 4) {
				Tween.to(viewContainer, ViewContainerAccessor.POSITION_X, 0.5f)
						.target(0 - mLockManager.getDisplayWidth())
						.ease(Back.OUT).start(mLockManager.getTweenManager());
			} else {
				unLockFilter();
			}
		} else {
			// A leftward drag past -W (down to the -1.1W clamp) snaps back to the widget page.
			if (mLayoutParams.leftMargin < 0 - mLockManager.getDisplayWidth()) {
				Tween.to(viewContainer, ViewContainerAccessor.POSITION_X, 0.5f)
						.target(0 - mLockManager.getDisplayWidth())
						.ease(Back.OUT).start(mLockManager.getTweenManager());
			} else if ((mLayoutParams.leftMargin >= 0 - mLockManager.getDisplayWidth()) &&
					(mLayoutParams.leftMargin <= 0 - mLockManager.getDisplayWidth() / 4)) { // 解锁到widget跳转成功
				// Between -W and -W/4 (for 1080, from -1080 to -270) the drag counts as a return
				// to the widget page, so any pending unlock intent is cleared first; above -W/4 it
				// goes to unLockFilter.
				mLockManager.clearUnlockIntent();
				Tween.to(viewContainer, ViewContainerAccessor.POSITION_X, 0.5f)
						.target(0 - mLockManager.getDisplayWidth())
						.ease(Back.OUT).start(mLockManager.getTweenManager());
			} else {
				unLockFilter();
			}
		}
	}

	// 垂直滑动
	public void verticalMove(float sy) {
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)mLockManager.getLockSearchView().getLayoutParams();
		// The drag distance is added to the hidden position and clamped to [-topHeight, 0]; for
		// example, with a top height of 400 and sy of 150, topMargin becomes -250.
		int target = (int) ((0-mLockManager.getLockSearchView().getTopHeight())+sy);
		if(target>=0) {
			p.topMargin = 0;
		} else if (target < 0-mLockManager.getLockSearchView().getTopHeight()){
			p.topMargin = 0-mLockManager.getLockSearchView().getTopHeight();
		} else {
			p.topMargin = target;
		}
		mLockManager.getLockSearchView().setLayoutParams(p);
	}	
	// 水平滑动
	public void horizontalMove(float sx) {
		// Overshoot is allowed on both sides, but clamped to [-1.1W, 0.1W]; with W = 1080 that is
		// -1188 to 108.
		mLayoutParams.leftMargin = (int) (startMarginX + sx);
		if (mLayoutParams.leftMargin < 0.0-mLockManager.getDisplayWidth()*1.1) {
			//最大左移动程度
			mLayoutParams.leftMargin = (int) (0.0-mLockManager.getDisplayWidth()*1.1);
		} else if (mLayoutParams.leftMargin > mLockManager.getDisplayWidth()*0.1) {
			// 最大右滑程度
			mLayoutParams.leftMargin = (int) (mLockManager.getDisplayWidth()*0.1);
		}
		setLayoutParams(mLayoutParams);
	}
	
	/**
	 * 判断构造器，判断是否完成滑动判定后具体解锁事件
	 */
	@Override
	public void unLockFilter() {
		// With no lock mode the screen unlocks at once. Otherwise it unlocks only when search
		// access is on and an unlock intent is set; in every other case it tweens position X to 0
		// to show the unlock view.
		if (LockConfig.getLockConfig().getLockMode() == LockMode.NONE) {
			// 没有设置加密
			mLockManager.unLock();
		} else {
			// 选择解锁后跳转或者未设置解锁跳转，屏幕回弹
			if(LockConfig.getLockConfig().isSearchAccess() && mLockManager.getUnlockIntent()!=null) {
				mLockManager.unLock();
				return;
			}
			viewContainer = new ViewContainer();
			viewContainer.setView(this);
			Tween.to(viewContainer, ViewContainerAccessor.POSITION_X, 0.5f).target(0).ease(Back.OUT).start(mLockManager.getTweenManager());
		}
	}
	
	@Override
	public void update() {
		// 没用到
	}

	@Override
	public void stop() {
		// Resets to the resting widget-page offset, so the next showing starts from the same
		// layout.
		mLayoutParams.leftMargin = 0-mLockManager.getLockPassView().getLayoutParams().width; // 最左试图
		setLayoutParams(mLayoutParams);
	}
	
	/**
	 * 监听器
	 */
	class MainViewOnLockListener implements OnLockListener{

		@Override
		public void start(float x, float y) {
			startMarginX = mLayoutParams.leftMargin;
		}

		@Override
		public void move(float x, float y) {
			// A horizontal move is taken only when the drag is past the horizontal threshold and
			// the search layer is at its top limit; this keeps the two gestures apart.
			if (Math.abs(x) > mLockManager.getDisplayWidth()/HORIZONTAL_CALIBRATION && // 滑动触发水平校正值
					(((RelativeLayout.LayoutParams)mLockManager.getLockSearchView().getLayoutParams()).topMargin <= 0-mLockManager.getLockSearchView().getTopHeight())) { // widget页面
				horizontalMove(x);
			} else if (mLayoutParams.leftMargin <= 0 - mLockManager.getDisplayWidth() // 左移一整个屏
					&& !(y >= 0 && y <= mLockManager.getDisplayWidth()/VERTICAL_CALIBRATION) // 超过垂直校正值
					&& y > 0) { // 下拉滑动
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLockManager.getLockSearchView().getLayoutParams();
				if (layoutParams.topMargin < 0) { // 阈值限制
					// The threshold is subtracted and the rest is damped by 2.5; for example, with
					// a width of 1080 a drag of y = 130.9 moves the layer by about 40 px.
					verticalMove((y - mLockManager.getDisplayWidth()/VERTICAL_CALIBRATION) / 2.5f);
				}
			}
		}

		@Override
		public void end(float x, float y) {
			// Stops any running tween before new ones start, so two tweens never fight over the
			// same layout.
			mLockManager.getTweenManager().killAll(); // 取消所有正在进行的效果方法
			horizontalEnd(x);
			// Both end handlers always run, so a release can both snap horizontally and settle the
			// search layer.
			verticalEnd(y);
		}
	}
}
