/*
 * Inflates a settings layout whose root consumes every touch, and wires a back control that asks
 * the inherited manager to close this fragment.
 */
package com.peldadex.lockscreen.core.setting.plugin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.setting.fragment.BaseFragment;

public class PluginTimingFragment extends BaseFragment {
    private View parentView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_choose_plugin,null);
        parentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every event keeps touches on this screen from being handled by other
                // views.
                return true;
            }
        });
        initView();
        return parentView;
    }

    private void initView() {
        parentView.findViewById(R.id.act_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment passes itself, so the manager closes this instance and not another
                // open fragment.
                manager.closeFragment(PluginTimingFragment.this);
            }
        });
    }
}
