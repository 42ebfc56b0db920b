/*
 * Turns the widget entries of the show config into widget objects by reflection. Each entry's type
 * picks a base class name, the entry's style is appended, and the class is loaded from the
 * weiget.impl package and built with the manager and that entry. Entries with an unknown type or a
 * failed build produce null and are left out, so the list can hold fewer widgets than the config
 * has entries.
 */
package com.peldadex.lockscreen.core;

import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockWeiget;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class LockWeigetFactory {

    private LockManager mLockManager;

    public LockWeigetFactory(LockManager manager) {
        this.mLockManager = manager;
    }

    public List<LockWeiget> createLockWeigets() {
        List<LockWeiget> lockWeigets = new ArrayList<LockWeiget>();
        List<LockWeigetConfig> lockWeigetConfigs = mLockManager.getLockConfig().getLockAllConfig().getLockShowConfig().getmLockWeigetConfigs();
        for (LockWeigetConfig config : lockWeigetConfigs) {
            LockWeiget lockWeiget = createLockWeiget(config);
            if (lockWeiget != null) {
                lockWeigets.add(lockWeiget);
            }
        }
        return lockWeigets;
    }

    public LockWeiget createLockWeiget(LockWeigetConfig config) {
        LockWeiget weiget = null;
        String weigetName;
        // Types are matched exactly, e.g. type time with style B loads LockTimeWeigetB; a null or
        // unknown type returns null.
        if ("tips".equals(config.getType())) {
            weigetName = "LockDeviceTipWeiget";
        } else if ("date".equals(config.getType())) {
            weigetName = "LockDateWeiget";
        } else if ("time".equals(config.getType())) {
            weigetName = "LockTimeWeiget";
        } else if ("unlocktip".equals(config.getType())){
            weigetName = "LockUnlockTipsWeiget";
        }else{
            return null;
        }
        try {
            Class<?> clas = Class.forName("com.peldadex.lockscreen.core.weiget.impl."+weigetName+config.getStyle());
            Class<?>[] paras = new Class<?>[]{LockManager.class,LockWeigetConfig.class};
            Constructor<?> constructor = clas.getConstructor(paras);
            Object[] objects = new Object[]{mLockManager,config};
            weiget = (LockWeiget)constructor.newInstance(objects);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weiget;
    }
}
