/*
 * Lets the user pick one of three unlock modes (pattern line, PIN or none) by tapping switch
 * images, and keeps those switches matching the mode stored in LockConfig. Taps go from onClick to
 * setModeLine, setModePin or setModeNone. Leaving a mode that has a password first opens a
 * PASS_ACCESS popup to check it, and entering a new mode opens a PASS_SET popup. The mode is
 * written only in popup success callbacks or when no password is stored, and each path ends in
 * updateSwitch, which redraws from LockConfig. parentView must be inflated before any helper runs,
 * since all lookups and popup anchors use it.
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

public class LockStyleFragment extends Fragment implements View.OnClickListener {

    /**
     * 父布局
     */
    private View parentView;

    private MainActivity mActivity;

    /**
     * Shared callback for checking the current password before dropping to no lock. On success it
     * makes both static dismiss calls, so whichever popup is showing closes, then stores NONE,
     * reports it to ScreenTracker and redraws. On failure it only redraws, so the switches still
     * show the unchanged mode.
     */
    PopupCallBack popupCallBack = new PopupCallBack() {

        @Override
        public void success() {
            PinPassPopupWindow.dismiss();
            LinePassPopupWindow.dismiss();
            LockConfig.getLockConfig().setLockMode(LockMode.NONE);
            ScreenTracker.LockModeBtn(getActivity(),LockMode.NONE.toString());
            updateSwitch();
        }

        @Override
        public void failed() {
            updateSwitch();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root gets no layout params from the fragment
        // container; the root is kept because every later view lookup and popup anchor goes
        // through it.
        parentView = inflater.inflate(R.layout.fragment_lockmode, null);
        // The cast requires the fragment to be hosted by MainActivity, whose support fragment
        // manager handles the back button.
        mActivity = (MainActivity) getActivity();
        initView();
        return parentView;
    }

    private void initView() {
        // The root gets the listener too; its id matches no case in onClick, so its taps reach the
        // default branch and stop at this view.
        setOnClickListener(parentView);
        setOnClickListener(R.id.num_pass_switch);
        setOnClickListener(R.id.line_pass_switch);
        setOnClickListener(R.id.no_pass_switch);
        setOnClickListener(R.id.setting_back);
        // Draws the switches once from the stored mode, so the screen opens in the right state.
        updateSwitch();

    }

    private ImageView getIVById(int id) {
        return (ImageView) parentView.findViewById(id);
    }

    private void updateSwitch() {
        // All three switches are turned off first and then exactly one is turned on; any mode
        // other than LINE or PIN lights the no-password switch.
        getIVById(R.id.num_pass_switch).setImageResource(R.drawable.switch_off);
        getIVById(R.id.line_pass_switch).setImageResource(R.drawable.switch_off);
        getIVById(R.id.no_pass_switch).setImageResource(R.drawable.switch_off);

        LockMode lockMode = LockConfig.getLockConfig().getLockMode();
        if (lockMode.equals(LockMode.LINE)) {
            getIVById(R.id.line_pass_switch).setImageResource(R.drawable.switch_on);
        } else if (lockMode.equals(LockMode.PIN)) {
            getIVById(R.id.num_pass_switch).setImageResource(R.drawable.switch_on);
        } else {
            getIVById(R.id.no_pass_switch).setImageResource(R.drawable.switch_on);
        }

    }

    private void setOnClickListener(View view) {
        view.setOnClickListener(this);
    }


    private void setOnClickListener(int viewID) {
        parentView.findViewById(viewID).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_back:
                mActivity.getSupportFragmentManager().popBackStack();
                break;
            // If setModeNone opened a check popup, the mode is still unchanged and this redraw
            // keeps the old switch on; if it cleared the mode directly, NONE is shown.
            case R.id.no_pass_switch:
                setModeNone();
                updateSwitch();
                break;
            case R.id.num_pass_switch:
                // Tapping the switch that is already on means turning it off, through the same
                // check as the no-password switch; otherwise the PIN popups redraw the switches
                // themselves in their callbacks.
                if (LockConfig.getLockConfig().getLockMode().equals(LockMode.PIN)) {
                    setModeNone();
                    updateSwitch();
                } else {
                    setModePin();
                }
                break;
            // Same toggle rule as the PIN switch, applied to the pattern mode.
            case R.id.line_pass_switch:
                if (LockConfig.getLockConfig().getLockMode().equals(LockMode.LINE)) {
                    setModeNone();
                    updateSwitch();
                } else {
                    setModeLine();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置图案密码模式
     */
    private void setModeLine() {
        // With no current lock the new pattern is set at once. From PIN, the existing PIN must be
        // entered first, and only its success leads on to setPassLine; a failure does nothing and
        // the PIN stays in force.
        if (LockConfig.getLockConfig().getLockMode().equals(LockMode.NONE)) {
            setPassLine();
        } else if (LockConfig.getLockConfig().getLockMode().equals(LockMode.LINE)) {
            // The mode is already LINE here, so a correct pattern goes to the shared callback and
            // turns the lock off.
            LinePassPopupWindow.showWindow(getActivity(), parentView, PassPupupConstants.PASS_ACCESS, popupCallBack);
        } else if (LockConfig.getLockConfig().getLockMode().equals(LockMode.PIN)) {
            PinPassPopupWindow.showWindow(getActivity(), parentView, PassPupupConstants.PASS_ACCESS, new PopupCallBack() {
                @Override
                public void success() {
                    // The PIN check closes before the pattern-setting popup opens over the same
                    // parent view.
                    PinPassPopupWindow.dismiss();
                    setPassLine();
                }

                @Override
                public void failed() {

                }
            });
        }
    }

    private void setPassLine() {
        // PASS_SET asks for the pattern twice, and only a matching repeat reaches success; by then
        // the popup has already stored the pattern, so this callback only sets the mode to LINE.
        LinePassPopupWindow.showWindow(getActivity(), parentView, PassPupupConstants.PASS_SET, new PopupCallBack() {

            @Override
            public void success() {
                LinePassPopupWindow.dismiss();
                LockConfig.getLockConfig().setLockMode(LockMode.LINE);
                updateSwitch();
                ScreenTracker.LockModeBtn(getActivity(),LockMode.LINE.toString());
            }

            @Override
            public void failed() {
                updateSwitch();
            }

        });
    }

    /**
     * 设置pin密码模式
     */
    private void setModePin() {
        // Mirrors setModeLine: with no lock a PIN is set right away, and from LINE the pattern
        // must be verified before the PIN-setting popup opens.
        if (LockConfig.getLockConfig().getLockMode().equals(LockMode.NONE)) {
            setPassPin();
        } else if (LockConfig.getLockConfig().getLockMode().equals(LockMode.LINE)) {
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
        } else if (LockConfig.getLockConfig().getLockMode().equals(LockMode.PIN)) {
            PinPassPopupWindow.showWindow(getActivity(), parentView, PassPupupConstants.PASS_ACCESS, popupCallBack);
        }
    }

    private void setPassPin() {
        // The mode becomes PIN only when the PIN popup reports success; a failure just redraws the
        // switches.
        PinPassPopupWindow.showWindow(getActivity(), parentView, PassPupupConstants.PASS_SET, new PopupCallBack() {

            @Override
            public void success() {

                PinPassPopupWindow.dismiss();
                LockConfig.getLockConfig().setLockMode(LockMode.PIN);
                updateSwitch();
                ScreenTracker.LockModeBtn(getActivity(),LockMode.PIN.toString());
            }

            @Override
            public void failed() {
                updateSwitch();
            }

        });
    }


    /**
     * 设置为none
     */
    private void setModeNone() {
        // The current password is asked for only if one is stored; with none stored the mode is
        // cleared directly. The first block only sets NONE or leaves PIN for the popup, so the
        // LINE check below never acts on a mode it changed.
        if (LockConfig.getLockConfig().getLockMode().equals(LockMode.PIN)) {
            if (LockConfig.getLockConfig().isLockPinExist()) {
                PinPassPopupWindow.showWindow(getActivity(), parentView, PassPupupConstants.PASS_ACCESS, popupCallBack);
            } else {
                LockConfig.getLockConfig().setLockMode(LockMode.NONE);
                updateSwitch();
            }
        }

        if (LockConfig.getLockConfig().getLockMode().equals(LockMode.LINE)) {
            // A null stored pattern counts as no pattern, so the mode drops to NONE without a
            // prompt.
            if (LockConfig.getLockConfig().getLockPassLine() != null) {
                LinePassPopupWindow.showWindow(getActivity(), parentView, PassPupupConstants.PASS_ACCESS, popupCallBack);
            } else {
                LockConfig.getLockConfig().setLockMode(LockMode.NONE);
                updateSwitch();
            }
        }
    }
}
