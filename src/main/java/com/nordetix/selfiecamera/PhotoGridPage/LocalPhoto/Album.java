package com.nordetix.selfiecamera.PhotoGridPage.LocalPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of photos (one folder, or all photos); the first photo is the cover.
 */
public class Album {
    private final String name;
    private final List<Photo> childPhotoList = new ArrayList<>();

    public Album(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        // Null for an empty album; when filled by LocalPhotoManager, the first photo is the
        // newest.
        return childPhotoList.isEmpty() ? null : childPhotoList.get(0).getPath();
    }

    public int getPhotoNumber() {
        return childPhotoList.size();
    }

    public List<Photo> getChildPhotoList() {
        // The live list, not a copy: LocalPhotoManager adds to it directly.
        return childPhotoList;
    }
}
