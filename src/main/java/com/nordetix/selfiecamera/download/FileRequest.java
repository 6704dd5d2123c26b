/*
 * A Volley request that writes the response body into a chosen file and hands that file to a
 * FileDownloadListener. On a 200 or 304 response, parseNetworkResponse deletes any existing
 * target, recreates it with FileUtils.createFile, writes the bytes, and returns a success that
 * carries Volley's cache headers. Errors reach the same listener through its ErrorListener side.
 */
package com.nordetix.selfiecamera.download;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.nordetix.selfiecamera.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

public class FileRequest extends Request<File> {
    private FileDownloadListener listener;

    private File targetFile;

    public FileRequest(int method, String url, File targetFile, FileDownloadListener listener) {
        // The listener serves as Volley's error listener and is also kept for deliverResponse.
        super(method, url, listener);
        this.listener = listener;
        this.targetFile = targetFile;
    }

    @Override
    protected Response<File> parseNetworkResponse(NetworkResponse response) {
        File file = null;
        // Becomes true only once the target file has been created again.
        boolean createFileNeeded = false;
        if (response.statusCode == HttpURLConnection.HTTP_OK || response.statusCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
            if (targetFile != null) {
                // If the old file cannot be deleted, nothing is written.
                if (targetFile.exists()) {
                    if (targetFile.delete()) {
                        createFileNeeded = FileUtils.createFile(targetFile);
                    }
                } else {
                    createFileNeeded = FileUtils.createFile(targetFile);
                }
                if (createFileNeeded) {
                    FileOutputStream outputStream = null;
                    try {
                        // Passing false truncates the file instead of appending to it.
                        outputStream = new FileOutputStream(targetFile, false);
                        outputStream.write(response.data);
                        outputStream.flush();
                        file = targetFile;
                        // The finally block still closes the stream after this return.
                        return Response.success(file, HttpHeaderParser.parseCacheHeaders(response));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException exp) {
                                exp.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        // Reached for other status codes, a null targetFile, a file that could not be created, or
        // a write failure.
        return null;
    }

    @Override
    protected void deliverResponse(File response) {
        if (listener != null) {
            listener.onFileDownloadCompleted(response);
        }
    }
}
