package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for Google Mobile Ads' banner AdView (the SDK is not served): a plain coloured box that
 * reads "Ad" and its unit id, sized by its AdSize; loadAd answers onAdLoaded (or onAdFailedToLoad for
 * a failing unit, see MobileAds) asynchronously on the main looper.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private final TextView label;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFFFFCC80);
        label = new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        label.setText("Ad");
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Can be set again in this stub, unlike the SDK, which throws if the unit id is set a second
     * time.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        label.setText("Ad " + adUnitId);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Nothing is fetched and no check is made here, unlike the SDK, which throws
     * IllegalStateException when the ad size or unit id is unset.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        MobileAds.answer(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (adListener == null) {
                    return;
                }
                if (MobileAds.isAdUnitFailing(adUnitId)) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                } else {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize != null) {
            float density = getResources().getDisplayMetrics().density;
            if (adSize.getWidth() > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        resolveSize((int) (adSize.getWidth() * density), widthMeasureSpec), MeasureSpec.EXACTLY);
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    resolveSize((int) (adSize.getHeight() * density), heightMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
