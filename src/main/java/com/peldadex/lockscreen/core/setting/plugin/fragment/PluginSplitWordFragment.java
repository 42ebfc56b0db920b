/*
 * Builds a settings screen from a layout and makes its root view consume every touch. It looks up
 * four buttons by index into an array and gives each a click listener. A back control asks the
 * inherited manager to close this fragment.
 */
package com.peldadex.lockscreen.core.setting.plugin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.setting.fragment.BaseFragment;

public class PluginSplitWordFragment extends BaseFragment {
    private View parentView;
    private TextView[] buttons;
    private ImageView preview;
    /**
     * Index i of this array supplies the view for buttons[i], so initView's fixed count of four
     * must match its length.
     */
    private int[] buttonIds = new int[]{R.id.plugin_button_1,R.id.plugin_button_2,R.id.plugin_button_3,R.id.plugin_button_4};
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_split_word_plugin,null);
        parentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the root, so presses on empty areas of
                // this screen are not passed on to other views.
                return true;
            }
        });
        initView();
        return parentView;
    }

    private void initView() {
        buttons = new TextView[4];
        for(int i = 0; i < 4; i++){
            // findViewById is called on the inflated root, which is why initView must run only
            // after parentView is set.
            buttons[i] = parentView.findViewById(buttonIds[i]);
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        parentView.findViewById(R.id.act_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.closeFragment(PluginSplitWordFragment.this);
            }
        });
    }
}
