/*
 * Builds the view for an app-install native ad. It inflates a NativeAppInstallAdView wrapper,
 * inflates the chosen layout inside it, binds the headline, media, body, rating, icon and call to
 * action to views found by id, and registers those views with the wrapper. The layout must contain
 * the headline, media, rating, icon and call-to-action ids; only the body view may be absent.
 * destroyView releases the ad.
 */
package com.nordetix.adlibrary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

class AppInstallAdHolder extends NativeAdHolder {
    private final NativeAppInstallAd appInstallAd;
    private final int layoutRes;

    public AppInstallAdHolder(AdmobNativeAd owner, NativeAppInstallAd appInstallAd, int size) {
        super(owner);
        this.appInstallAd = appInstallAd;
        // The owner's nonzero layout wins; otherwise size 1 picks the medium rectangle layout and
        // any other size the banner layout.
        if (owner.layoutRes != 0) {
            layoutRes = owner.layoutRes;
        } else {
            layoutRes = size == 1 ? R.layout.layout_admob_native_medium_rectangle : R.layout.layout_admob_native_banner;
        }
    }

    @Override
    protected View createViewWithLayout(ViewGroup parent, int layoutRes) {
        LayoutInflater inflater = LayoutInflater.from(AdRegistry.getInstance().getContext());
        NativeAppInstallAdView view = (NativeAppInstallAdView) inflater.inflate(R.layout.layout_native_app_install_adview, parent, false);
        // Inflates the parameter, not the field, so show(parent, layout) can override the layout
        // chosen in the constructor.
        View adView = inflater.inflate(layoutRes, parent, false);
        view.addView(adView);

        CharSequence headline = appInstallAd.getHeadline();
        NativeAd.Image icon = appInstallAd.getIcon();
        TextView headlineView = (TextView) view.findViewById(R.id.admob_ad_headline);

        MediaView mediaView = (MediaView) view.findViewById(R.id.admob_ad_media);
        // The media view is resized later, from its measured width, on the view's own message
        // queue.
        owner.sizeMediaView(mediaView);

        Double starRating = appInstallAd.getStarRating();
        CharSequence callToAction = appInstallAd.getCallToAction();

        CharSequence body = appInstallAd.getBody();

        TextView bodyView = (TextView) view.findViewById(R.id.admob_ad_body);
        if (bodyView != null) {
            bodyView.setText(body);
            view.setBodyView(bodyView);
        }

        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.admob_ad_rating);
        // An ad may carry no star rating; the bar then keeps its empty default.
        if (starRating != null) {
            ratingBar.setRating(starRating.floatValue());
        }

        ImageView iconView = ((ImageView) view.findViewById(R.id.admob_ad_icon));
        if (icon != null) {
            iconView.setImageDrawable(icon.getDrawable());
        } else {
            // With no icon, the view is collapsed rather than left blank.
            iconView.setVisibility(View.GONE);
        }

        TextView callToActionView = (TextView) view.findViewById(R.id.admob_ad_calltoaction);
        callToActionView.setText(callToAction);

        headlineView.setText(headline);


        view.setHeadlineView(headlineView);
        view.setMediaView(mediaView);

        view.setStarRatingView(ratingBar);
        view.setCallToActionView(callToActionView);
        view.setIconView(iconView);
        // setNativeAd comes after every asset view is registered, so the wrapper knows all of them
        // when it binds the ad.
        view.setNativeAd(appInstallAd);



        return view;
    }

    @Override
    protected View createView(ViewGroup parent) {
        // Uses the layout fixed in the constructor.
        return createViewWithLayout(parent, layoutRes);
    }

    @Override
    protected void destroyView(View view) {
        NativeAppInstallAdView nativeAppInstallAdView = (NativeAppInstallAdView) view;
        // detach the media view of video ads before destroying
        if (appInstallAd.getVideoController().hasVideoContent()) {
            nativeAppInstallAdView.setMediaView(null);
            nativeAppInstallAdView.setNativeAd(appInstallAd);
        }
        appInstallAd.destroy();
    }
}
