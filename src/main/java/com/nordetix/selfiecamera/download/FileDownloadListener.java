/*
 * Turns a Volley error callback into a download-failed call, and gives FileRequest a completion
 * hook that receives the saved file.
 */
package com.nordetix.selfiecamera.download;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.File;

public abstract class FileDownloadListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        onFileDownloadFailed(error);
    }

    public abstract void onFileDownloadCompleted(File file);

    public abstract void onFileDownloadFailed(VolleyError error);
}
