package com.nordetix.selfiecamera.PhotoGridPage.LocalPhoto;

/**
 * One image of the device's MediaStore; photos are the same photo when their file paths are equal,
 * so a selection survives a reload of the albums.
 */
public class Photo {
    private final String path;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        // Only the path counts, and hashCode matches, so photos work as set and map keys.
        return o instanceof Photo && path.equals(((Photo) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
