/*
 * Shows the lock-mode settings page: three switch images, and the one matching LockConfig's
 * current mode is drawn on. Clicking a switch that is already on turns the lock off. Clicking
 * another one goes through password popups: the current PIN or line must be verified (PASS_ACCESS)
 * before a new one is set (PASS_SET) or the lock is cleared. Popup callbacks write the resulting
 * mode into the LockConfig singleton, report it through ScreenTracker and redraw the switches with
 * updateSwitch().
 */
package com.peldadex.lockscreen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.activity.MainActivity;
import com.peldadex.lockscreen.core.config.LockConfig;
import com.peldadex.lockscreen.core.entity.LockMode;
import com.peldadex.lockscreen.popup.LinePassPopupWindow;
import com.peldadex.lockscreen.popup.PassPupupConstants;
import com.peldadex.lockscreen.popup.PinPassPopupWindow;
import com.peldadex.lockscreen.popup.PopupCallBack;
import com.peldadex.lockscreen.utils.ScreenTracker;

public class LockModeFragment extends Fragment implements View.OnClickListener{
	private View parentView;
	private MainActivity mActivity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.fragment_lockmode, null);
		// The host must be a MainActivity, or this cast throws; the reference is used later to pop
		// the back stack.
		mActivity = (MainActivity) getActivity();
		initView();
		return parentView;
	}

	private void initView() {
		setOnClickListener(parentView);//让fragment消费掉触摸事件
		setOnClickListener(R.id.num_pass_switch);
		setOnClickListener(R.id.line_pass_switch);
		setOnClickListener(R.id.no_pass_switch);
		setOnClickListener(R.id.setting_back);
		updateSwitch();
	}

	private ImageView getIVById(int id){
		return (ImageView) parentView.findViewById(id);
	}
	
	//更新UI
	private void updateSwitch() {
		// All three switches are reset first so that exactly one ends up on; any mode other than
		// LINE or PIN, including NONE, lights the no-password switch.
		getIVById(R.id.num_pass_switch).setImageResource(R.drawable.switch_off);
        getIVById(R.id.line_pass_switch).setImageResource(R.drawable.switch_off);
        getIVById(R.id.no_pass_switch).setImageResource(R.drawable.switch_off);
        
        
        LockMode lockMode = LockConfig.getLockConfig().getLockMode();
        if(lockMode.equals(LockMode.LINE)){
        	getIVById(R.id.line_pass_switch).setImageResource(R.drawable.switch_on);
        }
        else if(lockMode.equals(LockMode.PIN)){
            getIVById(R.id.num_pass_switch).setImageResource(R.drawable.switch_on);
        }
        else{
            getIVById(R.id.no_pass_switch).setImageResource(R.drawable.switch_on);
        }
	}

	
	private void setOnClickListener(View view){
		view.setOnClickListener(this);
	}
	
	private void setOnClickListener(int viewID){
		parentView.findViewById(viewID).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_back:
			mActivity.getSupportFragmentManager().popBackStack();
			break;
		// Does nothing when the mode is already NONE, because setModeNone acts only on PIN or
		// LINE.
		case R.id.no_pass_switch:
			setModeNone();
			
			break;
		case R.id.num_pass_switch:
			// A switch that is already on acts as an off toggle; otherwise the change starts from
			// whatever mode is current.
			if( LockConfig.getLockConfig().getLockMode().equals(LockMode.PIN) ){
				setModeNone();
			}
			else{
				setModePin();
			}
			
			break;
		case R.id.line_pass_switch:
			if( LockConfig.getLockConfig().getLockMode().equals(LockMode.LINE) ){
				setModeNone();
			}
			else{
				setModeLine();
			}
			
			break;
		default:
			;
		}
	}
	
	/**
	 * Shared callback for verifying the current password before clearing it: success dismisses
	 * both popup windows and sets NONE, and failure only redraws the switches.
	 */
	PopupCallBack popupCallBack = new PopupCallBack() {
		
		@Override
		public void success() {
			PinPassPopupWindow.dismiss();
			LinePassPopupWindow.dismiss();
			LockConfig.getLockConfig().setLockMode(LockMode.NONE);
			ScreenTracker.LockModeBtn(getActivity(), LockMode.NONE.toString());
			updateSwitch();
		}
		
		@Override
		public void failed() {
			updateSwitch();
		}
	};
	
	private void setModeLine() {
		// From NONE a new line is set directly. From LINE the existing line is verified and then
		// cleared through popupCallBack. From PIN the PIN is verified first, and only then is a
		// line set.
		if (LockConfig.getLockConfig().getLockMode().equals(LockMode.NONE)) {
			setPassLine();
		} else if (LockConfig.getLockConfig().getLockMode()
				.equals(LockMode.LINE)) {
			LinePassPopupWindow.showWindow(getActivity(), parentView, PassPupupConstants.PASS_ACCESS,
					popupCallBack);
		} else if (LockConfig.getLockConfig().getLockMode()
				.equals(LockMode.PIN)) {
			PinPassPopupWindow.showWindow(getActivity(), parentView, PassPupupConstants.PASS_ACCESS, new PopupCallBack() {
				
				@Override
				public void success() {
					PinPassPopupWindow.dismiss();
					setPassLine();
				}
				
				@Override
				public void failed() {
					
				}
			});
		}
	}
	
	/**
	 * Opens the line popup in set mode; only its success writes LINE to the config, so a failed
	 * setup leaves the previous mode.
	 */
	private void setPassLine() {
		LinePassPopupWindow.showWindow(getActivity(), parentView, PassPupupConstants.PASS_SET, new PopupCallBack() {
			
			@Override
			public void success() {
				LinePassPopupWindow.dismiss();
				LockConfig.getLockConfig().setLockMode(LockMode.LINE);
				updateSwitch();
				ScreenTracker.LockModeBtn(getActivity(), LockMode.LINE.toString());
			}
			
			@Override
			public void failed() {
				updateSwitch();
			}
		});
	}

	/**
	 * Mirrors setModeLine with the roles of PIN and line swapped.
	 */
	private void setModePin() {
		if (LockConfig.getLockConfig().getLockMode().equals(LockMode.NONE)) {
			setPassPin();
		} else if (LockConfig.getLockConfig().getLockMode()
				.equals(LockMode.LINE)) {
			LinePassPopupWindow.showWindow(getActivity(), parentView, PassPupupConstants.PASS_ACCESS, new PopupCallBack() {

						@Override
						public void success() {
							LinePassPopupWindow.dismiss();
							setPassPin();
						}

						@Override
						public void failed() {

						}
					});
		} else if (LockConfig.getLockConfig().getLockMode()
				.equals(LockMode.PIN)) {
			PinPassPopupWindow.showWindow(getActivity(), parentView, PassPupupConstants.PASS_ACCESS, popupCallBack);
		}
	}
	
	private void setPassPin() {
		PinPassPopupWindow.showWindow(getActivity(), parentView, PassPupupConstants.PASS_SET,new PopupCallBack() {
					@Override
					public void success() {
						PinPassPopupWindow.dismiss();
						LockConfig.getLockConfig().setLockMode(LockMode.PIN);
						updateSwitch();
						ScreenTracker.LockModeBtn(getActivity(), LockMode.PIN.toString());
					}

					@Override
					public void failed() {
						updateSwitch();
					}
				});
	}
	
	private void setModeNone(){
		// With no stored PIN the mode drops straight to NONE without a popup; otherwise the PIN
		// must be verified, and popupCallBack clears it.
		if( LockConfig.getLockConfig().getLockMode().equals(LockMode.PIN) ){
			if( LockConfig.getLockConfig().isLockPinExist() ){
				PinPassPopupWindow.showWindow(getActivity(), parentView, PassPupupConstants.PASS_ACCESS, popupCallBack);
			}
			else{
				LockConfig.getLockConfig().setLockMode(LockMode.NONE);
				updateSwitch();
			}
		}
		// Checked after the PIN branch: once that branch has set NONE this test fails, and while
		// its popup is open the mode is still PIN, so at most one popup opens.
		if( LockConfig.getLockConfig().getLockMode().equals(LockMode.LINE) ){
			if( LockConfig.getLockConfig().getLockPassLine() != null ){
				LinePassPopupWindow.showWindow(getActivity(), parentView,PassPupupConstants.PASS_ACCESS, popupCallBack);	
			}
			else{
				LockConfig.getLockConfig().setLockMode(LockMode.NONE);
				updateSwitch();
			}
		}
	}
}
