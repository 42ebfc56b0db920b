/*
 * Hosts the lock show view and the pass view in a layout twice the display height, and moves the
 * pass view and the search view by changing their top margins, directly while a finger drags and
 * through tweens on the lock manager's shared tween manager otherwise. The lock listener
 * registered in setView follows the main drag: a short tap makes the show view jump, an end with y
 * below -100 tweens the search view to Y 0, and any other end snaps it open or shut. unLockFilter
 * unlocks at once when there is no lock mode, or when search access is allowed and an unlock
 * intent is pending, and otherwise slides the pass view in. update darkens the show view's cover
 * as the pass view rises, and reload and stop put the pass view back at its hidden margin.
 */
package com.peldadex.lockscreen.core.view.impl;

import android.view.MotionEvent;
import android.view.View;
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
import com.peldadex.lockscreen.core.weiget.LockUnlockTipWeiget;

public class SlideLockMainView extends LockMainView {
	/**
	 * Child indices: the pass view always sits right after the show view, so reload can replace it
	 * by index without touching the show view.
	 */
	private static final int SHOWVIEW_INDEX = 0;
	private static final int PASSVIEW_INDEX = SHOWVIEW_INDEX + 1;

	/**
	 * Divisors of the display width used by the drag listener; on a 1080 px wide screen a
	 * horizontal move over 43.2 px, or a vertical move under about 30.9 px, is ignored.
	 */
	private static final float HORIZONTAL_CALIBRATION = 25;
	private static final float VERTICAL_CALIBRATION = 35;

	/**
	 * Each show or hide builds a new container, so this only holds the target of the latest pass
	 * or search tween.
	 */
	private ViewContainer viewContainer;

	public SlideLockMainView(LockManager lockManager) {
		super(lockManager);
	}

	@Override
	public void unLockFilter() {
		// 无密码下直接解锁，有密码显示密码界面
		if (LockConfig.getLockConfig().getLockMode() == LockMode.NONE) {
			mLockManager.unLock();
		} else {
			// 允许搜索访问且有待启动的Intent时直接解锁
			if (LockConfig.getLockConfig().isSearchAccess() && mLockManager.getUnlockIntent() != null) {
				mLockManager.unLock();
				return;
			}
			showPassView();
		}
	}

	/**
	 * 显示密码界面
	 */
	private void showPassView() {
		mLockManager.showPassView();
		// A fresh container wraps the pass view; its Y is tweened to 0 over 0.5 s with Back.OUT on
		// the shared manager, so end() in the listener can cancel it with killAll.
		viewContainer = new ViewContainer();
		viewContainer.setView(mLockManager.getLockPassView());
		Tween.to(viewContainer, ViewContainerAccessor.POSITION_Y, .5f).target(0).ease(Back.OUT)
				.start(mLockManager.getTweenManager());
	}

	/**
	 * 隐藏密码界面
	 */
	private void hiddenPassView() {
		mLockManager.hiddenPassView();
		viewContainer = new ViewContainer();
		viewContainer.setView(mLockManager.getLockPassView());

		// The target is the pass view's layout height, the same margin setView, reload and stop
		// use, so this moves it back to its hidden position.
		Tween.to(viewContainer, ViewContainerAccessor.POSITION_Y, .5f)
				.target(mLockManager.getLockPassView().getLayoutParams().height).ease(Back.OUT)
				.start(mLockManager.getTweenManager());

		// Every LockUnlockTipWeiget among the manager's widgets gets backStart whenever the pass
		// view is hidden, whether from a drag or otherwise.
		for (int i = 0; i < mLockManager.getWeigets().size(); i++) {
			if (mLockManager.getWeigets().get(i) instanceof LockUnlockTipWeiget) {
				((LockUnlockTipWeiget) mLockManager.getWeigets().get(i)).backStart();

			}
		}
	}

	@Override
	protected void setView() {
		// Twice the display height leaves room for the show view with the pass view stacked under
		// it.
		mLayoutParams = new RelativeLayout.LayoutParams(mLockManager.getDisplayWidth(), 2 * mLockManager.getDisplayHeight());
		this.setLayoutParams(mLayoutParams);

		addView(mLockManager.getLockShowView(), SHOWVIEW_INDEX);
		addView(mLockManager.getLockPassView(), PASSVIEW_INDEX);
		// 初始化密码界面位置
		mLockManager.getLockPassView().getRelLayoutParams().topMargin = mLockManager.getLockPassView().getLayoutParams().height;
		mLockManager.getLockPassView().setLayoutParams(mLockManager.getLockPassView().getRelLayoutParams());

		// The listener must be registered here for drags on the main view to reach
		// MainViewOnLockListener; the pass view gets its own touch handling below.
		mOnLockListener = new MainViewOnLockListener();
		mLockManager.registLockListener(mOnLockListener);
		setPassOntouchListener();
	}

	private void setPassOntouchListener() {
		// 设置passView 的触摸事件，触摸点在passView里滑动
		mLockManager.getLockPassView().setOnTouchListener(new View.OnTouchListener() {
			// Kept in the listener instance across events: ACTION_DOWN stores the raw Y so later
			// moves are offsets from it.
			float startY = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean returnValue = true;
				float keyY = 0;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startY = event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					// Offset from the down point, e.g. down at 400 and move at 650 gives 250,
					// which becomes the pass view's top margin.
					keyY = event.getRawY() - startY;

					passVerticalMove(keyY);
					break;
				case MotionEvent.ACTION_UP:
					// On release the pass view hides if it was dragged down more than a quarter of
					// its height, otherwise it springs back; with a height of 1920 the threshold
					// is 480.
					if (mLockManager.getLockPassView().getRelLayoutParams().topMargin > mLockManager
							.getLockPassView().getRelLayoutParams().height / 4) {
						hiddenPassView();
					} else {
						showPassView();
					}
					break;
				default:
					// Actions other than down, move and up are reported as not consumed.
					returnValue = false;
					break;
				}
				return returnValue;
			}
		});
	}

	/**
	 * 密码界面随手指竖直滑动
	 * @param y
	 */
	private void passVerticalMove(float y) {
		// Upward offsets are ignored, so a drag can never lift the pass view above margin 0; its
		// height is reset to the display height on every move.
		if (y >= 0) {
			mLockManager.getLockPassView().getRelLayoutParams().height = mLockManager.getDisplayHeight();
			mLockManager.getLockPassView().getRelLayoutParams().topMargin = (int) y;

			mLockManager.getLockPassView().setLayoutParams(mLockManager.getLockPassView().getRelLayoutParams());
		}
	}

	/**
	 * 显示搜索界面
	 */
	public void showSearchView() {
		viewContainer = new ViewContainer();
		viewContainer.setView(mLockManager.getLockSearchView());

		// Opens the search view faster than the pass view (0.3 s) and eases with Back.IN.
		Tween.to(viewContainer, ViewContainerAccessor.POSITION_Y, .3f).target(0).ease(Back.IN)
				.start(mLockManager.getTweenManager());
	}

	/**
	 * 竖直方向滑动结束，判断搜索界面是否显示
	 * @param y
	 */
	public void verticalEnd(float y) {
		ViewContainer vContainer = new ViewContainer();
		vContainer.setView(mLockManager.getLockSearchView());
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLockManager
				.getLockSearchView().getLayoutParams();
		// Snaps open if the search view is within a quarter of its top height of fully open, else
		// closes it; with a top height of 400, a margin of -100 or more opens it.
		if (layoutParams.topMargin >= 0 - mLockManager.getLockSearchView().getTopHeight() / 4) {
			Tween.to(vContainer, ViewContainerAccessor.POSITION_Y, .3f).target(0).ease(Back.IN)
					.start(mLockManager.getTweenManager());
		} else {
			Tween.to(vContainer, ViewContainerAccessor.POSITION_Y, .3f)
					.target(0 - mLockManager.getLockSearchView().getTopHeight()).ease(Back.IN)
					.start(mLockManager.getTweenManager());
		}
	}

	/**
	 * 竖直方向滑动，控制搜索界面，上下滑动控制
	 * @param y
	 */
	public void verticalMove(float y) {
		// The margin starts fully closed at minus the top height and moves down by y, clamped to
		// the range from minus the top height to 0; with a top height of 400 and y 150 it becomes
		// -250.
		int tempMargin = (int) (0 - mLockManager.getLockSearchView().getTopHeight() + y);
		if (tempMargin >= 0) {
			mLockManager.getLockSearchView().getRelLayoutParams().topMargin = 0;
		} else if (tempMargin < 0 - mLockManager.getLockSearchView().getTopHeight()) {
			mLockManager.getLockSearchView().getRelLayoutParams().topMargin = 0 - mLockManager.getLockSearchView()
					.getTopHeight();
		} else {
			mLockManager.getLockSearchView().getRelLayoutParams().topMargin = tempMargin;
		}
		mLockManager.getLockSearchView().setLayoutParams(mLockManager.getLockSearchView().getLayoutParams());
	}

	class MainViewOnLockListener implements OnLockListener {

		@Override
		public void start(float x, float y) {
			// This flag is read by LockDeviceTipWeiget to show its touch tip while a finger is
			// down.
			mLockManager.setScreenTouching(true);
		}

		/**
		 * Only a downward drag past the vertical dead zone, with the search view not fully open,
		 * moves it; the dead zone is subtracted and the rest divided by 2.5 so the view trails the
		 * finger, e.g. width 1080 and y 300 give (300 - 30.86) / 2.5 ≈ 107.7.
		 */
		@Override
		public void move(float x, float y) {
			// 限制左右滑动
			if (Math.abs(x) > mLockManager.getDisplayWidth() / HORIZONTAL_CALIBRATION
					&& mLockManager.getLockSearchView().getRelLayoutParams().topMargin <= 0 - mLockManager
							.getLockSearchView().getTopHeight()) {
				// 搜索界面未拉出时忽略横向滑动
			} else if (y <= mLockManager.getDisplayWidth() / VERTICAL_CALIBRATION && y >= 0) {
				// 竖直位移过小时忽略
			} else {
				// 向下滑动，拉出搜索界面
				if (y > 0 && mLockManager.getLockSearchView().getRelLayoutParams().topMargin < 0) {
					verticalMove((y - mLockManager.getDisplayWidth() / VERTICAL_CALIBRATION) / 2.5f);
				}
			}

		}

		/**
		 * Clears the touching flag and kills every running tween on the shared manager before
		 * starting a new one, so a pass or search tween in progress stops where it is.
		 */
		@Override
		public void end(float x, float y) {
			mLockManager.setScreenTouching(false);
			mLockManager.getTweenManager().killAll();
			if (y < -100) {
				showSearchView();
			} else {
				// 轻点时播放跳动动画
				if (x * x + y * y < 2500) {
					// Reached only when the total movement is under 50 px (x*x + y*y < 2500);
					// verticalEnd still runs afterwards and snaps the search view.
					mLockManager.getLockShowView().jump();
				}
				verticalEnd(y);
			}

		}

	}

	@Override
	public void reload() {
		// Replaces the pass view with a new instance from getNewLockPassView, parks it at its
		// hidden margin and attaches the touch handler again, since the new view has none.
		removeViewAt(PASSVIEW_INDEX);

		addView(mLockManager.getNewLockPassView(), PASSVIEW_INDEX);
		// 初始化密码界面位置
		mLockManager.getLockPassView().getRelLayoutParams().topMargin = mLockManager.getLockPassView().getLayoutParams().height;
		mLockManager.getLockPassView().setLayoutParams(mLockManager.getLockPassView().getRelLayoutParams());

		setPassOntouchListener();
	}

	@Override
	public void update() {
		RelativeLayout.LayoutParams layoutParams = mLockManager.getLockPassView().getRelLayoutParams();
		// Runs only while the pass view is at least partly raised. point goes from 0 when hidden
		// to 1 at margin 0, scaled to an alpha of 0 to 153 and shifted into the top byte; at
		// margin 0 this is 0x99000000, at half height 76 gives 0x4C000000, with zero RGB.
		if (layoutParams.topMargin < layoutParams.height) {
			float point = 1 - (float) layoutParams.topMargin
					/ layoutParams.height;
			mLockManager.getLockShowView().updateCover((int) (point * 153) * 0x01000000);
		}
	}

	@Override
	public void stop() {
		// Returns the pass view to its hidden margin, the same position setView starts it at.
		mLockManager.getLockPassView().getRelLayoutParams().topMargin = mLockManager.getLockPassView().getLayoutParams().height;
		mLockManager.getLockPassView().setLayoutParams(mLockManager.getLockPassView().getLayoutParams());
	}
}
