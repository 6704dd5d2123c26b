/*
 * Lets the user pick photos from local albums, previews every collage template that fits the
 * current photo count in a horizontal list, and on next renders the chosen template to one bitmap
 * and opens the post-production screen. Each selection change updates photoBMPMap, keyed by file
 * path, rebuilds collageImageList from it, and asks TemplateDataManager for the templates matching
 * that count. The adapter reads both to draw its previews. The message listener closes the album
 * picker when an album is chosen and refreshes both fragments when the photo set changes. Ads are
 * requested in onCreate and shown in onStart, and the banner is hidden in onStop.
 */
package com.nordetix.selfiecamera.PhotoGridPage;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetix.adlibrary.AdController;
import com.nordetix.adlibrary.NotRegistedException;
import com.nordetix.kyuyzb.R;
import com.nordetix.selfiecamera.HintFlagHelper;
import com.nordetix.selfiecamera.AdShowState;
import com.nordetix.selfiecamera.PhotoGridPage.Listeners.PhotoSelectListener;
import com.nordetix.selfiecamera.PhotoGridPage.LocalPhoto.Album;
import com.nordetix.selfiecamera.PhotoGridPage.LocalPhoto.Photo;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.CustomView.CollageCombineView;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.DataStruct.CollageImage;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.DataStruct.CollageViewDataSet;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.RCImageUtils;
import com.nordetix.selfiecamera.activity.BaseActivity;
import com.nordetix.selfiecamera.activity.ImagePostProductionActivity;
import com.nordetix.selfiecamera.analytics.CollagePageEvents;
import com.nordetix.selfiecamera.ad.AdCloseListener;
import com.nordetix.selfiecamera.ad.AdDialog;
import com.nordetix.selfiecamera.bean.ImageCache;
import com.nordetix.selfiecamera.utils.MessageDeliverHelper;
import com.nordetix.selfiecamera.utils.MessageDeliverHelper.MessageTag;
import com.nordetix.selfiecamera.utils.MessageListener;
import com.nordetix.selfiecamera.utils.PageMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 快速拼图控制器
 */
public class NewCollagePhotoSelectActivity extends BaseActivity implements View.OnClickListener, PhotoSelectListener {
    /**
     * Intent boolean extra read in onCreate; when it is absent, isComeFromGallery becomes false
     * even though the field starts as true.
     */
    public static final String OPEN_FROM_GALLERY = "open_from_gallery";
    TextView buttonGallerySelet;
    TemplateDataManager templateDataManager;
    int defaultFrameBorderWidth;
    TemplateAdapter templateAdapter;
    List<CollageImage> collageImageList = new ArrayList<>();
    /**
     * Decoded bitmaps of the selected photos keyed by file path; a repeated path replaces the
     * earlier bitmap, so each photo counts once.
     */
    HashMap<String, Bitmap> photoBMPMap = new HashMap<>();
    PhotoSelectFragment photoSelectFragment = new PhotoSelectFragment();
    GallerySelectFragment gallerySelectFragment = new GallerySelectFragment();
    boolean isComeFromGallery = true;
    /**
     * Stops a second ad dialog from stacking when onStart runs again before the first is closed;
     * only onCloseListener clears it.
     */
    boolean isShowingAD = false;
    private AdCloseListener onCloseListener = new AdCloseListener() {
        @Override
        public void onClose() {
            isShowingAD = false;
            // Requests location 3 again after closing, so a later onStart can find it ready.
            AdController.getController().requestAds(new int[]{3});
        }
    };
    MessageListener onMessageListener = new MessageListener() {
        @Override
        public boolean onMessage(PageMessage message) {
            if (message.tag == MessageTag.GALLERY_SELECTED) {
                hideGallerySeletionIfShow();
                Album album = (Album) message.content;
                buttonGallerySelet.setText(album.getName());
            } else if (message.tag == MessageTag.UPDATE_PHOTO_SET) {
                // Posted to the UI thread because updateData refreshes fragment views and the
                // message may come from whichever thread sent it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        photoSelectFragment.updateData();
                        gallerySelectFragment.updateData();
                    }
                });
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select);
        isComeFromGallery = getIntent().getBooleanExtra(OPEN_FROM_GALLERY, false);
        initView();
        templateDataManager = TemplateDataManager.getInstance();
        // Resets the template reference before any photo is chosen; onPhotoSelected later sets it
        // to the current photo count.
        templateDataManager.setSpecifiedTemplatesReference(-1);
        defaultFrameBorderWidth = getResources().getDimensionPixelSize(R.dimen.new_collage_frame_borer_default_width);
        MessageDeliverHelper.getInstance().addMessageListener(onMessageListener);
        // Next stays disabled until onPhotoSelected sees at least one photo.
        setNextButtonEnable(false);
        // Requests the location 8 banner that onStart places into ll_bottom.
        AdController.getController().requestAds(new int[]{8});
    }

    @Override
    public void onPhotoSelected(Photo photo, boolean isSelected) {
        String imagePath = photo.getPath();
        // Any selection change closes the album picker if it is open.
        hideGallerySeletionIfShow();
        if (isSelected) {
            photoBMPMap.put(imagePath, loadBitmap(photo));
        } else {
            photoBMPMap.remove(imagePath);
        }
        // Rebuilt from the map on every change, so the list order follows HashMap iteration rather
        // than the order photos were tapped.
        collageImageList = createCollageImageList(photoBMPMap);
        // Narrows the templates to those for this photo count; the adapter's item count and
        // bindings read this same reference.
        templateDataManager.setSpecifiedTemplatesReference(collageImageList.size());
        // From the gallery the header stays hidden with one photo and appears at two: picking a
        // second photo logs the collage event and shows it, while dropping back to one hides it
        // again and may show the hint, which appears only once because the flag is then cleared.
        if (isComeFromGallery) {
            if (collageImageList.size() == 2) {
                CollagePageEvents.collageFunction();
                setHeaderAreaVisibel(true);
            }
            if (collageImageList.size() == 1) {
                setHeaderAreaVisibel(false);
                if (HintFlagHelper.isSelectPhotoHintEnabled()) {
                    Toast.makeText(this, R.string.str_select_photo_hint, Toast.LENGTH_SHORT).show();
                    HintFlagHelper.setSelectPhotoHintEnabled(false);
                }
            }
        }
        setTemplateAreaVisibel(!collageImageList.isEmpty());
        setNextButtonEnable(!collageImageList.isEmpty());
        // Reset to the first template because the template list changed with the count and the old
        // index may point past its end.
        templateAdapter.setCurrSelectedIndex(0);
        templateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The button's selected state records whether the album picker is shown;
        // hideGallerySeletionIfShow reads and clears the same flag.
        if (id == R.id.tv_folder_select) {
            CollagePageEvents.allPhotos();
            if (v.isSelected()) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.anim_gallery_picker_hide).hide(gallerySelectFragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.anim_gallery_picker_show, 0).show(gallerySelectFragment).commit();
            }
            v.setSelected(!v.isSelected());
        } else if (id == R.id.iv_delete) {
            // The close icon goes through the same staged back handling as the system back key.
            onBackPressed();
        } else if (id == R.id.ib_next) {
            if (isComeFromGallery) {
                CollagePageEvents.galleryNext();
            } else {
                CollagePageEvents.collageNext();
            }
            templateAdapter.getVisibleView();
            // The render runs after a view post and then on a worker thread, so the waiting dialog
            // shown just below is up before any result arrives; the callback closes it and opens
            // the editor.
            genCollageImage(new Runnable() {
                @Override
                public void run() {
                    dismissWaitingDialog();
                    ImagePostProductionActivity.launch(NewCollagePhotoSelectActivity.this, 0);
                }
            });
            showWaitingDialog();
        }
    }

    private void genCollageImage(final Runnable runnable) {
        // A separate combine view from the layout is given the same images, template and border as
        // the selected preview and rendered to produce the output.
        final CollageCombineView ccv = (CollageCombineView) findViewById(R.id.cc_collage_tmpview);
        int selectedTemplateIndex = templateAdapter.getCurrSelectedIndex();
        List<CollageViewDataSet> collageViewDataSet = templateDataManager.getSpecifiedTemplatesReference();
        //processing empty collageViewDataSet condition
        if (collageViewDataSet.size() > selectedTemplateIndex) {
            CollageViewDataSet dataSet = collageViewDataSet.get(selectedTemplateIndex);
            ccv.getViewController().setCollageImageList(collageImageList);
            ccv.getViewController().setCollageViewDataSet(dataSet);
            ccv.getViewController().setBorderWidth(defaultFrameBorderWidth);
            // Posted so the view has had a layout pass with its new data before getSavePhoto runs.
            ccv.post(new Runnable() {
                @Override
                public void run() {
                    // Decoding or rendering runs on a new thread so the UI thread stays free to
                    // show the waiting dialog.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap;
                            // A single photo opened from the gallery skips template rendering and
                            // is decoded straight from its file within 1080 by 1080 bounds.
                            if (isComeFromGallery && collageImageList.size() == 1) {
                                bitmap = RCImageUtils.decodeSampledBitmapFromFile(collageImageList.get(0).getImagePath(), 1080, 1080);
                            } else {
                                bitmap = ccv.getViewController().getSavePhoto();
                            }
                            // A null bitmap only closes the dialog, so the user stays on this
                            // page and the next activity does not start.
                            if (bitmap != null) {
                                // The same bitmap is stored as both the full image and the preview
                                // before the callback launches the editor.
                                ImageCache.setTag(null, 2);
                                ImageCache.setBitmap(bitmap);
                                ImageCache.setPreviewBitmap(bitmap);
                                runOnUiThread(runnable);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissWaitingDialog();
                                    }
                                });
                            }
                        }
                    }).start();
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shows the location 3 ad dialog only when it is loaded and no dialog from this activity
        // is already open.
        if (!isShowingAD && isLoadedAD(3)) {
            isShowingAD = true;
            AdDialog adDialog = new AdDialog(this);
            adDialog.setLocation(3).setCloseListener(onCloseListener).show();
            AdShowState.setState(false);
        }
        try {
            // Places the location 8 banner into ll_bottom each time the activity becomes visible;
            // onStop hides it, and an unregistered controller only logs the exception.
            AdController.getController().showAd(8, (ViewGroup) findViewById(R.id.ll_bottom));
        } catch (NotRegistedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdController.getController().hideAd(8);
    }

    /**
     * Reports whether the ad at the given location is ready, treating an unregistered controller
     * as not ready.
     */
    public boolean isLoadedAD(int location) {
        try {
            return AdController.getController().isAdReady(location);
        } catch (NotRegistedException e) {

        }
        return false;
    }

    /**
     * Creates a fresh list pairing each path with its bitmap; an empty map gives an empty list.
     */
    private List<CollageImage> createCollageImageList(HashMap<String, Bitmap> photoBMPMap) {
        List<CollageImage> collageImageList = new ArrayList<>();
        for (String imagePath : photoBMPMap.keySet()) {
            collageImageList.add(new CollageImage(imagePath, photoBMPMap.get(imagePath)));
        }
        return collageImageList;
    }

    /**
     * Decodes within a square bound equal to the screen width, so on a 1080-pixel-wide screen the
     * target is 1080 by 1080.
     */
    private Bitmap loadBitmap(Photo photo) {
        DisplayMetrics dim = CommonUtil.getDisplayMetrics(this);
        int targetWidth = dim.widthPixels;
        int targetHeight = targetWidth;
        return RCImageUtils.decodeSampledBitmapFromFile(photo, targetWidth, targetHeight);
    }

    /**
     * Back works in stages: first it closes an open album picker, then it clears a non-empty
     * selection and tells other pages through SELECTED_PIC_CLEAR, and only with nothing selected
     * does it leave the activity.
     */
    @Override
    public void onBackPressed() {
        if (!hideGallerySeletionIfShow()) {
            if (collageImageList.size() > 0) {
                clearSelectionInfo();
                setTemplateAreaVisibel(false);
                setNextButtonEnable(false);
                if (isComeFromGallery) {
                    setHeaderAreaVisibel(false);
                }
                MessageDeliverHelper.getInstance().sendMessage(new PageMessage(MessageTag.SELECTED_PIC_CLEAR, null));
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removed here so the singleton helper stops delivering messages to a destroyed activity.
        MessageDeliverHelper.getInstance().removeMessageListener(onMessageListener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session timing, paired with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void startPostProductionActivity(Uri uri) {
        Intent intent = new Intent(this, ImagePostProductionActivity.class);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(intent);
    }

    /**
     * Returns true when it closed the picker, which lets onBackPressed consume the press; unlike
     * the folder button it hides without an animation.
     */
    final boolean hideGallerySeletionIfShow() {
        if (buttonGallerySelet.isSelected()) {
            getSupportFragmentManager().beginTransaction().hide(gallerySelectFragment).commit();
            buttonGallerySelet.setSelected(false);
            return true;
        }
        return false;
    }

    private void initView() {
        final RecyclerView rlayoutList = (RecyclerView) findViewById(R.id.rl_layout_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlayoutList.setLayoutManager(linearLayoutManager);
        // Created in a post so the list's measured height is known and each preview can be sized
        // from it; until this runs, templateAdapter is null.
        rlayoutList.post(new Runnable() {
            @Override
            public void run() {
                templateAdapter = new TemplateAdapter(NewCollagePhotoSelectActivity.this, rlayoutList.getHeight());
                rlayoutList.setAdapter(templateAdapter);
            }
        });
        buttonGallerySelet = (TextView) findViewById(R.id.tv_folder_select);
        buttonGallerySelet.setText(R.string.str_gallery);
        findViewById(R.id.iv_delete).setOnClickListener(this);
        findViewById(R.id.tv_folder_select).setOnClickListener(this);
        findViewById(R.id.ib_next).setOnClickListener(this);
        // Both fragments are added in one transaction, and the album picker starts hidden to match
        // the button's unselected state.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_container, photoSelectFragment);
        ft.add(R.id.fl_gallery_container, gallerySelectFragment);
        ft.hide(gallerySelectFragment);
        ft.commit();
        // From the gallery, the header stays hidden until two photos are chosen.
        if (isComeFromGallery) findViewById(R.id.fl_header_container).setVisibility(View.INVISIBLE);

    }

    private void clearSelectionInfo() {
        collageImageList.clear();
        photoBMPMap.clear();
    }

    private void setHeaderAreaVisibel(boolean visible) {
        findViewById(R.id.fl_header_container).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        // Asks the photo fragment to recompute its list padding after the header's visibility
        // changes.
        photoSelectFragment.setRecyclerViewPadding();
    }

    private void setTemplateAreaVisibel(boolean visible) {
        findViewById(R.id.rl_layout_list).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        // The template list and the hint always take opposite visibility.
        findViewById(R.id.tv_hint).setVisibility(!visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setNextButtonEnable(boolean enabled) {
        ImageButton ibNext = (ImageButton) findViewById(R.id.ib_next);
        if (enabled) {
            ibNext.setBackgroundResource(R.drawable.icon_next_able);
            // Clickability changes together with the drawable, so a disabled next button ignores
            // taps.
            ibNext.setClickable(true);
        } else {
            ibNext.setBackgroundResource(R.drawable.icon_next_disable);
            ibNext.setClickable(false);
        }
    }

    private Dialog mWaitingDialog;


    @Override
    public void showWaitingDialog() {
        // The dialog is built once and reused. It cannot be cancelled, so back cannot close it
        // while rendering, and its custom layout is set after the first show so it replaces the
        // view the progress dialog installs when created.
        if (mWaitingDialog == null) {
            ProgressDialog progressDialog = new ProgressDialog(this, R.style.Theme_Dialog_Transparent);
            progressDialog.setCancelable(false);
            mWaitingDialog = progressDialog;
            mWaitingDialog.show();
            mWaitingDialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_waiting, null));
        }
        mWaitingDialog.show();
    }

    @Override
    public void dismissWaitingDialog() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    /**
     * Shows one preview per template for the current photo count, each drawn from the activity's
     * shared collageImageList, and tracks which one is selected for genCollageImage.
     */
    class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateHolder> {
        final NewCollagePhotoSelectActivity activity;
        private RelativeLayout.LayoutParams layoutParams;
        /**
         * Index into the template reference; onPhotoSelected resets it to 0.
         */
        int currSelectedIndex = 0;
        /**
         * Combine view of the most recently bound holder, not necessarily the selected one.
         */
        private CollageCombineView visibleView;

        public TemplateAdapter(NewCollagePhotoSelectActivity activity, int width) {
            this.activity = activity;
            // The given size is used for both dimensions, giving square params; initView passes
            // the list height.
            layoutParams = new RelativeLayout.LayoutParams(width, width);
        }

        public int getCurrSelectedIndex() {
            return currSelectedIndex;
        }

        public void setCurrSelectedIndex(int currSelectedIndex) {
            this.currSelectedIndex = currSelectedIndex;
        }

        public CollageCombineView getVisibleView() {
            return visibleView;
        }

        @Override
        public TemplateAdapter.TemplateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()
            ).inflate(R.layout.item_template_preview, parent, false);
            return new TemplateHolder(this, itemView);
        }

        @Override
        public void onBindViewHolder(final TemplateHolder holder, final int position) {
            CollageViewDataSet dataSet = activity.templateDataManager.getSpecifiedTemplatesReference().get(position);
            holder.collageCombineView.getViewController().setCollageImageList(activity.collageImageList);
            holder.collageCombineView.getViewController().setCollageViewDataSet(dataSet);
            holder.collageCombineView.getViewController().setBorderWidth(defaultFrameBorderWidth);
            // Only the selected preview gets the border drawable; the others are set to
            // transparent because holders are recycled.
            if (position == currSelectedIndex) {
                holder.collageCombineView.setBackgroundResource(R.drawable.icon_template_item_boder);
            } else {
                holder.collageCombineView.setBackgroundColor(Color.TRANSPARENT);
            }
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebinds both the old and new positions so the border moves; for example,
                    // tapping the third preview with two photos logs (2, 3).
                    notifyItemChanged(currSelectedIndex);
                    currSelectedIndex = position;
                    notifyItemChanged(position);
                    CollagePageEvents.collage(activity.collageImageList.size(), position + 1);
                }
            });
            visibleView = holder.collageCombineView;
        }

        @Override
        public int getItemCount() {
            // The item count follows the template reference, which onPhotoSelected changes with
            // each selection.
            return activity.templateDataManager.getSpecifiedTemplatesReference().size();
        }

        class TemplateHolder extends RecyclerView.ViewHolder {
            /**
             * The root takes every touch, so a tap on a preview reaches rootView's click listener
             * instead of the collage view.
             */
            NoClickView rootView;
            CollageCombineView collageCombineView;
            final TemplateAdapter adapter;

            public TemplateHolder(TemplateAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;
                rootView = (NoClickView) itemView.findViewById(R.id.nc_root_view);
                collageCombineView = (CollageCombineView) itemView.findViewById(R.id.ccv_collage_view);
            }
        }
    }
}
