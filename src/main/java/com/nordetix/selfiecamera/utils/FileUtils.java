package com.nordetix.selfiecamera.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * File helpers of the app.
 */
public class FileUtils {
    public static Uri getUriForFile(Context context, File file) {
        return Uri.fromFile(file);
    }
}
