/*
 * Builds the view objects LockManager asks for, each constructed with that manager. Lock,
 * background, search and show views always use fixed classes. Main and password views are chosen
 * by a style name from the loaded config and built by reflection from the impl package, and any
 * exception there falls back to a built-in class. The password view also depends on the current
 * lock mode, with a plain no-password view for modes other than PIN and LINE.
 */
package com.peldadex.lockscreen.core;

import com.peldadex.lockscreen.core.config.LockConfig;
import com.peldadex.lockscreen.core.config.LockMainConfig;
import com.peldadex.lockscreen.core.config.LockPassConfig;
import com.peldadex.lockscreen.core.entity.LockMode;
import com.peldadex.lockscreen.core.view.LockBackgroundView;
import com.peldadex.lockscreen.core.view.LockMainView;
import com.peldadex.lockscreen.core.view.LockPassView;
import com.peldadex.lockscreen.core.view.LockSearchView;
import com.peldadex.lockscreen.core.view.LockShowView;
import com.peldadex.lockscreen.core.view.LockView;
import com.peldadex.lockscreen.core.view.impl.CustomLockBackgroundView;
import com.peldadex.lockscreen.core.view.impl.CustomLockMainView;
import com.peldadex.lockscreen.core.view.impl.CustomLockShowView;
import com.peldadex.lockscreen.core.view.impl.CustomLockView;
import com.peldadex.lockscreen.core.view.impl.CustomPassLineView;
import com.peldadex.lockscreen.core.view.impl.CustomPassNoneView;
import com.peldadex.lockscreen.core.view.impl.CustomPassPinView;
import com.peldadex.lockscreen.core.view.impl.CustomSearchView;

import java.lang.reflect.Constructor;

public class LockModuleFactory {

    private LockManager mLockManager;

    public LockModuleFactory(LockManager manager) {
        this.mLockManager = manager;
    }

    public LockView createLockView() {
        return new CustomLockView(mLockManager);
    }

    public LockBackgroundView createLockBackgroundView() {
        return new CustomLockBackgroundView(mLockManager);
    }

    public LockMainView createLockMainView() {
        LockMainView mainView;
        try {
            LockMainConfig mainConfig = mLockManager.getLockConfig().getLockAllConfig().getLockMainConfig();
            // The class is the configured style name in the impl package, e.g. style "Foo" loads
            // com.peldadex.lockscreen.core.view.impl.Foo. It needs a public constructor taking
            // LockManager.
            Class<?> clas = Class.forName("com.peldadex.lockscreen.core.view.impl." + mainConfig.getStyle());
            Class<?>[] paras = new Class<?>[]{LockManager.class};
            Constructor<?> constructor = clas.getConstructor(paras);
            Object[] objects = new Object[]{mLockManager};
            mainView = (LockMainView) constructor.newInstance(objects);
        } catch (Exception e) {
            e.printStackTrace();
            mainView = new CustomLockMainView(mLockManager);
        }
        return mainView;
    }

    public LockPassView createLockPassView() {
        LockPassView passView;
        try {
            LockPassConfig mainConfig = null;
            // The lock mode is read from the global config on each call; PIN and LINE each have
            // their own pass config carrying its own style.
            if (LockConfig.getLockConfig().getLockMode() == LockMode.PIN) {
                mainConfig = mLockManager.getLockConfig().getLockAllConfig().getLockPassPinConfig();
            } else if (LockConfig.getLockConfig().getLockMode() == LockMode.LINE) {
                mainConfig = mLockManager.getLockConfig().getLockAllConfig().getLockPassLineConfig();
            } else {
                // Other modes return the no-password view directly, without reflection.
                return new CustomPassNoneView(mLockManager);
            }
            Class<?> clas = Class.forName("com.peldadex.lockscreen.core.view.impl." + mainConfig.getStyle());
            Class<?>[] paras = new Class<?>[]{LockManager.class};
            Constructor<?> constructor = clas.getConstructor(paras);
            Object[] objects = new Object[]{mLockManager};
            passView = (LockPassView) constructor.newInstance(objects);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback repeats the mode test and picks the built-in class for it, e.g. PIN
            // mode with a style whose class cannot be loaded gives CustomPassPinView.
            passView = LockConfig.getLockConfig().getLockMode() == LockMode.PIN ? new CustomPassPinView(mLockManager) :
                    LockConfig.getLockConfig().getLockMode() == LockMode.LINE ? new CustomPassLineView(mLockManager) :
                            new CustomPassNoneView(mLockManager);
        }
        return passView;
    }

    public LockSearchView createLockSearchView() {
        return new CustomSearchView(mLockManager);
    }

    public LockShowView createLockShowView() {
        return new CustomLockShowView(mLockManager);
    }
}
