/*
 * Fetches one page of the filter list off the main thread: requestInfo starts a new thread, posts
 * the JSON body from createRequestJson to HOST + PATH, parses the reply into
 * FilterDataStruct.NetReturn and passes it, or null, to the callback. The callback runs on that
 * worker thread, so any view work it does must be posted back to the UI thread.
 */
package com.nordetix.selfiecamera.FilterStorePage.net;

import android.content.Context;
import android.util.Log;

import com.nordetix.moreapp.util.HttpPoster;
import com.nordetix.selfiecamera.utils.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the filter list query for one page over HTTP and hands the parsed result to a callback.
 */
public class NetFilterDataRequest {

    /** Scheme and host of the filter server. */
    public static String HOST = "https://filters.example";

    static final String PATH = "/api/filter/getFilterList.json";

    /** Filters asked for per page. */
    static final int PAGE_SIZE = 10;

    private Context context;

    RequestCallback requestCallback;

    /** The list asked for (sent as "type"). */
    final int type;

    public NetFilterDataRequest(Context context, RequestCallback callback, int type) {
        this.context = context;
        this.requestCallback = callback;
        this.type = type;
    }

    public void requestInfo(final int page) {
        new Thread() {
            public void run() {
                // Blocks this worker thread until the post returns; a null reply skips parsing.
                String ret = HttpPoster.post(HOST + PATH, createRequestJson(page).toString());
                FilterDataStruct.NetReturn data = null;
                Log.e("filter", "request==== ret=: " + ret);

                if (ret != null) {
                    try {
                        // A RuntimeException from parsing is caught here and leaves data null.
                        data = FileUtils.fromJson(ret, FilterDataStruct.NetReturn.class);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                // Separate calls run on separate threads, so replies for different pages can
                // arrive in any order.
                if (requestCallback != null) {
                    requestCallback.onResult(data);
                }
            }
        }.start();
    }

    /**
     * For type 3 and page 2 the body is {"platform":2,"type":3,"pageNo":2,"pageSize":10}.
     */
    final JSONObject createRequestJson(int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platform", 2);
            jsonObject.put("type", type);
            jsonObject.put("pageNo", page);
            jsonObject.put("pageSize", PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public interface RequestCallback {
        void onResult(FilterDataStruct.NetReturn data);
    }
}
