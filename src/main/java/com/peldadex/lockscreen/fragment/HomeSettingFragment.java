/*
 * Shows a settings screen for the default home app. Back pops the host activity's fragment back
 * stack, and two buttons pass the host to HomeAppUtils to clear or set the default home app.
 * onClick relies on both fields set in onCreateView.
 */
package com.peldadex.lockscreen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.activity.MainActivity;
import com.peldadex.lockscreen.utils.HomeAppUtils;

public class HomeSettingFragment extends Fragment implements View.OnClickListener {

    private MainActivity mActivity;
    private View parentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // parentView must be set before initView, because every listener lookup searches it.
        parentView = inflater.inflate(R.layout.fragment_home_setting, null);
        // Any host other than MainActivity throws ClassCastException here.
        mActivity = (MainActivity) getActivity();
        initView();
        return parentView;
    }

    private void initView(){
        setOnClickListener(R.id.setting_back);
        setOnClickListener(R.id.clearDefaultHomeAppBtn);
        setOnClickListener(R.id.setDefaultHomeAppBtn);
        setOnClickListener(R.id.setDefaultLauncherBtn);
    }

    /**
     * An id missing from fragment_home_setting makes findViewById return null, and the next line
     * then throws.
     */
    private void setOnClickListener(int resId) {
        View view = parentView.findViewById(resId);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_back:
                // If the back stack is empty, nothing is popped.
                mActivity.getSupportFragmentManager().popBackStack();
                break;

            case R.id.clearDefaultHomeAppBtn:
                HomeAppUtils.clearDefaultHomeApp(mActivity);
                break;

            case R.id.setDefaultHomeAppBtn:
                HomeAppUtils.setDefaultHomeApp(mActivity);
                break;
        }
    }
}
