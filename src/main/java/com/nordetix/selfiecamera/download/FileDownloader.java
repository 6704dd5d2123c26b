/*
 * A single process-wide owner of one Volley request queue, to which FileRequest and other requests
 * are submitted. init must run before either add method, because the queue is null until then;
 * calling init again replaces the queue.
 */
package com.nordetix.selfiecamera.download;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.File;

public class FileDownloader {
    private RequestQueue requestQueue;

    private static final FileDownloader INSTANCE = new FileDownloader();

    public static FileDownloader getInstance() {
        return INSTANCE;
    }

    private FileDownloader() {
    }

    /**
     * Volley.newRequestQueue builds the queue and starts its dispatchers.
     */
    public void init(Context context) {
        requestQueue = Volley.newRequestQueue(context);
    }

    public void addRequest(Request<?> request) {
        requestQueue.add(request);
    }

    public void addFileRequest(Request<File> request) {
        requestQueue.add(request);
    }
}
