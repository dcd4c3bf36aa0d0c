/*
 * Starts the StartApp SDK with its own splash turned off, preloads an interstitial, and offers two
 * view click methods. policy opens the privacy screen, and go opens the video list. go starts
 * FirstMainActivity, schedules showAdDelayed and finishes this activity, so pressing back from the
 * list does not return here.
 */
package live.cricket.navratrisong;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.tamil.ringtone.tamilringtone.R;

public class SplashActvity extends BaseActivity {

    public InterstitialAd interstitialAd;

    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_placement));
        interstitialAd.loadAd();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, getString(R.string.start_app_aduint), false);
        StartAppAd.disableSplash();
        setContentView(R.layout.spalsh_actvity);
        loadInterstitialAd();

    }
    public void policy(View view) {
        startActivity(new Intent(this,PrivacyActvity.class));
    }
    public void go(View view) {
        startActivity(new Intent(this,FirstMainActivity.class));
        showAdDelayed();
        finish();
    }
    public final void showAdDelayed() {
        new Handler().postDelayed(new Runnable() {
            public void run() {

                //	startApp
                StartAppAd.showAd(getApplicationContext());
                // The runnable still fires after finish, 200 ms later on the main looper. The
                // interstitial is shown only if it has loaded and is not invalidated; otherwise
                // only the StartApp ad is attempted.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    if (interstitialAd.isAdInvalidated()) {
                        return;
                    }
                    interstitialAd.show();
                }


            }
        }, 200);
    }

}
