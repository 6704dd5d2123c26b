/*
 * Background thread that asks AD_HOST for one ad, parses the JSON reply and hands the result to
 * the owning ImageAd. Results are not applied on this thread. A success posts AdFetchSuccessTask
 * and any other outcome posts AdFetchFailureTask to AdRegistry's handler.
 */
package com.nordetix.adlibrary;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

class AdFetchThread extends Thread {
    final ImageAd owner;

    AdFetchThread(ImageAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        super.run();
        HttpClient httpClient = new DefaultHttpClient();
        // Both the connect and the read time out after 6000 ms.
        httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 6000);
        httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 6000);
        // pageSize=1 limits the reply to at most one ad.
        HttpGet httpGet = new HttpGet(ImageAd.AD_HOST + "/api/ad/getAd.json?pageNo=1&pageSize=1");
        try {
            HttpResponse response = httpClient.execute(httpGet);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                InputStream in = response.getEntity().getContent();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                // Reads the whole body in 1 KB chunks before decoding it as UTF-8.
                while (true) {
                    int l = in.read(b);
                    if (l != -1) {
                        bytes.write(b, 0, l);
                    } else {
                        break;
                    }
                }
                in.close();
                String content = bytes.toString("UTF-8");
                if (!TextUtils.isEmpty(content)) {
                    AdInfo info = null;
                    Log.d("RCNative", content);
                    JSONObject json = new JSONObject(content);
                    // A count of 0, or a missing key (a JSONException caught below), ends in
                    // failure. Only list[0] is used.
                    if (json.getInt("count") > 0) {
                        JSONArray resultArray = json.getJSONArray("list");
                        JSONObject result = resultArray.getJSONObject(0);
                        String thumbnail = result.getString("image");
                        String link = result.getString("address");
                        info = new AdInfo(owner, link, thumbnail);
                        // Returning here skips the failure post, and the finally block still shuts
                        // the client down.
                        AdRegistry.getHandler().post(new AdFetchSuccessTask(this,info));
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        // Reached on a non-200 status, an empty body, a count of 0 or less, or any exception.
        AdRegistry.getHandler().post(new AdFetchFailureTask(this));
    }
}
