/*
 * Shows the main settings screen: three on/off switches (lock enabled, unlock tone, search access)
 * backed by LockConfig flags, plus entries that go back, open the unlock mode and unlock style
 * screens, or open the system lock settings. Each toggle flips its flag in LockConfig and then
 * calls updateSwitch, which redraws all three switch images from the stored values. The switch
 * fields are filled in initView, which must happen before updateSwitch first runs.
 */
package com.peldadex.lockscreen.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.activity.MainActivity;
import com.peldadex.lockscreen.core.config.LockConfig;

public class SettingFragment extends Fragment implements View.OnClickListener {

    /**
     * 父布局
     */
    private View parentView;

    private MainActivity mActivity;

    private ImageView lockSwitch;

    private ImageView toneSwitch;

    private ImageView searchAccessSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_setting, null);
        // The cast requires hosting by MainActivity, whose fragment manager and replace method
        // handle all navigation here.
        mActivity = (MainActivity) getActivity();
        initView();
        return parentView;
    }

    private void initView() {
        parentView.setBackgroundResource(R.drawable.default_bg_0);

        // Kept as fields because updateSwitch redraws them after every toggle.
        lockSwitch = (ImageView) parentView.findViewById(R.id.lock_switch);
        toneSwitch = (ImageView) parentView.findViewById(R.id.tone_switch);
        searchAccessSwitch = (ImageView) parentView.findViewById(R.id.search_access_switch);

        // Switch images are drawn from the stored config before any click handling is wired.
        updateSwitch();
        // The root's id matches no case, so taps on empty space stop here and do nothing.
        setOnclickListener(parentView);
        setOnclickListener(lockSwitch);
        setOnclickListener(searchAccessSwitch);
        setOnclickListener(R.id.setting_back);
        setOnclickListener(R.id.lock_switch);
        setOnclickListener(R.id.unlock_mode);
        setOnclickListener(R.id.tone_switch);
        setOnclickListener(R.id.close_syslock);
        setOnclickListener(R.id.unlock_style);

    }

    private void updateSwitch() {
        if (LockConfig.getLockConfig().isLockOn()) {
            lockSwitch.setImageResource(R.drawable.switch_on);
        } else {
            lockSwitch.setImageResource(R.drawable.switch_off);
        }

        if (LockConfig.getLockConfig().isUnlockToneOn()) {
            toneSwitch.setImageResource(R.drawable.switch_on);
        } else {
            toneSwitch.setImageResource(R.drawable.switch_off);
        }

        if (LockConfig.getLockConfig().isSearchAccess()) {
            searchAccessSwitch.setImageResource(R.drawable.switch_on);
        } else {
            searchAccessSwitch.setImageResource(R.drawable.switch_off);
        }
    }


    /**
	 * 设置点击监听器
	 * 
	 * @param viewID
	 */
	private void setOnclickListener(int viewID) {
		parentView.findViewById(viewID).setOnClickListener(this);
	}

    private void setOnclickListener(View view) {
        view.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_back:
			mActivity.getSupportFragmentManager().popBackStack();
			break;
		// 打开关闭锁屏开关按钮
		case R.id.lock_switch:
			// Flips the stored flag, then redraws from config instead of changing the image
			// directly.
			LockConfig.getLockConfig().setLockOn(
					!LockConfig.getLockConfig().isLockOn());
			updateSwitch();
			break;
        case R.id.close_syslock:
            // startActivityForResult throws ActivityNotFoundException when no activity matches
            // this explicit component; the catch turns that into a toast instead of a crash.
            try {

                Intent intent = new Intent("/");
                ComponentName cm = new ComponentName("com.android.settings",
                        "com.android.settings.ChooseLockGeneric");
                intent.setComponent(cm);
                startActivityForResult(intent, 0);
            } catch (Exception e) {
                Toast.makeText(mActivity, R.string.setting_error, Toast.LENGTH_LONG).show();
            }
            break;
		// 解锁模式按钮
		case R.id.unlock_mode:
            // A fresh fragment is built on each tap and handed to MainActivity.replace.
            mActivity.replace(new LockModeFragment());
			break;

		//解锁样式按钮
        case R.id.unlock_style:
            mActivity.replace(new LockStyleFragment());
            break;

		// 解锁提示音按钮
		case R.id.tone_switch:
			LockConfig.getLockConfig().setUnlockToneOn(
					!LockConfig.getLockConfig().isUnlockToneOn());
			updateSwitch();
			break;

        case R.id.search_access_switch:
            // Flips the search-access flag; execution then runs on into default, which only
            // breaks.
            LockConfig.getLockConfig().setSearchAccess(!LockConfig.getLockConfig().isSearchAccess());
            updateSwitch();

	default:
			break;
		}
	}
}
