/*
 * Contract for a source of searchable atoms: XSearch queries match only while isReady returns
 * true.
 */
package com.peldadex.lockscreen.xsearch.filter;

import com.peldadex.lockscreen.xsearch.obj.Atom;

import java.util.ArrayList;
import java.util.List;

public interface Filter {
    public List<Atom> getAtoms();

    public boolean isReady();

    public ArrayList<Atom> match(String query);

    public void reset();
}
