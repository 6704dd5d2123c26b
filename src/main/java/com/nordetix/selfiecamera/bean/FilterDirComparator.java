/*
 * Orders FilterItems by the last-modified time of their source directories; FilterManager uses it
 * to sort custom filters before placing them first.
 */
package com.nordetix.selfiecamera.bean;

import android.util.Log;

import java.io.File;
import java.util.Comparator;

class FilterDirComparator implements Comparator {

    final FilterManager manager;

    FilterDirComparator(FilterManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareByModifiedTime((FilterItem) obj1, (FilterItem) obj2);
    }

    // newest directory first
    public int compareByModifiedTime(FilterItem item, FilterItem item2) {
        Log.e("dircompare", "dir: " + item.getSourceDir() + item2.getSourceDir());
        // The arguments are swapped so larger times come first; a missing directory reports 0 and
        // sorts last.
        return Long.compare(new File(item2.getSourceDir()).lastModified(), new File(item.getSourceDir()).lastModified());
    }

}
