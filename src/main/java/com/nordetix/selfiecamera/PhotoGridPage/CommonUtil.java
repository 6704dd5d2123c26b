/*
 * Groups static helpers for saved pictures and app screens: registering an image with the device's
 * media store, watermarking a bitmap, opening a web page or the app's settings screen, building
 * image loader options, parsing JSON with Gson and joining path parts. The gallery notification
 * path tries a direct media store insert first, then the media scanner, then a scan broadcast, and
 * each later step runs only if the previous one threw. The class keeps no fields.
 */
package com.nordetix.selfiecamera.PhotoGridPage;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nordetix.selfiecamera.utils.FileUtils;

import java.io.File;

public class CommonUtil {
    public static void updateGallery(Context context, String filename) {
        // Starts an asynchronous scan of one path with no MIME type given, so the scanner works it
        // out. The empty completion listener means the caller never learns whether the scan
        // succeeded.
        MediaScannerConnection.scanFile(context,
                new String[]{filename}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    public static void notifyAlbumInsertToContentProvider(Context context, File file) {
        try {
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.ImageColumns.DATA, file.toString());
            v.put(MediaStore.Images.ImageColumns.DESCRIPTION, "camera image");
            v.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
            // MediaStore date columns hold seconds, so the millisecond clock is divided by 1000,
            // and the same instant is used for both the added and the modified time.
            long dateTaken = System.currentTimeMillis() / 1000;
            v.put(MediaStore.Images.ImageColumns.DATE_ADDED, dateTaken);
            v.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, dateTaken);
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);

        } catch (Exception ignore) {
            // Fall back to the media scanner, then to a scan broadcast
            try {
                // This scan passes an explicit PNG type and no listener, so nothing reports when
                // it finishes.
                MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{"image/png"}, null);
            } catch (Exception ignore1) {
                notifyAlbum(context, file);
            }
        }
    }

    public static void notifyAlbum(Context context, File file) {
        // This is the last resort: the file is announced through the scan-file broadcast action,
        // with its Uri built by FileUtils.getUriForFile.
        Uri uri = FileUtils.getUriForFile(context, file);
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
        context.sendBroadcast(intent);
    }

    public static void startWebsite(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Uri.parse does not check the string, and if no activity handles the view intent,
        // startActivity throws ActivityNotFoundException.
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    public static void goAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets this start from a context that is not an activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API 9 and above the standard app-details action is used with a package: Uri. The else
        // branch reaches the settings app's own details class with a package-name extra. Together
        // the two tests cover every API level.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

    public static DisplayImageOptions getSimpleOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * 添加水印
     */


    public static Bitmap addWatermark(Activity activity, Bitmap source, Bitmap water) {
        // Scales the watermark from a 1080-pixel-wide design to the current screen. On a
        // 720-pixel-wide screen scale is 1.5, so a 200x100 mark is drawn at 300x150.
        float scale = 1080F / getDisplayMetrics(activity).widthPixels;
        // The source stays untouched. The copy is mutable so the canvas can draw on it, and
        // RGB_565 drops any alpha from the source.
        Bitmap effectBitmap = source.copy(Bitmap.Config.RGB_565, true);
        Canvas canvas = new Canvas(effectBitmap);

        // x and y put the scaled mark's top-left corner where it sits flush with the bottom-right.
        // For a 1920x1080 copy and the 300x150 mark above, x = 1620 and y = 930.
        int x = Math.round(effectBitmap.getWidth() - water.getWidth() * scale);
        int y = Math.round(effectBitmap.getHeight() - water.getHeight() * scale);

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // setScale then postTranslate scales about the origin first and moves afterwards, so the
        // 20-pixel inset is not scaled. In the example the mark starts at 1600,910.
        matrix.postTranslate(x - 20, y - 20);
        canvas.drawBitmap(water, matrix, new Paint());

        return effectBitmap;
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics result = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(result);
        return result;
    }

    /**
     * Returns null if parsing throws. The result is typed Object, so callers cast it to cls
     * themselves.
     */
    public static Object jsonToBean(String gsonString, Class<?> cls) {
        Object bean = null;
        Gson gson = null;
        try {
            gson = new Gson();
            bean = gson.fromJson(gsonString, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    public static String pathConcat(String pathhead, String pathend) {
        String retPath = "";
        // Adds a slash only when the head lacks one, so "a/" with "b" and "a" with "b" both give
        // "a/b". A leading slash on the tail is kept, and a null head throws.
        if (pathhead.endsWith("/")) {
            retPath = pathhead + pathend;
        } else {
            retPath = pathhead + "/" + pathend;
        }
        return retPath;

    }

}
