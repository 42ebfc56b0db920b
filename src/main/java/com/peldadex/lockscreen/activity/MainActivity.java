/*
 * Hosts the settings screens in one container: each screen goes in through replace, which also
 * puts it on the back stack, and the activity closes itself when that stack empties.
 * SettingFragment is placed only on a fresh start, never after re-creation.
 */
package com.peldadex.lockscreen.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.peldadex.lockscreen.fragment.SettingFragment;
import com.peldadex.publiclibrary.BaseActivity;
import com.zenritec.lockscreen.plugin.android_l.R;

/**
 * The launcher activity: hosts the settings fragments, SettingFragment first.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A back button pops the back stack; once it is empty the activity finishes. SettingFragment
        // is on the stack too, so its back button leaves.
        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                            finish();
                        }
                    }
                });
        // After re-creation the FragmentManager restores the shown fragments and the back stack
        // itself, so adding SettingFragment again would stack a second copy.
        if (savedInstanceState == null) {
            replace(new SettingFragment());
        }
    }

    /**
     * Shows the fragment in the container, on the back stack.
     */
    public void replace(Fragment fragment) {
        // Back undoes this transaction and shows the previous fragment again.
        getSupportFragmentManager().beginTransaction().replace(R.id.setting_fragment, fragment)
                .addToBackStack(null).commit();
    }
}
