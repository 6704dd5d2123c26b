/*
 * Posts a fixed JSON query to the ad host's getAd endpoint on a new thread and parses the reply
 * into a NetReturn. The result is handed to the callback on that same worker thread, so callers
 * must move any UI work to the main thread themselves.
 */
package com.nordetix.selfiecamera.FilterStorePage;

import android.content.Context;
import android.util.Log;

import com.nordetix.adlibrary.ImageAd;
import com.nordetix.selfiecamera.utils.FileUtils;
import com.nordetix.moreapp.util.HttpPoster;

import org.json.JSONException;
import org.json.JSONObject;

class RecommandDataRequest {


    private Context context;

    String requestURL = ImageAd.AD_HOST + "/api/ad/getAd.json";

    RequestCallback  requestCallback;
    public RecommandDataRequest(Context context, RequestCallback callback){
        this.context = context;
        this.requestCallback = callback;
    }

    public void requestInfo(){

        // Each call starts its own thread. The callback receives null when the post returns null.
        new Thread(){
            public void run() {
                JSONObject jsonObject = createRequestJson();
                String ret = HttpPoster.post(requestURL, jsonObject.toString());
                PromotionDataStruct.NetReturn data = null;
                Log.e("promo","request==== ret=: "+ret);

                if (ret != null) {
                    data = FileUtils.fromJson(ret, PromotionDataStruct.NetReturn.class);
                }
                if (requestCallback != null) {
                    requestCallback.onResult(data) ;
                }
            }
        }.start();

    }

    /**
     * The query always asks for page 1 with up to 50 entries, using constant platform and
     * column_id values.
     */
    final JSONObject createRequestJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platform", 2);
            jsonObject.put("column_id",2);
            jsonObject.put("pageNo", 1);
            jsonObject.put("pageSize", 50);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  jsonObject;
    }


    public interface RequestCallback {
        void onResult(PromotionDataStruct.NetReturn data);
    }
}
