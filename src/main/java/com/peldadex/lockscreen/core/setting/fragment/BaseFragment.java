/*
 * Base for setting fragments: on create it caches the host LockActivity and the LockManager
 * application, and on every pause it hands itself to the manager's closeFragment.
 */
package com.peldadex.lockscreen.core.setting.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.peldadex.lockscreen.core.LockActivity;
import com.peldadex.lockscreen.core.LockManager;

public class BaseFragment extends Fragment{
	
	protected LockActivity mActivity;
	protected LockManager manager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = (LockActivity) getActivity();
		manager = (LockManager) getActivity().getApplication();
	}
	
	@Override
	public void onPause() {
		// Runs before super.onPause, so any pause, including one caused by starting another
		// activity, reaches closeFragment.
		manager.closeFragment(this);
		super.onPause();
	}
}
