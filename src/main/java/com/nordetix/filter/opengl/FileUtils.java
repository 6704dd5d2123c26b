package com.nordetix.filter.opengl;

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
        StringBuilder builder = new StringBuilder();
        byte buf[] = new byte[10 * 1024];
        int len = 0;
        while ((len = is.read(buf)) != -1) {
            // Bytes are decoded with the platform default charset, one chunk of up to 10 KB at a
            // time.
            builder.append(new String(buf, 0, len));
        }
        // The stream passed in is closed here, even though it belongs to the caller.
        is.close();
        return builder.toString();
    }

}
