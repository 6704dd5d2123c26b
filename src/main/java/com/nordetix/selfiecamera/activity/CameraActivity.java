/*
 * Opens the camera in onResume and releases it in onPause. The preview starts from whichever comes
 * last, onResume or onSurfaceTextureAvailable. The shutter runs nextShot, whose JPEG arrives in
 * onPictureTaken; that fills the next empty pane of renderer, redraws the overlay, and either
 * schedules nextShot again or composes the collage. The shooting flag spans the whole run, and a
 * new layout, a pause or the end of composing clears it.
 */
package com.nordetix.selfiecamera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordetix.filter.opengl.camera.CameraPreview;
import com.nordetix.kyuyzb.R;
import com.nordetix.selfiecamera.AppConstants;
import com.nordetix.selfiecamera.ApplicationPreference;
import com.nordetix.selfiecamera.PhotoGridPage.NewCollagePhotoSelectActivity;
import com.nordetix.selfiecamera.analytics.CameraPageEvents;
import com.nordetix.selfiecamera.analytics.CameraPageFilterEvents;
import com.nordetix.selfiecamera.analytics.CameraPageMoreEvents;
import com.nordetix.selfiecamera.bean.CollageRenderer;
import com.nordetix.selfiecamera.bean.FilterManager;
import com.nordetix.selfiecamera.bean.ImageCache;
import com.nordetix.selfiecamera.bean.PhotoPane;
import com.nordetix.selfiecamera.bean.PhotoPaneRoot;
import com.nordetix.selfiecamera.fragment.RatioListFragment;
import com.nordetix.selfiecamera.fragment.RatioPaneCallback;

/**
 * The camera page, the app's start: the camera's preview in a frame of the chosen ratio or pane
 * layout, the ratio menu, and the shutter, which fills the layout's panes one shot after another
 * (the timer's spacing apart) with the current filter and hands the collage to the result page.
 */
public class CameraActivity extends BaseActivity implements RatioPaneCallback, View.OnClickListener,
        TextureView.SurfaceTextureListener, Camera.PictureCallback {
    /**
     * Null between onPause and onResume; the shutter checks it before a run starts.
     */
    private Camera camera;
    /**
     * Filled in onResume for the opened camera, then read in onPictureTaken for each shot's
     * rotation and front flag.
     */
    private Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private TextureView previewView;
    private View previewFrame;
    private ImageView paneLayoutView;
    private Fragment ratioMenu;
    /** Set for a plain ratio; a pane layout sets paneRoot instead. */
    private float ratio = 1.3333F;
    private PhotoPaneRoot paneRoot;
    private CollageRenderer renderer;
    /**
     * True from the shutter press until the collage is handed over or the run is dropped, so a
     * second press can't start a parallel run.
     */
    private boolean shooting;
    private final Handler handler = new Handler();
    /**
     * The activity is passed as the JPEG callback, so the compressed bytes arrive in
     * onPictureTaken.
     */
    private final Runnable nextShot = new Runnable() {
        @Override
        public void run() {
            camera.takePicture(null, null, CameraActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        previewFrame = findViewById(R.id.fl_preview_frame);
        paneLayoutView = (ImageView) findViewById(R.id.iv_pane_layout);
        previewView = (TextureView) findViewById(R.id.tv_camera_preview);
        previewView.setSurfaceTextureListener(this);
        findViewById(R.id.btn_grid).setOnClickListener(this);
        findViewById(R.id.btn_shutter).setOnClickListener(this);
        findViewById(R.id.btn_collage).setOnClickListener(this);
        findViewById(R.id.btn_filter_store).setOnClickListener(this);
        // Shows the default single-pane layout, so the frame height and overlay are set before any
        // camera opens.
        onRatioSelected(ratio);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the selfie camera: the front one when there is one
        int cameraId = 0;
        // Scans from the highest id down and stops at the first front camera, e.g. ids 0 (back)
        // and 1 (front) give 1. With no front camera the loop ends at id 0, and cameraInfo then
        // describes camera 0.
        for (int i = Camera.getNumberOfCameras() - 1; i >= 0; i--) {
            Camera.getCameraInfo(i, cameraInfo);
            cameraId = i;
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                break;
            }
        }
        camera = Camera.open(cameraId);
        boolean front = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        // A front sensor's angle is taken the other way round: a front sensor at 270 gives 90,
        // while a back one at 90 stays 90.
        camera.setDisplayOrientation(front ? (360 - cameraInfo.orientation) % 360 : cameraInfo.orientation);
        // If the texture isn't ready yet, onSurfaceTextureAvailable starts the preview later.
        if (previewView.isAvailable()) {
            startPreview(previewView.getSurfaceTexture());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending shot keeps it from running on a camera that is released and nulled
        // below.
        handler.removeCallbacks(nextShot);
        shooting = false;
        camera.release();
        camera = null;
    }

    private void startPreview(SurfaceTexture texture) {
        if (camera != null) {
            CameraPreview preview = new CameraPreview(camera);
            preview.setSurfaceTexture(texture);
            preview.attachTexture();
            preview.startPreview();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startPreview(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_grid:
                CameraPageEvents.grid();
                // The menu is created once, with the layout or ratio current at that moment, and
                // afterwards only shown again; onPageChanged with page 0 hides it.
                if (ratioMenu == null) {
                    ratioMenu = paneRoot != null ? RatioListFragment.newInstanceForPane(paneRoot) : RatioListFragment.newInstanceForRatio(ratio);
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_ratio_menu, ratioMenu).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().show(ratioMenu).commit();
                }
                break;
            case R.id.btn_shutter:
                // Allows one run at a time and only with an open camera; the first pane is shot at
                // once.
                if (!shooting && camera != null) {
                    shooting = true;
                    nextShot.run();
                }
                break;
            case R.id.btn_collage:
                startActivity(new Intent(this, NewCollagePhotoSelectActivity.class));
                break;
            case R.id.btn_filter_store:
                CameraPageFilterEvents.filterStore();
                startActivity(new Intent(this, FilterStoreActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        CameraPageEvents.back();
        super.onBackPressed();
    }

    @Override
    public void onRatioSelected(float ratio) {
        this.ratio = ratio;
        paneRoot = null;
        // a plain ratio is a layout of one pane
        showLayout(new PhotoPaneRoot(ratio, null, null, new PhotoPane(0F, 0F, 1F, 1F)));
    }

    @Override
    public void onPaneSelected(PhotoPaneRoot paneRoot) {
        this.paneRoot = paneRoot;
        showLayout(paneRoot);
    }

    private void showLayout(PhotoPaneRoot root) {
        // Any run in progress is dropped: the pending shot is removed, and a fresh renderer starts
        // with every pane empty.
        handler.removeCallbacks(nextShot);
        shooting = false;
        renderer = new CollageRenderer(root);
        ViewGroup.LayoutParams params = previewFrame.getLayoutParams();
        // The frame height is the full screen width times the layout's height/width ratio, e.g.
        // 1080 px × 1.3333 ≈ 1440 px.
        params.height = Math.round(getResources().getDisplayMetrics().widthPixels * root.getRatio());
        previewFrame.setLayoutParams(params);
        drawPanes();
    }

    /** The layout's panes over the preview: outlined, and veiled once shot. */
    private void drawPanes() {
        // The overlay has the frame's size, so pane fractions map straight to pixels, e.g. left
        // 0.5 at width 1080 is x 540.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = Math.round(width * renderer.getRatio());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(4);
        for (int i = 0; i < renderer.getPaneCount(); i++) {
            PhotoPane pane = renderer.getPane(i);
            RectF rect = new RectF(width * pane.getLeft(), height * pane.getTop(), width * pane.getRight(), height * pane.getBottom());
            paint.setStyle(Paint.Style.FILL);
            // A filled pane gets the fill colour and an empty one none; every pane then gets a
            // white outline 4 px wide.
            paint.setColor(renderer.getPaneData(pane) != null ? 0x990288D1 : Color.TRANSPARENT);
            canvas.drawRect(rect, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawRect(rect, paint);
        }
        paneLayoutView.setImageBitmap(bitmap);
    }

    @Override
    public void onTimerClicked() {
        // the spacing is read from ApplicationPreference at each shot
        CameraPageMoreEvents.delay();
    }

    @Override
    public void onPageChanged(int page) {
        if (page == 0 && ratioMenu != null) {
            getSupportFragmentManager().beginTransaction().hide(ratioMenu).commit();
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        PhotoPane pane = renderer.getEmptyPane();
        Camera.Size size = camera.getParameters().getPictureSize();
        int rotation = cameraInfo.orientation;
        // The JPEG goes in with the current filter, the pane's crop, the open camera's angle and
        // front flag, and an integer factor. The factor is the longest capture side over
        // AppConstants.IMAGE_SIZE, rounded down and at least 1, e.g. 4000 over 1000 gives 4.
        renderer.putPaneData(pane, FilterManager.getCurrentFilter(), cropFor(pane, size, rotation),
                Math.max(1, Math.max(size.width, size.height) / AppConstants.IMAGE_SIZE), rotation,
                cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT, true, data);
        drawPanes();
        // The preview stops after takePicture, so it is restarted before the next shot.
        camera.startPreview();
        // While panes are still empty, the next shot waits the timer spacing, which is read in
        // seconds.
        if (renderer.getEmptyPane() != null) {
            handler.postDelayed(nextShot, ApplicationPreference.getPhotoPanesSpaceTime() * 1000L);
        } else {
            composeCollage();
        }
    }

    /** The centre of the capture with the pane's shape, as fractions of the capture before turning upright. */
    private RectF cropFor(PhotoPane pane, Camera.Size size, int rotation) {
        // For a sensor turned 90 or 270 degrees, the upright width and height swap. The kept
        // fractions are worked out upright and then swapped back. Example: a 1600×1200 capture at
        // 90 is 1200×1600 upright. A square pane keeps all the width and 0.75 of the height, which
        // gives (0.125, 0, 0.875, 1), a 1200×1200 centre of the raw capture.
        boolean turned = rotation % 180 != 0;
        float width = turned ? size.height : size.width;
        float height = turned ? size.width : size.height;
        // Each keep fraction is what the pane's ratio allows with the other side in full, capped
        // at 1, so at most one of them is below 1.
        float keepWidth = Math.min(1F, height / pane.getRatio() / width);
        float keepHeight = Math.min(1F, width * pane.getRatio() / height);
        float keepX = turned ? keepHeight : keepWidth;
        float keepY = turned ? keepWidth : keepHeight;
        return new RectF((1 - keepX) / 2, (1 - keepY) / 2, (1 + keepX) / 2, (1 + keepY) / 2);
    }

    /** Composes the filled layout off the main thread, then opens the result page with it. */
    private void composeCollage() {
        // The worker keeps the filled renderer, while the field gets an empty one of the same
        // layout at once, so the overlay and the next run start from empty panes.
        final CollageRenderer filled = renderer;
        renderer = new CollageRenderer(filled.getRoot());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap collage = filled.composeFilteredBitmap(getApplicationContext());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // shooting stays true until here, so the shutter is ignored while the
                        // collage is composed.
                        shooting = false;
                        drawPanes();
                        // The result page reads the picture from ImageCache, not from the Intent.
                        ImageCache.setBitmap(collage);
                        // 1: from the camera (the collage page passes 0)
                        ImagePostProductionActivity.launch(CameraActivity.this, 1);
                    }
                });
            }
        }).start();
    }
}
