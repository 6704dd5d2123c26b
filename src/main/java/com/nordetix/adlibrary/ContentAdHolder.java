/*
 * Builds the view for a content-format native ad the same way as the app-install holder: a wrapper
 * with the chosen layout inside, then the headline, media, body, logo and call to action bound and
 * registered. The rating bar is always hidden and never registered, and the ad's logo fills the
 * icon slot. destroyView detaches video media before it destroys the ad.
 */
package com.nordetix.adlibrary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

class ContentAdHolder extends NativeAdHolder {
    private final NativeContentAd contentAd;
    private final int layoutRes;

    public ContentAdHolder(AdmobNativeAd owner, NativeContentAd contentAd, int size) {
        super(owner);
        this.contentAd = contentAd;
        // The owner's nonzero layout wins; otherwise size 1 picks the medium rectangle layout and
        // any other size the banner layout.
        if (owner.layoutRes != 0) {
            layoutRes = owner.layoutRes;
        } else {
            layoutRes =
                    size == 1 ? R.layout.layout_admob_native_medium_rectangle : R.layout.layout_admob_native_banner;
        }
    }

    @Override
    protected View createViewWithLayout(ViewGroup parent, int layoutRes) {
        LayoutInflater inflater = LayoutInflater.from(AdRegistry.getInstance().getContext());
        NativeContentAdView view = (NativeContentAdView) inflater.inflate(R.layout.layout_native_content_adview, parent, false);
        // Inflates the layout argument rather than the field, so callers of show(parent, layout)
        // choose the layout.
        View adView = inflater.inflate(layoutRes, parent, false);
        view.addView(adView);

        CharSequence headline = contentAd.getHeadline();
        TextView headlineView = (TextView) view.findViewById(R.id.admob_ad_headline);

        MediaView mediaView = (MediaView) view.findViewById(R.id.admob_ad_media);
        owner.sizeMediaView(mediaView);

        CharSequence callToAction = contentAd.getCallToAction();

        CharSequence body = contentAd.getBody();

        TextView bodyView = (TextView) view.findViewById(R.id.admob_ad_body);
        if (bodyView != null) {
            bodyView.setText(body);
            view.setBodyView(bodyView);
        }

        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.admob_ad_rating);
        // The same layouts serve app-install ads, so the rating bar exists but is hidden here.
        ratingBar.setVisibility(View.GONE);

        ImageView iconView = ((ImageView) view.findViewById(R.id.admob_ad_icon));
        if (contentAd.getLogo() != null) {
            iconView.setImageDrawable(contentAd.getLogo().getDrawable());
        } else {
            iconView.setVisibility(View.GONE);
        }

        TextView callToActionView = (TextView) view.findViewById(R.id.admob_ad_calltoaction);
        callToActionView.setText(callToAction);

        headlineView.setText(headline);


        view.setHeadlineView(headlineView);
        view.setMediaView(mediaView);

        view.setCallToActionView(callToActionView);
        // The icon view is registered as the logo view, matching the logo drawable put into it.
        view.setLogoView(iconView);

        // Binding comes last, after every asset view is registered.
        view.setNativeAd(contentAd);

        return view;
    }

    @Override
    protected View createView(ViewGroup parent) {
        return createViewWithLayout(parent, layoutRes);
    }

    @Override
    protected void destroyView(View view) {
        NativeContentAdView nativeContentAdView = (NativeContentAdView) view;
        // Video ads lose their media view and are rebound before destroy, as in the app-install
        // holder.
        if (contentAd.getVideoController().hasVideoContent()) {
            nativeContentAdView.setMediaView(null);
            nativeContentAdView.setNativeAd(contentAd);
        }
        contentAd.destroy();
    }
}
