package com.nordetix.selfiecamera.PhotoGridPage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtil {
    /**
     * Set only by init. The getDisplayMetrics fallback casts it to Activity, so that path works
     * only if an Activity was stored.
     */
    private static Context globalContext;

    public static final String ASSETS_FILE_PATH_HEAD = "assets://";
    public static final String SDCARD_FILE_PATH_HEAD = "file://";

    public static void init(Context context) {
        globalContext = context;
    }

    public static DisplayMetrics getDisplayMetrics(Activity context) {
        if (context == null)
            context = (Activity) globalContext;
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * Delete the file. Input file path, when the file exists, directly delete the file. When the file does not exist,
     * and then exit.
     *
     * @param sPath must contain the file name and format
     */
    public static void deleteFile(String sPath) {
        File file = new File(sPath);
        // isFile skips directories and missing paths. The delete result is discarded, so callers
        // cannot tell whether the file was removed.
        if (file != null && file.isFile())
            file.delete();
    }

    public static String readTextFile(String fileName) {
        StringBuilder sb = new StringBuilder();
        // An unknown prefix or a failed open yields a null stream, which fails here and is
        // caught, returning an empty string. The reader closes the stream when done.
        try (BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(readFileDataStream(fileName)))) {

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined without their line breaks, so a file holding "a" and "b" on two
                // lines reads back as "ab".
                sb.append(line);
            }
        } catch (IOException e) {
            Log.e("FileUtil", "IOException: fileName: " + fileName);
            e.printStackTrace();
        } catch (NullPointerException e) {
            Log.e("FileUtil", "NullPointerException: fileName: " + fileName);
            e.printStackTrace();
        }
        return sb.toString();
    }


    public static InputStream readFileDataStream(String urlPath) {
        InputStream inputStream = null;
        // A null path, an unknown prefix or a failed open all return null, which callers must
        // check.
        if (urlPath != null)
            try {
                if (urlPath.startsWith(ASSETS_FILE_PATH_HEAD)) {
                    String assetsFileName = urlPath.replaceFirst(ASSETS_FILE_PATH_HEAD, "");
                    inputStream = globalContext.getAssets().open(assetsFileName);
                } else if (urlPath.startsWith(SDCARD_FILE_PATH_HEAD)) {
                    String fileName = urlPath.replaceFirst(SDCARD_FILE_PATH_HEAD, "");
                    inputStream = new FileInputStream(new File(fileName));
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        return inputStream;
    }

    public static void createFolder(String path) {
        File file = new File(path);
        // mkdirs also creates missing parent folders. Its result is not checked, so a failure
        // shows up only at a later write.
        if (!file.exists())
            file.mkdirs();
    }

    /**
     * Returns false when the file could not be written.
     */
    public static boolean saveBitmap(Bitmap bm, String tagPath) {
        File file = new File(tagPath);
        // An existing file is removed first and then written again from scratch.
        if (file.exists())
            file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Always JPEG at quality 90, whatever the path's extension. The returned flag is the
            // result of compress, while an exception while opening, flushing or closing gives
            // false.
            boolean saved = bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            return saved;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Delete all files under the folder
     */
    public static boolean deleteFolderContent(String folderFullPath) {
        // Becomes true only once a subdirectory has been visited. A folder holding only files
        // returns false even after they are all deleted, and a missing path returns false.
        boolean deletedFolder = false;
        File file = new File(folderFullPath);
        // 判断目录或文件是否存在
        if (!file.exists()) { // 不存在返回 false
            return deletedFolder;
        } else {
            // 判断是否为目录
            if (file.isDirectory()) { // 为目录时删除其内容
                String[] content = file.list();// 取得当前目录下所有文件和文件夹
                for (int i = 0; i < content.length; i++) {
                    File temp = null;
                    // The separator is added only when it is missing, so both "/a/b" and "/a/b/"
                    // give "/a/b/x".
                    if (folderFullPath.endsWith(File.separator)) {
                        temp = new File(folderFullPath + content[i]);
                    } else {
                        temp = new File(folderFullPath + File.separator + content[i]);
                    }
                    if (temp.isFile()) {
                        temp.delete();
                    }
                    if (temp.isDirectory()) {// 子目录
                        // Subfolders are emptied depth-first and then removed, because File.delete
                        // cannot remove a directory that is not empty.
                        deleteFolderContent(folderFullPath + "/" + content[i]);// 递归删除子目录
                        new File(folderFullPath + "/" + content[i]).delete();
                        deletedFolder = true;
                    }
                }
            }
        }
        return deletedFolder;
    }

}
