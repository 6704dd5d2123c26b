/*
 * Fetches a promotion ad list, drops ads that are installed or already recorded as installed, and
 * shows the ads' images in the PagerCombinedView. onCreateView must run first, because it finds
 * the pager and creates the request that update() and the callback rely on. The network reply
 * arrives on a worker thread and is handed to the main looper before dataList or any view changes.
 * bindData passes images in dataList order, so a tapped page's index selects the matching ad for
 * opening its market address and logging the event.
 */
package com.nordetix.selfiecamera.FilterStorePage;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.nordetix.adlibrary.ImageAd;
import com.nordetix.kyuyzb.R;
import com.nordetix.selfiecamera.InstalledAdStore;
import com.nordetix.selfiecamera.SelfieApplication;
import com.nordetix.selfiecamera.analytics.StorePromotionEvents;
import com.nordetix.selfiecamera.utils.FilterConfigs;

import java.util.ArrayList;
import java.util.List;

public class PromotionControl {


    PagerCombinedView pagerCombinedView;
    private View rootView;
    Context context;
    List<String> tmpList;
    List<PromotionDataStruct.ADItem> dataList = new ArrayList<>();
    private RecommandDataRequest recommandDataRequest;

    private OnRecommandDataChangeListener onRecommandDataChangeListener;

    private View.OnClickListener recommandPluginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the page view's index from PagerCombinedView, which lines up with
            // dataList because bindData keeps the order.
            if (v.getTag() != null){
                int index = (int) v.getTag();
                String address =  dataList.get(index).address;
                if (address!= null){
                    ImageAd.openMarket(v.getContext(), address);
                }

                StorePromotionEvents.promotion(dataList.get(index).name);

            }

        }
    };


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                PromotionDataStruct.ADItem item = (PromotionDataStruct.ADItem)v.getTag();
                Log.e("promo", "viewPage click: "+item.address);
                ImageAd.openMarket(v.getContext(),item.address);
            }
        }
    };

    private RecommandDataRequest.RequestCallback requestCallback = new RecommandDataRequest.RequestCallback() {
        @Override
        public void onResult(final PromotionDataStruct.NetReturn netReturn) {
            if (netReturn != null) {
                final List<PromotionDataStruct.ADItem> adItems = netReturn.list;

                if (adItems != null) {
                    // onResult runs on the request's worker thread, so all view and list work is
                    // posted to the main looper.
                    new Handler(SelfieApplication.getInstance().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // dataList is replaced here on the main looper, together with the
                            // images bound below; a reply without a list keeps the old one.
                            dataList = adItems;
                            pagerCombinedView.setVisibility(View.VISIBLE);
                            // Installed ads are removed before binding, so they are never shown.
                            // This uses the context saved in onCreateView.
                            removeInstalledRecommands(context);
                            bindData(adItems);
                        }
                    });

                }

            }
        }
    };


    public View onCreateView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.new_header_view, null);
        initView(context, rootView);
        recommandDataRequest = new RecommandDataRequest(context, requestCallback);
        return rootView;
    }

    public View getView() {
        return rootView;
    }

    /**
     * The request is asynchronous, and its results arrive later through requestCallback.
     */
    public void update() {
        recommandDataRequest.requestInfo();
    }

    public void setOnRecommandDataChangeListener(OnRecommandDataChangeListener onRecommandDataChangeListener) {
        this.onRecommandDataChangeListener = onRecommandDataChangeListener;
    }

    /**
     * The carousel is rebound only when at least one ad was removed, for example after the user
     * installs a promoted app.
     */
    public void checkInstall(Context context) {
        int removed = removeInstalledRecommands(context);
        if (removed > 0) {
            bindData(dataList);
        }
    }

    /**
     * First, each newly detected installed address is added to the stored list and saved. Then
     * every item whose address is in that list is removed. For example, with dataList [A,B,C],
     * stored [B] and A installed, the stored list becomes [B,A], A and B are removed, and the
     * method returns 2. A null context returns 0 without changes.
     */
    final int removeInstalledRecommands(Context context) {
        if (context == null) {
            return 0;
        }
        List<String> netInstalledADs = InstalledAdStore.getInstalledAds(context);

        List<PromotionDataStruct.ADItem> removes = new ArrayList<>();
        for (PromotionDataStruct.ADItem item : dataList) {
            if (FilterConfigs.isInstalled(context, item.address) && !netInstalledADs.contains(item.address)) {
                netInstalledADs.add(item.address);
                InstalledAdStore.saveInstalledAds(netInstalledADs);
            }
            if (netInstalledADs.contains(item.address)) { // 已记录为安装的广告都移除
                removes.add(item);
            }
        }

        dataList.removeAll(removes);
        return removes.size();
    }

    private void initView(Context context, View rootView) {

        pagerCombinedView = (PagerCombinedView) rootView.findViewById(R.id.pcv_recommand);
        // The pager stays hidden until the first reply with a list arrives.
        pagerCombinedView.setVisibility(View.GONE);
        pagerCombinedView.setPagerviewItemClickListener(recommandPluginClickListener);
    }

    /**
     * The listener receives the number of all image URLs, which can exceed the MAX_NUM pages
     * actually shown, for example 5 ads but 3 pages.
     */
    final void bindData(List<PromotionDataStruct.ADItem> data) {
        List<String> url = new ArrayList<>();
        for (PromotionDataStruct.ADItem item : data) {
            url.add(item.image);
        }
        pagerCombinedView.setShowImage(url);

        if (onRecommandDataChangeListener != null) {
            onRecommandDataChangeListener.onRecommandDataChange(url.size());
        }
    }


    public interface OnRecommandDataChangeListener {
        /**
         *
         * @param count 当前展示的数据数量
         */
        void onRecommandDataChange (int count);
    }



}
