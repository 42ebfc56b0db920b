/*
 * Abstract status widget: updateInfo refreshes the shared DeviceInfo, then updates the unread call
 * and message icons, the network icon and the battery views, each only if the subclass created
 * that view in setView. Icons load by name from the widget config's type and skin. While charging,
 * each update advances tempIconId one step, cycling the battery icon from the current level up to
 * the last icon. A touch tip follows the lock manager's screen-touching flag and the handler hides
 * it 1.5 s after the finger lifts; the charging text appears only while that tip is gone.
 */
package com.peldadex.lockscreen.core.weiget;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.entity.DeviceInfo;
import com.peldadex.lockscreen.view.TextViewPlus;

/**
 * 设备状态抽象类
 */
public abstract class LockDeviceTipWeiget extends LockWeiget {
	// 电池显示资源
	private static final String[] BATTERY_ICON = new String[] { "icon_power_0", "icon_power_1", "icon_power_2",
			"icon_power_3", "icon_power_4", "icon_power_5", };
	// wifi信号强弱显示资源
	private static final String[] WIFI_LEVEL_ICON = new String[] { "wifi_level_0", "wifi_level_1", "wifi_level_2",
			"wifi_level_3", "wifi_level_4" };

	// 电池充电状态值
	private static final int BATTERY_STATUS_CHARGING = 2;

	protected ImageView netTipIV;// 网络状态
	protected ImageView callTipIV;// 未读电话提示
	protected ImageView msgTipIV;// 未读信息提示
	protected ImageView batteryTipIV;// 电池状态

	protected TextViewPlus touchTip;// 触摸提示
	protected TextViewPlus isCharging;// 是否充电
	protected TextViewPlus lowBatteryTV;// 低电量警示
	protected TextViewPlus batteryTV;// 电池百分比显示

	// 充电动画当前显示的图标序号，-1表示从当前电量重新开始
	private int tempIconId = -1;

	public LockDeviceTipWeiget(LockManager lockscreen, LockWeigetConfig lockWeigetConfig) {
		super(lockscreen, lockWeigetConfig);
		setView();
	}

	@Override
	protected void updateInfo() {
		DeviceInfo.getInstance().updataDeviceInfo(getContext());
		updateCallMsgInfo();
		updateNetInfo();
		updateBatteryInfo();
	}

	/**
	 * Fixes the type and skin from this widget's config so callers pass only the picture name.
	 */
	private void loadBitmap(ImageView imageView, String picName) {
		super.loadBitmap(imageView, mLockWeigetConfig.getType(), mLockWeigetConfig.getSkin(), picName);
	}

	/**
	 * Message 0 is the delayed hide for the touch tip; it is skipped if a new touch started
	 * meanwhile.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 手指离开屏幕后才隐藏触摸提示
			if (!mLockManager.isScreenTouching()) {
				touchTip.setVisibility(View.GONE);
			}
		}
	};

	private void updateBatteryInfo() {
		if (touchTip != null) {
			if (mLockManager.isScreenTouching()) {
				// Cancels any pending hide so a new touch keeps the tip visible.
				handler.removeMessages(0);
				touchTip.setVisibility(View.VISIBLE);
				touchTip.setText(R.string.swipe_tip);
				touchTip.setCustomFont(getContext(), "fonts/" + mLockWeigetConfig.getFontEn());
			} else {
				// Each update while the finger is up and the tip still shows queues another hide;
				// the first to arrive hides it.
				if (touchTip.getVisibility() == View.VISIBLE)
					handler.sendEmptyMessageDelayed(0, 1500);
			}
		}
		if (isCharging != null) {
			if (DeviceInfo.getInstance().getBattery().status == BATTERY_STATUS_CHARGING) {
				// Checks GONE, not INVISIBLE, so the charging text waits until the handler has
				// hidden the touch tip.
				if (touchTip == null || touchTip.getVisibility() == View.GONE) {
					isCharging.setText(R.string.charging_tip);
					isCharging.setVisibility(View.VISIBLE);
					isCharging.setCustomFont(getContext(), "fonts/" + mLockWeigetConfig.getFontEn());
				} else {

					isCharging.setVisibility(View.GONE);
				}
			} else {
				isCharging.setVisibility(View.GONE);
			}
		}

		if (batteryTipIV != null) {
			if (DeviceInfo.getInstance().getBattery().status != BATTERY_STATUS_CHARGING) {
				// When not charging, the icon is fixed by level; while charging,
				// updateChargingBattery animates it.
				loadBitmap(batteryTipIV, BATTERY_ICON[getBatteryIconID(DeviceInfo.getInstance().getBattery().batteryLevel)]);
			} else {
				updateChargingBattery();
			}
		}
		if (lowBatteryTV != null) {
			// Hidden first and shown again only at 15% or less, so it clears itself once the level
			// rises.
			lowBatteryTV.setVisibility(View.GONE);
			if (DeviceInfo.getInstance().getBattery().batteryLevel <= 15) {
				lowBatteryTV.setVisibility(View.VISIBLE);
				lowBatteryTV.setText(DeviceInfo.getInstance().getBattery().batteryLevel + "%");
			}
		}
		if (batteryTV != null) {
			// Starts with a space; at 15% or less the percentage is wrapped in a red font tag and
			// rendered through Html.fromHtml.
			StringBuffer sb = new StringBuffer(" ");
			int batteryLevel = DeviceInfo.getInstance().getBattery().batteryLevel;
			if (batteryLevel <= 15) {
				sb.append("<font color='red'>").append(batteryLevel + "%").append("</font>");
			} else {
				sb.append(batteryLevel + "%");
			}
			batteryTV.setText(Html.fromHtml(sb.toString()));
		}
	}

	/**
	 * Maps a level to a BATTERY_ICON index in bands of about 17: 15 gives 0, 16 gives 1, 50 gives
	 * 3 and 84 or more gives 5; any value up to 15, negatives included, gives 0.
	 */
	public int getBatteryIconID(int level) {
		return level <= 15 ? 0 : level <= 32 ? 1 : level <= 49 ? 2 : level <= 66 ? 3 : level <= 83 ? 4 : 5;
	}

	protected void updateCallMsgInfo() {
		if (callTipIV != null) {
			if (DeviceInfo.getInstance().getUnReadCall() > 0) {
				loadBitmap(callTipIV, "icon_call_on");
				callTipIV.setVisibility(View.VISIBLE);
			} else {
				callTipIV.setVisibility(View.GONE);
			}
		}
		if (msgTipIV != null) {
			if (DeviceInfo.getInstance().getUnReadMsg() > 0) {
				loadBitmap(msgTipIV, "icon_msg_on");
				msgTipIV.setVisibility(View.VISIBLE);
			} else {
				msgTipIV.setVisibility(View.GONE);
			}
		}
	}

	protected void updateNetInfo() {
		if (netTipIV != null) {
			netTipIV.setVisibility(View.VISIBLE);
			// Types 1 to 4 pick an icon; any other value hides the network icon.
			switch (DeviceInfo.getInstance().getNetworkType()) {

			case 1: // wifi
				updateWifiInfo();
				break;

			case 2: // 2G
				loadBitmap(netTipIV, "net_type_2g");
				break;

			case 3: // 3G
				loadBitmap(netTipIV, "net_type_3g");
				break;

			case 4: // 4G
				loadBitmap(netTipIV, "net_type_4g");
				break;
			default:
				netTipIV.setVisibility(View.GONE);
				break;
			}
		}
	}

	private void updateWifiInfo() {
		int signalLevel = DeviceInfo.getInstance().getWifi().signalLevel;
		// A level outside the array falls back to the last WIFI_LEVEL_ICON entry.
		if (signalLevel >= 0 && signalLevel < WIFI_LEVEL_ICON.length) {
			loadBitmap(netTipIV, WIFI_LEVEL_ICON[signalLevel]);
		} else {
			loadBitmap(netTipIV, WIFI_LEVEL_ICON[WIFI_LEVEL_ICON.length - 1]);
		}
	}

	protected void updateChargingBattery() {
		if (DeviceInfo.getInstance().getBattery().status == BATTERY_STATUS_CHARGING) {
			// At 100% the full icon is shown without stepping the animation.
			if (DeviceInfo.getInstance().getBattery().batteryLevel == 100) {
				loadBitmap(batteryTipIV, BATTERY_ICON[getBatteryIconID(100)]);
			} else {
					// -1 means restart from the index for the current level.
					if (tempIconId < 0) {
						tempIconId = getBatteryIconID(DeviceInfo.getInstance().getBattery().batteryLevel);
					}

					// Indices 0 and 1 load their "_s" variants; higher indices use the plain
					// BATTERY_ICON entries.
					if (tempIconId == 0) {
						loadBitmap(batteryTipIV,"icon_power_0_s" );
					} else if (tempIconId == 1) {
						loadBitmap(batteryTipIV, "icon_power_1_s");
					} else {
						loadBitmap(batteryTipIV, BATTERY_ICON[tempIconId]);
					}
					// After index 5 the counter resets to -1, so at level 40 the icon steps 2, 3,
					// 4, 5 and then restarts at 2.
					tempIconId++;
					if ((tempIconId) >= BATTERY_ICON.length) {
						tempIconId = -1;
					}
			}
		}
	}

	@Override
	public void reload() {
	}
}
