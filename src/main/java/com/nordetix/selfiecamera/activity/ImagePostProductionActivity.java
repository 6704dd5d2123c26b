/*
 * Builds its view in code from the bitmap left in ImageCache. Callers store the picture there
 * first, then call launch with a code for where they came from.
 */
package com.nordetix.selfiecamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.nordetix.selfiecamera.bean.ImageCache;

/**
 * Shows the picture handed over in ImageCache (e.g. a finished collage).
 */
public class ImagePostProductionActivity extends BaseActivity {
    public static final String EXTRA_FROM = "from";

    public static void launch(Activity activity, int from) {
        Intent intent = new Intent(activity, ImagePostProductionActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        // FIT_CENTER shows the whole picture scaled to fit and centred, keeping its proportions.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(ImageCache.getBitmap());
        setContentView(imageView);
    }
}
