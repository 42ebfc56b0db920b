/*
 * Makes every app returned by ProcessUtil.getDeviceApps searchable. The constructor builds one
 * AppAtom per app and finishes with the filter marked ready. Each name comes from the stored usage
 * record when one exists. Otherwise the app's label is loaded and saved as a new record, so later
 * runs reuse it. The usage record, which may be null for an app seen for the first time, is
 * registered as the atom's USAGE weight.
 */
package com.peldadex.lockscreen.xsearch.filter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.peldadex.lockscreen.utils.ProcessUtil;
import com.peldadex.lockscreen.xsearch.obj.AppAtom;
import com.peldadex.lockscreen.xsearch.obj.Atom;
import com.peldadex.lockscreen.xsearch.record.AppRecord;
import com.peldadex.lockscreen.xsearch.record.RecordHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AppFilter implements Filter {

    /**
     * Sized to the app list, and one atom per app fills every slot in order.
     */
    private final Atom[] atoms;

    /**
     * Becomes true only at the end of the constructor. reset clears it, and nothing in this class
     * sets it back.
     */
    private boolean isReady;

    private Context context;

    public AppFilter(Context context) {
        isReady = false;
        this.context = context;
        List<ResolveInfo> appInfos = ProcessUtil.getDeviceApps(context);
        atoms = new Atom[appInfos.size()];
        HashMap<String, AppRecord> records = RecordHelper.getInstance(this.context).getAllRecords();
        int idx = 0;
        PackageManager pm = this.context.getPackageManager();
        for (ResolveInfo appInfo : appInfos) {
            AppAtom atom = new AppAtom();
            String key = key(appInfo.activityInfo.packageName, appInfo.activityInfo.name);
            AppRecord record = records.get(key);
            String name;
            if (record != null) {
                name = record.getName();
            } else {
                name = appInfo.loadLabel(pm).toString();
                RecordHelper.getInstance(context).saveUsage(key, name);
            }
            atom.setName(name);
            atom.setPackageName(appInfo.activityInfo.packageName);
            atom.setActivityName(appInfo.activityInfo.name);
            atom.setResolveInfo(appInfo);
            // Runs after the name is set, so the indexes are built from the final name.
            atom.initMatchIndexes();
            atom.registerWeight(Weight.Type.USAGE, record);
            atoms[idx++] = atom;
        }
        isReady = true;
    }

    private String key(String packageName, String activityName) {
        return activityName + "@" + packageName;
    }

    @Override
    public List<Atom> getAtoms() {
        // A fixed-size list view backed by the array, so callers cannot add or remove elements.
        return Arrays.asList(atoms);
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public ArrayList<Atom> match(String query) {
        ArrayList<Atom> res = new ArrayList<>();
        for (Atom atom : atoms) {
            // An atom counts as a hit whenever its match returns a non-null result; the order of
            // hits follows the app list.
            if (atom.match(query) != null) {
                res.add(atom);
            }
        }
        return res;
    }

    @Override
    public void reset() {
        isReady = false;
    }

    @Override
    public String toString() {
        return "AppFilter:" + atoms.length;
    }
}
