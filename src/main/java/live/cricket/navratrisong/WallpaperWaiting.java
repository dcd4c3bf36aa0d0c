/*
 * Shows a waiting screen that loads a native ad into its container and preloads an interstitial.
 * onAdLoaded passes the matching native ad to inflateAd, which inflates an ad row, fills in its
 * text and registers its clickable views. When next is called, the screen opens
 * DownMainVideoViewActvity, finishes itself and posts an interstitial.
 */
package live.cricket.navratrisong;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.tamil.ringtone.tamilringtone.R;

import java.util.ArrayList;
import java.util.List;

public class WallpaperWaiting extends BaseActivity {
    /**
     * Current native ad. onAdLoaded compares the loaded ad against it by identity, so a callback
     * for any other ad object is ignored.
     */
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout adItemView;
    public InterstitialAd interstitialAd;

    /**
     * Creates the native ad for the placement id in resources, sets a listener whose only acting
     * callback is onAdLoaded, and then requests the ad.
     */
    public final void loadNativeAd() {
        nativeAd = new NativeAd(this, getString(R.string.native_placement));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore callbacks for an ad other than the current one
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Loads the interstitial now so it can be ready when next posts the delayed show.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_placement));
        interstitialAd.loadAd();
    }

    /**
     * After 100 ms a StartApp ad is shown first. The Facebook interstitial is then shown only if
     * it has loaded and is not invalidated.
     */
    public final void showInterstitialDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StartAppAd.showAd(getApplicationContext());
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    if (interstitialAd.isAdInvalidated()) {
                        return;
                    }

                    interstitialAd.show();
                }
            }
        }, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_waiting);


        // setContentView has to run first, because inflateAd later looks up native_ad_container in
        // this layout.
        loadNativeAd();
        loadInterstitialAd();
    }

    // Only the native ad is destroyed here: next() finishes this screen before the interstitial
    // is shown.
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * The View parameter fits the android:onClick signature. The next screen is started and this
     * one finished before the interstitial is posted, so the ad is shown after the switch has
     * begun.
     */
    public void next(View v){
        startActivity(new Intent(this,DownMainVideoViewActvity.class));
        finish();
        showInterstitialDelayed();
    }

    // Inflates the native ad layout into the container and binds the ad's content to it.
    public final void inflateAd(NativeAd nativeAd) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        // Each call adds a new row to the container instead of replacing an earlier one.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adItemView = (LinearLayout) inflater.inflate(R.layout.list_item_fbads, nativeAdContainer, false);
        nativeAdContainer.addView(adItemView);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The options view is rebuilt on each call and placed first after the choices container is
        // cleared, so only one copy is kept there.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Set the Text.
        AdIconView nativeAdIcon = adItemView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adItemView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adItemView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adItemView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adItemView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adItemView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adItemView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to clicks; the body and social text
        // are for display only.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Binds the ad to the row, media view and icon; the unregisterView call at the top removes
        // any earlier binding of this ad first.
        nativeAd.registerViewForInteraction(
                adItemView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }




}
