/*
 * Keeps the inserted rows in memory. install registers the class under MediaStore.AUTHORITY, and
 * it must run before addPhoto so the ContentResolver insert reaches this insert. query ignores its
 * projection, selection and sort order, so every query returns the same two columns. Each insert
 * notifies observers of its URI, which lets pages watching the store reload. delete and update
 * leave the rows untouched and return 0.
 */
package com.nordetix.selfiecamera.PhotoGridPage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The device's image store for tests: rows inserted through the ContentResolver, served newest first. */
public class TestMediaStore extends ContentProvider {
    /**
     * Each row is {path String, modified Long}, in the same order as the cursor columns built in
     * query.
     */
    private final List<Object[]> rows = new ArrayList<>();

    public static void install() {
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Writes a PNG of one colour (two colours left/right when right != 0) and inserts it into MediaStore. */
    public static String addPhoto(File folder, String name, int left, int right, long modified) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        Paint paint = new Paint();
        paint.setColor(right);
        // Paints the right half (x 40 to 80) only for a nonzero right, e.g. left RED with right
        // BLUE gives a red and blue image.
        if (right != 0) new Canvas(bitmap).drawRect(40, 0, 80, 60, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Only these two columns, whatever the projection asks for.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED});
        List<Object[]> sorted = new ArrayList<>(rows);
        // Descending by modified time: times 3, 2, 1 come back as a, b, c.
        sorted.sort((a, b) -> Long.compare((Long) b[1], (Long) a[1]));
        for (Object[] row : sorted) cursor.addRow(row);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(new Object[]{values.getAsString(MediaStore.Images.Media.DATA), values.getAsLong(MediaStore.Images.Media.DATE_MODIFIED)});
        // Tells observers of the URI that the data changed; the picker test relies on this to see
        // a photo added later.
        getContext().getContentResolver().notifyChange(uri, null);
        // The returned URI ends in the new row count, e.g. the third insert gives …/3.
        return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
