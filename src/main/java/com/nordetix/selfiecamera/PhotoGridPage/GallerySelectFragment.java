/*
 * Shows the device's photo albums as a one-column list, and each row holds the album's cover, name
 * and photo count. Albums come from the LocalPhotoManager singleton when the view is built, and
 * again whenever updateData is called. Tapping a row sends a GALLERY_SELECTED PageMessage carrying
 * that album through MessageDeliverHelper, so listeners elsewhere receive the selection.
 */
package com.nordetix.selfiecamera.PhotoGridPage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordetix.kyuyzb.R;
import com.nordetix.selfiecamera.PhotoGridPage.LocalPhoto.Album;
import com.nordetix.selfiecamera.PhotoGridPage.LocalPhoto.LocalPhotoManager;
import com.nordetix.selfiecamera.utils.PageMessage;
import com.nordetix.selfiecamera.utils.MessageDeliverHelper;

import java.util.ArrayList;
import java.util.List;

public class GallerySelectFragment extends Fragment {

    private View rootView;
    GalleryPickerAdapter galleryPickerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gallery_select, container, false);

        RecyclerView rcPhotoGallery = (RecyclerView) rootView.findViewById(R.id.rc_photo_gallery);
        // A GridLayoutManager with a span count of 1 lays the rows out like a vertical list.
        rcPhotoGallery.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        galleryPickerAdapter = new GalleryPickerAdapter(LocalPhotoManager.getInstance(getActivity()).getAlbum());
        rcPhotoGallery.setAdapter(galleryPickerAdapter);


        return rootView;
    }

    /**
     * Uses the adapter created in onCreateView, so a call before the view exists throws
     * NullPointerException.
     */
    public void updateData() {
        galleryPickerAdapter.updateData(LocalPhotoManager.getInstance(getActivity()).getAlbum());
    }

    class GalleryPickerAdapter extends RecyclerView.Adapter<GalleryPickerAdapter.GalleryPickerHodler> {
        /**
         * Replaced by the list passed in. The adapter reads it by position without copying, so
         * that list should change only together with a notify call.
         */
        List<Album> albumList = new ArrayList<>();

        public GalleryPickerAdapter(List<Album> albumList) {
            this.albumList = albumList;
        }

        public void updateData(List<Album> albumList) {
            this.albumList = albumList;
            // notifyDataSetChanged rebinds every row, since the new list may differ in size and
            // order.
            notifyDataSetChanged();
        }

        @Override
        public GalleryPickerHodler onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_photo_gallery, parent, false);
            return new GalleryPickerHodler(rootView);
        }

        @Override
        public void onBindViewHolder(GalleryPickerHodler holder, int position) {
            final Album album = albumList.get(position);
            ImageLoader.getInstance().displayImage("file://" + album.getCoverPath(), holder.picWall);
            holder.nameWall.setText(album.getName());
            // Concatenating with an empty string turns the count into text. An int passed to
            // setText would be read as a string resource id.
            holder.numberWall.setText("" + album.getPhotoNumber());
            holder.itemRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // album is final, so the listener captures this row's album. Rebinding a
                    // recycled holder replaces the listener.
                    MessageDeliverHelper.getInstance().sendMessage(new PageMessage(MessageDeliverHelper.MessageTag.GALLERY_SELECTED, album));
                }
            });
        }

        @Override
        public int getItemCount() {
            return albumList.size();
        }

        /**
         * Holds the row's views, looked up once per inflated row, so binding does not search the
         * layout again.
         */
        class GalleryPickerHodler extends RecyclerView.ViewHolder {
            ImageView picWall;
            TextView nameWall;
            TextView numberWall;
            RelativeLayout itemRootView;

            public GalleryPickerHodler(View itemView) {
                super(itemView);
                picWall = (ImageView) itemView.findViewById(R.id.iv_pic);
                nameWall = (TextView) itemView.findViewById(R.id.tv_name);
                numberWall = (TextView) itemView.findViewById(R.id.tv_numter);
                itemRootView = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            }
        }

    }
}
