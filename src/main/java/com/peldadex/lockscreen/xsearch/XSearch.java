/*
 * Merges search results from several registered filters. For each query it clears one shared
 * result list, fills it with the matches from every filter that reports ready, then shuffles it
 * and sorts by weight, heaviest first. Because the sort is stable, atoms with equal weight keep
 * their shuffled order, so ties come out in random order. getAtoms returns the live list, so its
 * contents change on every later filter call.
 */
package com.peldadex.lockscreen.xsearch;

import com.peldadex.lockscreen.utils.LOG;
import com.peldadex.lockscreen.xsearch.filter.Filter;
import com.peldadex.lockscreen.xsearch.obj.Atom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class XSearch {
    private final ArrayList<Atom> atoms;

    private ArrayList<Filter> filters;

    public XSearch() {
        atoms = new ArrayList<Atom>();
        filters = new ArrayList<Filter>();
    }

    /**
     * The shuffle must come before the sort; the stable sort keeps ties in whatever order the
     * shuffle left them.
     */
    private void mixAndOrder() {
        Collections.shuffle(atoms);
        // Returning -1 when a1 is heavier puts larger weights first. For example, weights 3, 7, 5
        // become 7, 5, 3.
        Collections.sort(atoms, new Comparator<Atom>() {
            @Override
            public int compare(Atom a1, Atom a2) {
                if (a1.getWeight() > a2.getWeight()) {
                    return -1;
                } else if (a1.getWeight() < a2.getWeight()) {
                    return 1;
                }
                return 0;
            }
        });
    }

    public void filter(String query) {
        LOG.d(">>>>>>>>>>" + query + "<<<<<<<<<<<<<<<");
        // The same monitor guards changes to the filter list, so registering or removing a filter
        // cannot happen in the middle of a search.
        synchronized (this) {
            atoms.clear();
            for (Filter filter : filters) {
                // A filter that is not ready is skipped, so it adds nothing to this query.
                if (!filter.isReady()) {
                    continue;
                }
                // This local list hides the field of the same name; this.atoms below refers to the
                // shared result list.
                ArrayList<Atom> atoms = filter.match(query);
                if (atoms == null || atoms.isEmpty()) {
                    continue;
                }
                this.atoms.addAll(atoms);
            }
            mixAndOrder();
        }
    }

    public ArrayList<Atom> getAtoms() {
        return atoms;
    }

    public void registFilter(Filter filter) {
        // The contains check compares with equals, so a filter already present is not added again
        // and is queried only once per search.
        if (!filters.contains(filter)) {
            synchronized (this) {
                filters.add(filter);
            }
        }
    }

    public void unRegistFilter(Filter filter) {
        if (filters.contains(filter)) {
            synchronized (this) {
                filters.remove(filter);
            }
        }
    }
}
