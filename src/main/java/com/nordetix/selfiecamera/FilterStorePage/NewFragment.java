/*
 * Shows a paged, two-column grid of store filters that are fetched from the network, with an
 * optional promotion header above the filters. onCreateView builds the grid and requests page
 * netPageId. requestCallback appends each reply to hotFilterList, advances the page and redraws
 * the grid. Pulling at the top or resting at the bottom goes through refreshListener, which either
 * fetches more or only shows a short spinner. hotFilterList, netPageId and the spinner are shared
 * by these callbacks, and replies reach the views through runOnUiThread. Each cell gets a new
 * badge and a downloaded flag from saved preferences and files on disk, and tapping a cell opens
 * the download screen.
 */
package com.nordetix.selfiecamera.FilterStorePage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordetix.kyuyzb.R;
import com.nordetix.selfiecamera.AppConstants;
import com.nordetix.selfiecamera.FilterStorePage.net.FilterDataStruct.FilterItem;
import com.nordetix.selfiecamera.FilterStorePage.net.FilterDataStruct.NetReturn;
import com.nordetix.selfiecamera.FilterStorePage.net.NetFilterDataRequest;
import com.nordetix.selfiecamera.FilterStorePage.net.NetFilterDataRequest.RequestCallback;
import com.nordetix.selfiecamera.PhotoGridPage.CommonUtil;
import com.nordetix.selfiecamera.activity.FilterDownloadActivity;
import com.nordetix.selfiecamera.analytics.FilterStoreEvents;
import com.nordetix.selfiecamera.callback.ScrollCallback;
import com.nordetix.selfiecamera.utils.FilterConfigs;
import com.nordetix.selfiecamera.utils.FilterPreferences;
import com.nordetix.selfiecamera.utils.HeaderItemDecoration;
import com.nordetix.selfiecamera.utils.PageMessage;
import com.nordetix.selfiecamera.utils.MessageDeliverHelper;
import com.nordetix.selfiecamera.utils.MessageDeliverHelper.MessageTag;
import com.nordetix.selfiecamera.utils.MessageListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewFragment extends Fragment {

    RecyclerView recyclerView;
    NewFilterAdapter newFilterAdapter;
    NetFilterDataRequest netFilterDataRequest;
    HeaderItemDecoration headerRecyclerViewDecoration;

    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Every page loaded so far, in arrival order; only requestCallback appends to it, and the
     * click handler looks items up in it to find their position.
     */
    ArrayList<FilterItem> hotFilterList = new ArrayList<>();
    //下一次请求的页码，从1开始
    int netPageId = 1;

    PromotionControl promotionControl;
    /**
     * Last scroll delta that was reported to the activity; onScrolled uses only its sign, so the
     * activity is told once per change of direction rather than on every scroll step.
     */
    int preDy;

    /**
     * Adapter position of the last tapped cell, so onResume can redraw just that cell after the
     * download screen closes; -1 means nothing has been tapped yet.
     */
    int preClickIndex = -1;
    long preFilterUpdateTime = 0;


    private MessageListener onMessageListener = new MessageListener() {
        @Override
        public boolean onMessage(PageMessage msg) {
            // A download finished or changed, so the whole grid is redrawn and onBind re-checks
            // the downloaded flag on disk for every cell.
            if (msg.tag == MessageTag.DOWNLOAD_FILTER_CNANGE) {
                //下载完成feedback
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            newFilterAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
            return false;
        }
    };

    private PromotionControl.OnRecommandDataChangeListener onRecommandDataChangeListener = new PromotionControl.OnRecommandDataChangeListener() {

        @Override
        public void onRecommandDataChange(int size) {
            // With no promotions, the decoration and the adapter both drop the header; otherwise
            // both are switched on and the adapter gets PromotionControl's view.
            if (size == 0) {
                headerRecyclerViewDecoration.setHeaderVisible(false);
                newFilterAdapter.removeHeaderView();
            } else {
                headerRecyclerViewDecoration.setHeaderVisible(true);
                View headerView = promotionControl.getView();
                newFilterAdapter.setHeaderView(headerView);
            }
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the FilterItem set in onBind, so a view without a tag is ignored.
            if (v.getTag() != null) {
                FilterItem item = (FilterItem) v.getTag();
                FilterPreferences.getInstance().setCurrentFilter(item);
                startActivity(new Intent(getActivity(), FilterDownloadActivity.class));

                // The index is shifted by one before being stored for onResume; if the item is not
                // in the list, indexOf gives -1, so the stored value is 0 and onResume redraws
                // position 0.
                int index = hotFilterList.indexOf(item);
                preClickIndex = index + 1;

                FilterStoreEvents.filterClick();

                // The filter is marked as viewed before the delayed redraw, so its new badge is
                // gone when the grid redraws after 300 ms.
                FilterPreferences.getInstance().addViewedFilter(item.name);
                refreshNewFiltersDelay();
            }
        }
    };


    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            //当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //判断是否滚动到底部

                if (!recyclerView.canScrollVertically(1)) {
                    //滑动到底部
                    if (!swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(true);
                        // Calls the pull handler directly; since the list cannot scroll down, it
                        // takes the bottom branch and asks for the next page.
                        refreshListener.onRefresh();
                    }

                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);


            if (getActivity() instanceof ScrollCallback) {
                ScrollCallback scrollCallback = (ScrollCallback) getActivity();
                // Example: preDy 0 and dy 5 fires onScrollUp and stores 5; a later dy 3 fires
                // nothing; dy -4 then fires onScrollDown and stores -4.
                if (dy > 0 && preDy <= 0) {
                    scrollCallback.onScrollUp();
                    preDy = dy;
                }
                if (dy < 0 && preDy >= 0) {
                    scrollCallback.onScrollDown();
                    preDy = dy;
                }


            }
        }
    };

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // When the list is too short to scroll either way, this bottom test wins, so a pull
            // loads the next page rather than faking a refresh.
            if (!recyclerView.canScrollVertically(1)) {//底部
                netFilterDataRequest.requestInfo(netPageId);
            } else if (!recyclerView.canScrollVertically(-1)) {//顶部
                if (hotFilterList.size() == 0) {
                    // With nothing loaded yet, a top pull asks for the first page again.
                    // netPageId stays unchanged until a reply actually adds items.
                    netFilterDataRequest.requestInfo(1);
                } else {
                    // With data already shown, a top pull does not reload the list; it shows the
                    // spinner for 2000 ms and asks the promotion header to update.
                    pretendNetworkRequest();
                    promotionControl.update();
                }
            }
        }
    };

    private RequestCallback requestCallback = new RequestCallback() {
        @Override
        public void onResult(NetReturn netReturn) {
            // A null reply means the request failed. With cells already shown, a toast is enough;
            // with an empty grid, the error hints are shown in its place.
            if (netReturn == null) {
                if (hotFilterList.size() > 0 && getActivity() != null) {
                    //显示错误信息
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), R.string.str_net_error, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    showNetState(false);
                }
                setRefreshing(false);
            } else {
                showNetState(true);
                List<FilterItem> items = netReturn.list;
                // Items are appended only while fewer than netReturn.count are held. Example: with
                // count 20 and 20 items held, a further reply adds nothing and the page stays the
                // same, but the spinner still stops.
                if (items != null && hotFilterList.size() < netReturn.count) {
                    hotFilterList.addAll(items);
                    netPageId += 1;

                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        });
                    }

                    // The newest updateTime is saved after every page that adds items, but this
                    // screen reads it only once, in onCreateView, so the badges change only the
                    // next time the view is created.
                    if (hotFilterList.size() > 0) {
                        saveNewestFilterUpdateTime();
                    }
                }
                setRefreshing(false);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new, container, false);

        // genDebugData adds nothing to the list, so the grid starts empty and is filled only by
        // network replies.
        genDebugData(10);
        promotionControl = new PromotionControl();
        promotionControl.setOnRecommandDataChangeListener(onRecommandDataChangeListener);
        initView(view);
        netFilterDataRequest = new NetFilterDataRequest(getContext(), requestCallback, 2);
        // The first page is requested here; the spinner turned on in initView stays until
        // requestCallback calls setRefreshing(false).
        netFilterDataRequest.requestInfo(netPageId);

        // Registered here and removed in onDestroyView, so download messages reach this fragment
        // only while its view exists.
        MessageDeliverHelper.getInstance().addMessageListener(onMessageListener);

        // Only items whose updateTime is later than the newest time saved by an earlier load get
        // the "new" badge. While this stays 0, no badge is shown.
        preFilterUpdateTime = FilterPreferences.getInstance().getNewestFilterUpdateTime();

        return view;
    }

    private void initView(View view) {
        newFilterAdapter = new NewFilterAdapter(this);

        promotionControl.onCreateView(getContext());
        promotionControl.update();

        // The adapter is given the same list object that requestCallback appends to; after each
        // append it is only told to redraw.
        newFilterAdapter.addDatas(hotFilterList);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_new_wall);

        // Two columns match the cell height worked out in NewFilterAdapter, which uses half the
        // screen width.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        headerRecyclerViewDecoration = new HeaderItemDecoration(getActivity());
        recyclerView.addItemDecoration(headerRecyclerViewDecoration);


        recyclerView.addOnScrollListener(onScrollListener);
        recyclerView.setAdapter(newFilterAdapter);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh_layout);

        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // Shows the spinner for the first request, which onCreateView starts right after this
        // method returns.
        swipeRefreshLayout.setRefreshing(true);

    }

    final void refreshNewFiltersDelay() {
        if (getActivity() != null) {
            // Posted to the main looper, so the redraw runs on the UI thread after 300 ms; if the
            // fragment has no activity, no redraw is posted.
            new Handler(getActivity().getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    newFilterAdapter.notifyDataSetChanged();
                }
            }, 300);
        }
    }

    /**
     * Takes the largest updateTime across the whole list and saves it. A value that does not parse
     * counts as 0. Example: "100", "abc", "250" gives 250. With no parseable time at all, 0 is
     * saved, and 0 turns every badge off.
     */
    final void saveNewestFilterUpdateTime() {
        long newestTime = 0;
        for (FilterItem item : hotFilterList) {
            long time = 0;
            try {
                time = Long.parseLong(item.updateTime);
            } catch (Exception e) {
            }
            newestTime = newestTime > time ? newestTime : time;
        }

        FilterPreferences.getInstance().setNewestFilterUpdateTime(newestTime);
    }

    /**
     * Binds FilterItem rows into square preview cells with a strip below, marking which filters
     * are new and which are already on disk.
     */
    class NewFilterAdapter extends HeaderRecyclerAdapter<FilterItem> {
        private RelativeLayout.LayoutParams layoutParams;
        final NewFragment fragment;

        public NewFilterAdapter(NewFragment fragment) {
            super();
            this.fragment = fragment;

            // Cell height is half the screen width plus the bottom strip. Example: a 1080 px wide
            // screen and a 120 px strip give 540 + 120 = 660 px.
            int width = CommonUtil.getDisplayMetrics(fragment.getActivity()).widthPixels;
            width /= 2;

            int bottomHeight = fragment.getResources().getDimensionPixelSize(R.dimen.item_new_bottom_height);

            // One LayoutParams object is built once here and set on every cell's root view in
            // onBind.
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width + bottomHeight);
        }

        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_filter_list, parent, false);
            return new HotFilterHolder(this, view);
        }

        @Override
        public void onBind(RecyclerView.ViewHolder viewHolder, int position, FilterItem item) {
            if (viewHolder instanceof HotFilterHolder) {
                final HotFilterHolder holder = (HotFilterHolder) viewHolder;
                holder.rootView.setLayoutParams(layoutParams);
                holder.nameView.setText(item.name);
                int color = 0;
                long itemTime = 0;
                // Both values are parsed in one try. If the color fails, updateTime is never
                // parsed, so itemTime stays 0 and that cell gets no new badge. A failed color
                // leaves 0, which is a transparent background.
                try {
                    color = Color.parseColor(item.color);
                    itemTime = Long.parseLong(item.updateTime);
                } catch (Exception e) {
                }
                holder.colorView.setBackgroundColor(color);


                //更新时间晚于记录时间且未查看过的滤镜显示new标记
                boolean isNewFilter = fragment.preFilterUpdateTime != 0 && itemTime > fragment.preFilterUpdateTime && !FilterPreferences.getInstance().getViewedFilters().contains(item.name);

                if (isNewFilter) {
                    holder.newHintView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the cell layout the same whether or not the
                    // badge shows; recycled holders need the explicit reset.
                    holder.newHintView.setVisibility(View.INVISIBLE);
                }


                ImageLoader.getInstance().displayImage(item.image1, holder.preview);

                // The item travels on the tag so that one shared click listener can serve every
                // cell.
                holder.preview.setTag(item);
                holder.preview.setOnClickListener(fragment.onClickListener);

                // The flag shows only when the file named after zipPackage already sits in the
                // download folder; a null zipPackage counts as not downloaded.
                if (fragment.isFilterDownload(item.zipPackage)) {
                    holder.downloadFlag.setVisibility(View.VISIBLE);
                } else {
                    holder.downloadFlag.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * Looks up each child view once, when the holder is created, so onBind only sets their
         * values.
         */
        public class HotFilterHolder extends RecyclerView.ViewHolder {
            final NewFilterAdapter adapter;
            public View rootView;
            public ImageView preview;
            public View colorView;
            public TextView nameView;
            public ImageView downloadFlag;
            public ImageView newHintView;

            public HotFilterHolder(NewFilterAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;
                rootView = itemView;
                preview = (ImageView) itemView.findViewById(R.id.iv_preview);
                colorView = itemView.findViewById(R.id.v_color_hint);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                downloadFlag = (ImageView) itemView.findViewById(R.id.tv_download_flag);
                newHintView = (ImageView) itemView.findViewById(R.id.iv_new);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();


        if (promotionControl != null) {
            promotionControl.checkInstall(getActivity());
        }

        // Redraws only the cell that was tapped, since the download screen may have changed its
        // downloaded flag.
        if (newFilterAdapter != null && preClickIndex >= 0) {
            newFilterAdapter.notifyItemChanged(preClickIndex);
        }

        Log.e("yang", "new Fragment: onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        MessageDeliverHelper.getInstance().removeMessageListener(onMessageListener);
    }

    /**
     * Response callbacks may arrive off the UI thread, so the spinner is changed through
     * runOnUiThread; if the fragment is detached, the change is skipped.
     */
    final void setRefreshing(final boolean refreshing) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(refreshing);
                }
            });
        }
    }

    /**
     * true hides both error hints and false shows them; getView is checked because the view can be
     * gone by the time the posted runnable runs.
     */
    final void showNetState(final boolean isNormal) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null) {
                        getView().findViewById(R.id.tv_hint).setVisibility(isNormal ? View.INVISIBLE : View.VISIBLE);
                        getView().findViewById(R.id.tv_error_hint).setVisibility(isNormal ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            });
        }
    }

    final void pretendNetworkRequest() {
        if (getActivity() != null) {
            // A new Timer is created for every top pull; its one task cancels it, so its thread
            // ends. The task runs on the timer's own thread, so the spinner is changed through
            // runOnUiThread. The second getActivity check covers a fragment detached during the
            // 2000 ms wait.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });

                    }
                }
            }, 2000);
        }
    }

    /**
     * Checks only whether the file exists at that path, so any file with the expected name counts
     * as downloaded.
     */
    final boolean isFilterDownload(String url) {
        if (url == null) {
            return false;
        }

        String name = FilterConfigs.getFileName(url);
        File file = new File(AppConstants.filterDownloadDir + "/" + name);

        return file.exists();
    }

    private void genDebugData(int count) {
        for (int i = 0; i < count; i++) {
        }
    }
}
