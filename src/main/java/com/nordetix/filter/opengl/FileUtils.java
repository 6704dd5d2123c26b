package com.nordetix.filter.opengl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    /**
     *return the file content as a string, return null if error happen
     */
    public static String readFileAsString(File file) {
        FileInputStream is = null;
        String str = null;
        try {
            is = new FileInputStream(file);
            str = readStreamAsString(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return str;
    }

    /**
     * read the input stream as a string
     */
    public static String readStreamAsString(InputStream is) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte buf[] = new byte[10 * 1024];
        int len = 0;
        while ((len = is.read(buf)) != -1) {
            bytes.write(buf, 0, len);
        }
        // The stream passed in is closed here, even though it belongs to the caller.
        is.close();
        // Decoded once with the platform default charset, so a character split across two
        // 10 KB reads stays whole.
        return bytes.toString();
    }

}
