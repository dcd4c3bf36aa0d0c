/*
 * Plays one YouTube video whose id arrives in the launching Intent's "id" extra, with a banner and
 * an interstitial loaded in the background. The id is read in onCreate before the player listener
 * is added, and onReady later reads the same field to load the video from its start. onDestroy
 * releases both ad objects, and leaving needs two back presses within two seconds.
 */
package live.cricket.navratrisong;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.tamil.ringtone.tamilringtone.R;

public class MainVideoViewActvity extends BaseActivity {

    public String videoId = "";
    public boolean exitPending = false;
    public AdView bannerAd;
    public InterstitialAd interstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_video_view_activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
           // With no extras, videoId stays empty. With extras but no "id" key, getString returns
           // null, and that null is what loadVideo receives.
           videoId =  bundle.getString("id");
        }

        loadInterstitialAd();
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        // As a lifecycle observer, the player view pauses and releases together with this
        // activity.
        getLifecycle().addObserver(youTubePlayerView);

        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                youTubePlayer.loadVideo(videoId, 0);
            }
        });
        loadBannerAd();
    }


    public final void loadBannerAd() {
        // Loads a 50dp-high banner into banner_container. Every listener callback is empty, so
        // load errors are ignored.
        bannerAd = new AdView(this, getString(R.string.banner_placement), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {}

            @Override
            public void onError(Ad ad, AdError adError) {}

            @Override
            public void onAdClicked(Ad ad) {}

            @Override
            public void onLoggingImpression(Ad ad) {}
        });
        bannerAd.loadAd();
    }


    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_placement));
        interstitialAd.loadAd();
    }



    @Override
    public void onDestroy() {
        // The null checks cover an onCreate that stopped before the ads were created. Both ads are
        // destroyed before super.onDestroy runs.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Leaving needs a second back press within two seconds.
        if (exitPending) {
            super.onBackPressed();
            return;
        }
        exitPending = true;
        // The delayed reset sets exitPending back to false, so a second press more than two
        // seconds later counts as a first press again.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                exitPending = false;
            }
        }, 2000);
    }
}
