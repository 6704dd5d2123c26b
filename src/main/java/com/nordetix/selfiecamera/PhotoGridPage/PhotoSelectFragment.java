/*
 * Shows the photos of one local album in a four-column RecyclerView and keeps the list of picked
 * photos, which PhotoSelectAdapter reads and changes. onCreateView loads the first album from
 * LocalPhotoManager, builds the adapter and registers a listener with MessageDeliverHelper.
 * Messages received there clear the selection or switch to another album, and onDestroy
 * unregisters the listener. The grid's top padding follows the height of the activity's header
 * while it is visible, and is applied as a DividerGridItemDecoration that setPaddingWithAnimation
 * replaces on every animation frame.
 */
package com.nordetix.selfiecamera.PhotoGridPage;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordetix.app.R;
import com.nordetix.selfiecamera.PhotoGridPage.LocalPhoto.Album;
import com.nordetix.selfiecamera.PhotoGridPage.LocalPhoto.LocalPhotoManager;
import com.nordetix.selfiecamera.PhotoGridPage.LocalPhoto.Photo;
import com.nordetix.selfiecamera.utils.DividerGridItemDecoration;
import com.nordetix.selfiecamera.utils.MessageDeliverHelper;
import com.nordetix.selfiecamera.utils.PageMessage;
import com.nordetix.selfiecamera.utils.MessageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of local photos from one album; the user picks up to 9, tracked in selectedPhotos, and the
 * adapter reads that list to draw selection marks.
 */
public class PhotoSelectFragment extends Fragment {

    /**
     * Stays null when there are no albums or the first one is null; updateData then does nothing.
     */
    Album currAlbum;
    private View rootView;
    RecyclerView photoWall;
    /**
     * Shared with the adapter, which adds and removes photos on taps and keeps it at 9 or fewer.
     */
    List<Photo> selectedPhotos = new ArrayList<>();
    /**
     * Assigned after setRecyclerViewPadding is called, but the padding work is posted to run
     * later, so the decoration still receives this value.
     */
    int itemInterval;
    /**
     * Null until the first padding pass; its null state marks that first pass, and afterwards it
     * supplies the current top padding as the start value.
     */
    DividerGridItemDecoration dividerGridItemDecoration;

    PhotoSelectAdapter photoSelectAdapter;

    private MessageListener onMessageListener = new MessageListener() {
        @Override
        public boolean onMessage(PageMessage message) {
            if(message.tag== MessageDeliverHelper.MessageTag.SELECTED_PIC_CLEAR){
                //清空所有已选择照片
                List<Photo> cleared = new ArrayList<>(selectedPhotos);
                selectedPhotos.clear();
                for(Photo photo:cleared){
                    photoSelectAdapter.updateItem(photo);
                }

            }else if(message.tag == MessageDeliverHelper.MessageTag.GALLERY_SELECTED){
                // This message carries the Album itself as its content, and its photos replace the
                // whole grid.
                currAlbum = (Album) message.content;
                photoSelectAdapter.updateData(currAlbum.getChildPhotoList());
            }
            return false;
        }
    };

    public PhotoSelectFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_navigation, container, false);

        // The first album is shown by default; with no albums the grid starts empty.
        List<Album> albumList = LocalPhotoManager.getInstance(getActivity()).getAlbum();
        List<Photo> photoList = new ArrayList();
        if (albumList.size() != 0) {
            currAlbum = albumList.get(0);
            if (currAlbum != null) {
                photoList = currAlbum.getChildPhotoList();
            }
        }

        photoSelectAdapter = new PhotoSelectAdapter(this, photoList);

        photoWall = (RecyclerView) rootView.findViewById(R.id.rc_edit_replace);
        // Four columns, matching the quarter-width cell height set by the adapter.
        photoWall.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        photoWall.setAdapter(photoSelectAdapter);
        ((SimpleItemAnimator) photoWall.getItemAnimator()).setSupportsChangeAnimations(false);//取消动画

        setRecyclerViewPadding();

        itemInterval = getResources().getDimensionPixelSize(R.dimen.divider_width);
        // Removed again in onDestroy, so messages stop reaching this fragment after it is
        // destroyed.
        MessageDeliverHelper.getInstance().addMessageListener(onMessageListener);

        return rootView;
    }

    /**
     * Albums are reloaded and matched by name, because the manager may return new objects; when no
     * name matches, the old album and its photo list are shown again.
     */
    public void updateData() {
        if (currAlbum != null) {
            List<Album> albumList = LocalPhotoManager.getInstance(getActivity()).getAlbum();
            for (Album a : albumList) {
                if (a.getName().equals(currAlbum.getName())) {
                    currAlbum = a;
                    break;
                }
            }
            photoSelectAdapter.updateData(currAlbum.getChildPhotoList());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageDeliverHelper.getInstance().removeMessageListener(onMessageListener);
    }

    /**
     * 为RecyclerView设置内边距。
     */
    public void setRecyclerViewPadding() {
        // Posting waits until after layout, when the header has a measured height; run earlier,
        // getHeight could return 0.
        photoWall.post(new Runnable() {//获取顶部栏高度
            @Override
            public void run() {
                if (getActivity() != null) {
                    View headerContainer = getActivity().findViewById(R.id.fl_header_container);

                    int srcPad = dividerGridItemDecoration == null ? 0 : dividerGridItemDecoration.getTopPadding();
                    // A hidden header gives a target padding of 0, so the grid moves up to the
                    // top.
                    int dstPad = headerContainer.getVisibility() == View.VISIBLE ? headerContainer.getHeight() : 0;

                    // The first pass has no decoration yet, so it starts from 0 and applies the
                    // padding at once with a duration of 0; later passes animate over 300 ms.
                    if (dividerGridItemDecoration == null)//第一次肯定无动画
                        setPaddingWithAnimation(srcPad, dstPad, 0);
                    else//以后添加
                        setPaddingWithAnimation(srcPad, dstPad, 300);
                }
            }
        });
    }

    /**
     * 设置内边距,以动画的形式设置内边距大小，
     *
     * @param srcPad src topbar pading
     * @param dstPad dst topbar pading
     */
    final void setPaddingWithAnimation(int srcPad, int dstPad, int duration) {
        if (getActivity() != null) {
            // E.g. going from 0 to 150 over 300 ms, each frame receives a value between the two,
            // and the last frame ends at 150.
            final ValueAnimator anim = ValueAnimator.ofInt(srcPad, dstPad);
            anim.setDuration(duration);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (getActivity() == null) {
                        anim.cancel();
                    }
                    int num = (int) animation.getAnimatedValue();

                    // 用item decoration实现顶部内边距
                    if (dividerGridItemDecoration != null) {
                        // The old decoration must be removed first, or the decorations would pile
                        // up and their offsets would add up.
                        photoWall.removeItemDecoration(dividerGridItemDecoration);
                    }
                    // Each frame builds a new decoration that carries the animated value and the
                    // divider size itemInterval.
                    dividerGridItemDecoration = new DividerGridItemDecoration(getActivity(), 0, num, 0, 0, itemInterval);
                    photoWall.addItemDecoration(dividerGridItemDecoration);

                }
            });
            anim.start();
        }
    }
}
