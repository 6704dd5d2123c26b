/*
 * Sorting with this comparator puts files whose lastModified is 0, such as missing ones, at the
 * end.
 */
package com.nordetix.selfiecamera.fragment;

import java.io.File;
import java.util.Comparator;

/**
 * Orders local sticker files by last-modified time, newest first.
 */
class StickerFileComparator implements Comparator<File> {

    final LocalStickerFragment fragment;

    StickerFileComparator(LocalStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(File file1, File file2) {
        // The arguments are swapped to reverse the order: times 200 and 100 give a negative
        // result, so the file at 200 comes first.
        return Long.compare(file2.lastModified(), file1.lastModified());
    }
}
