/*
 * Shows up to MAX_NUM remote images as pages of a ViewPager, with one indicator dot per shown
 * image. The constructors inflate the layout and create all MAX_NUM page ImageViews once, and the
 * adapter reuses those same views. setShowImage stores the URL list, loads images into the first
 * views and rebuilds the dots. Page selection moves the highlighted dot. The adapter's page count
 * is derived from both itemList and photos, so those two lists are the shared state behind every
 * page change.
 */
package com.nordetix.selfiecamera.FilterStorePage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordetix.kyuyzb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Carousel of at most MAX_NUM image pages with a dot indicator. It auto-advances while it is
 * attached to a window.
 */
public class PagerCombinedView extends FrameLayout {

    private View rootView;
    List<ImageView> itemList = new ArrayList<>();
    List<String> photos = new ArrayList<>();
    private List<ImageView> dotList = new ArrayList<>();

    ViewPager viewPager;
    private Timer timer;
    private final int MAX_NUM = 3;

    public PagerCombinedView(Context context) {
        super(context);
        addView(onCreateView(context));
    }

    public PagerCombinedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(onCreateView(context));
    }

    public PagerCombinedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(onCreateView(context));
    }

    /**
     * photos is assigned before bindData so that the adapter, notified inside bindData, already
     * counts the new list. For example, 5 URLs give 3 loaded views, 3 pages and 3 dots, while 1
     * URL gives 1 page and a hidden dot row.
     */
    public void setShowImage(List<String> photoList) {
        photos = photoList;
        bindData(photoList);
        int dotCount = Math.min(MAX_NUM, photoList.size());
        initDotView(dotCount);
    }


    /**
     * Inflating with a null parent returns the layout's root detached, and each constructor then
     * adds it to this FrameLayout itself.
     */
    private View onCreateView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.pager_combined_view, null);
        initView(context, rootView);
        return rootView;
    }


    private View.OnClickListener pagerviewItemClickListener;

    /**
     * The listener is applied to all MAX_NUM views, including those not currently shown as pages.
     * Calling this again replaces the previous listener. It works any time after construction,
     * because the views already exist by then.
     */
    public void setPagerviewItemClickListener(View.OnClickListener clickListener) {
        pagerviewItemClickListener = clickListener;
        for (ImageView imageView : itemList) {
            imageView.setOnClickListener(pagerviewItemClickListener);
        }
    }

    private void initView(Context context, View rootView) {

        // Each tag is the view's starting index 0..MAX_NUM-1, and click listeners read it with
        // getTag() to find which item was tapped.
        for (int i = 0; i < MAX_NUM; i++) {
            itemList.add(getImageView(context));
        }
        for (int i = 0; i < itemList.size(); i++) {
            itemList.get(i).setTag(i);
        }

        viewPager = (ViewPager) rootView.findViewById(R.id.vp_promotion);
        // The adapter is attached before any data exists, so the pager starts with zero pages,
        // since photos is empty.
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(onPageChangeListener);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new Timer is created on every attach, and the matching detach cancels it.
        loopRollViewPager();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
    }


    private void bindData(List<String> data) {
        // Only the first min(MAX_NUM, size) views receive an image, in list order. For example, 5
        // URLs load URLs 0..2 into views 0..2.
        int min = Math.min(MAX_NUM, data.size());

        //配置itemList中可见的imageView
        for (int i = 0; i < min; i++) {

            ImageView imageView = itemList.get(i);
            String url = data.get(i);
            ImageLoader.getInstance().displayImage(url, imageView);
        }
        //当前数据变化，得通知adapter 更新
        pagerAdapter.notifyDataSetChanged();

    }


    /**
     * The view at position is removed from itemList and later views shift down one place, while
     * their tags keep the index set in initView. The page count then drops by one if itemList
     * becomes the smaller list.
     */
    public void delete(int position) {
        itemList.remove(position);
        pagerAdapter.notifyDataSetChanged();
    }


    private PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            // An empty photo list gives zero pages, so the pager shows nothing. A deleted item view
            // takes its page away.
            return Math.min(itemList.size(), photos.size());
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough here.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are only detached from the pager, never discarded, so the same ImageView comes
            // back when the page is instantiated again.
            container.removeView(itemList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(itemList.get(position));
            return itemList.get(position);
        }
    };


    private ImageView getImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }


    private ImageView getDotImageView(Context context) {
        ImageView imageView = new ImageView(context);
        context.getResources().getDimensionPixelSize(R.dimen.interval_dot_index);
        // Each dot has weight 1, so the dots share the container's space equally.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        return imageView;
    }

    /**
     * Every dot is reset to unselected, then the one at position is selected, and position must be
     * below dotList.size(). With exactly one dot, that dot is also made invisible.
     */
    final void highlightDot(int position) {
        for (ImageView dot : dotList) {
            dot.setImageResource(R.drawable.icon_unselect_dot);
        }

        if (dotList.size() != 0) {
            dotList.get(position).setImageResource(R.drawable.icon_select_dot);
        }

        if (dotList.size() == 1) {
            dotList.get(0).setVisibility(INVISIBLE);
        }
    }

    private void initDotView(int count) {

        // dotList and the container are refilled with count new dots on each call.
        dotList.clear();
        for (int i = 0; i < count; i++) {
            dotList.add(getDotImageView(getContext()));
        }
        LinearLayout container = (LinearLayout) rootView.findViewById(R.id.ll_dot_container);
        container.removeAllViews();
        for (int i = 0; i < count; i++) {
            container.addView(dotList.get(i));
        }
        // With 0 or 1 image, there is nothing to page between, so the dot row is hidden.
        if (count < 2) {
            container.setVisibility(INVISIBLE);
        } else {
            container.setVisibility(VISIBLE);
        }
        highlightDot(0);
    }


    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The page index is used directly as the dot index, because both are counted from the
            // same min(MAX_NUM, photos.size()).
            highlightDot(position);
        }

    };


    /**
     * 循环轮放
     */
    private void loopRollViewPager() {
        // The first tick fires 4000 ms after attaching and then every 4000 ms. The timer runs on
        // its own thread, so the page change is posted to the view's UI thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        // This wraps around at the end. With 3 pages and current page 2, item
                        // becomes 3, which is at least 3, so the pager returns to page 0. With 0
                        // pages, item 1 also resets to 0.
                        int item = viewPager.getCurrentItem() + 1;
                        if (item >= pagerAdapter.getCount()) {
                            item = 0;
                        }
                        viewPager.setCurrentItem(item, true);
                    }
                });
            }
        }, 4000, 4000);
    }



}
