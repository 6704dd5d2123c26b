/*
 * Lists the device's images as albums: getAlbum reads each image's file path, newest modified
 * first, and puts every Photo both in the leading all-photos album and in the album of its parent
 * folder. The one instance, built on the application context, keeps a MediaStore observer
 * registered for its whole life so pages can reload on UPDATE_PHOTO_SET.
 */
package com.nordetix.selfiecamera.PhotoGridPage.LocalPhoto;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.nordetix.kyuyzb.R;
import com.nordetix.selfiecamera.utils.PageMessage;
import com.nordetix.selfiecamera.utils.MessageDeliverHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from MediaStore (newest first) and groups them by folder. The first
 * album holds all photos. When the MediaStore images change it sends UPDATE_PHOTO_SET.
 */
public class LocalPhotoManager {
    private static LocalPhotoManager instance;
    private final Context context;

    private LocalPhotoManager(Context context) {
        this.context = context;
        // true also reports changes to URIs below the images URI; with no Handler given, onChange
        // is not posted to the main thread.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange, Uri uri) {
                        MessageDeliverHelper.getInstance().sendMessage(
                                new PageMessage(MessageDeliverHelper.MessageTag.UPDATE_PHOTO_SET, null));
                    }
                });
    }

    public static synchronized LocalPhotoManager getInstance(Context context) {
        if (instance == null) {
            // The application context keeps this lasting singleton from holding on to an Activity.
            instance = new LocalPhotoManager(context.getApplicationContext());
        }
        return instance;
    }

    public List<Album> getAlbum() {
        Album all = new Album(context.getString(R.string.str_gallery));
        // LinkedHashMap keeps folders in first-seen order, so with the newest-first query each
        // folder's cover is its newest photo. For example /a/x.jpg, /b/y.jpg, /a/z.jpg give: all
        // [x, y, z], a [x, z], b [y].
        Map<String, Album> folders = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(dataColumn);
                    if (path == null) {
                        continue;
                    }
                    File folder = new File(path).getParentFile();
                    // Keyed by full folder path, so same-named folders in different places stay
                    // separate albums with the same name.
                    String key = folder == null ? "" : folder.getPath();
                    Album album = folders.get(key);
                    if (album == null) {
                        album = new Album(folder == null ? "" : folder.getName());
                        folders.put(key, album);
                    }
                    Photo photo = new Photo(path);
                    album.getChildPhotoList().add(photo);
                    all.getChildPhotoList().add(photo);
                }
            } finally {
                cursor.close();
            }
        }
        // With a null cursor only the empty all-photos album is returned.
        List<Album> albums = new ArrayList<>();
        albums.add(all);
        albums.addAll(folders.values());
        return albums;
    }
}
