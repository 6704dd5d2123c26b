/*
 * Shows a list of Photo items as a four-column grid of equal-height cells, and lets taps add a
 * photo to or remove it from the owning PhotoSelectFragment's selectedPhotos, with at most 9
 * photos selected. The fragment builds the adapter, swaps whole lists through updateData and
 * redraws single photos through updateItem. Every bind reads selectedPhotos to show or hide the
 * mark, so that list is the state both classes share. A selection change is reported to the
 * fragment's activity when it implements PhotoSelectListener, and an addition also goes to the
 * photoSelectListener field when that is set.
 */
package com.nordetix.selfiecamera.PhotoGridPage;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordetix.app.R;
import com.nordetix.selfiecamera.PhotoGridPage.Listeners.PhotoSelectListener;
import com.nordetix.selfiecamera.PhotoGridPage.LocalPhoto.Photo;

import java.io.File;
import java.util.List;

/**
 * Binds photos to square cells four per row and toggles their membership in the fragment's
 * selectedPhotos.
 */
class PhotoSelectAdapter extends RecyclerView.Adapter<PhotoSelectAdapter.PhotoSelectHodler> {

    /**
     * Read on every bind and tap, both for selectedPhotos and for the current activity.
     */
    final PhotoSelectFragment fragment;
    List<Photo> photoList;
    /**
     * Built once and shared by every cell; its height is a quarter of the screen width, so with
     * four columns spanning the screen the cells come out about square, e.g. 1080 px wide gives
     * 270 px high cells.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Optional extra listener; the click handler calls it only when a photo is added.
     */
    PhotoSelectListener photoSelectListener;

    public PhotoSelectAdapter(PhotoSelectFragment fragment, List photoList) {
        this.fragment = fragment;
        this.photoList = photoList;
        //创建grideiew布局
        int width = CommonUtil.getDisplayMetrics(fragment.getActivity()).widthPixels / 4;//四个一行

        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);

    }

    /**
     * Swaps the list reference and redraws every cell, so positions captured by earlier click
     * handlers are rebound too.
     */
    public void updateData(List<Photo> data) {
        this.photoList = data;
        this.notifyDataSetChanged();
    }

    public void updateItem(Photo item) {
        // The position comes from indexOf, so Photo's equals decides which cell is redrawn.
        notifyItemChanged(photoList.indexOf(item));
    }

    @Override
    public PhotoSelectHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_photo_select_navigation, parent, false);
        // Replaces the inflated layout params with the shared quarter-width height.
        view.setLayoutParams(layoutParams);
        return new PhotoSelectHodler(this, view);
    }

    @Override
    public void onBindViewHolder(PhotoSelectHodler holder, final int position) {

        final Photo photo = photoList.get(position);
        Log.e("devlog1", "photo preview: " + photo.getPath());

        // The ImageView tag holds the photo it last showed; when the same photo is bound again, as
        // after a tap's notifyItemChanged, the image is not reloaded and only the mark changes.
        boolean needSetImage = true;
        Object tagObj = holder.photoWall.getTag();
        if (tagObj != null) {
            if (tagObj.equals(photo)) {
                needSetImage = false;
            }
        }
        if (needSetImage) {
            ImageLoader.getInstance().displayImage("file://" + photo.getPath(), holder.photoWall);
        }

        if (fragment.selectedPhotos.contains(photo)) {
            holder.selectMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectMark.setVisibility(View.INVISIBLE);
        }

        // Set after the comparison, so the next bind of this holder compares against this photo.
        holder.photoWall.setTag(photo);

        holder.photoWall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a photo whose file no longer exists do nothing, not even a redraw.
                if (!new File(photo.getPath()).exists()) {//文件是否存在
                    return;
                }
                if (fragment.selectedPhotos.contains(photo)) {
                    fragment.selectedPhotos.remove(photo);

                    if (fragment.getActivity() instanceof PhotoSelectListener) {
                        ((PhotoSelectListener) fragment.getActivity()).onPhotoSelected(photoList.get(position), false);
                    }

                } else {
                    // Adding is refused once 9 photos are selected; the tap only logs and then
                    // redraws the unchanged cell.
                    if (fragment.selectedPhotos.size() < 9) {
                        fragment.selectedPhotos.add(photo);

                        if (fragment.getActivity() instanceof PhotoSelectListener) {
                            ((PhotoSelectListener) fragment.getActivity()).onPhotoSelected(photoList.get(position), true);
                        }
                        if (photoSelectListener != null) {
                            photoSelectListener.onPhotoSelected(photoList.get(position), true);
                        }

                    } else {
                        Log.e("devlog", "图片选择最多9张");
                    }

                }
                // Redraws just this cell so its selection mark matches selectedPhotos.
                notifyItemChanged(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return photoList.size();
    }


    /**
     * Holds the views of one cell, looked up once by id when the cell is inflated.
     */
    class PhotoSelectHodler extends RecyclerView.ViewHolder {
        final PhotoSelectAdapter adapter;

        ImageView photoWall;
        RelativeLayout selectMark;
        RelativeLayout rootView;

        public PhotoSelectHodler(PhotoSelectAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;

            photoWall = (ImageView) itemView.findViewById(R.id.iv_edit_photo);
            selectMark = (RelativeLayout) itemView.findViewById(R.id.fl_select_flag);
            rootView = (RelativeLayout) itemView.findViewById(R.id.rl_root_view);
        }

    }


}
