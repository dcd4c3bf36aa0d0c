/*
 * Plays one YouTube video whose id comes from PreferenceManager.Getsession_id, shows a banner and
 * preloads an interstitial, and lets the user save the video as an MP4 file. A tap on the download
 * layout calls fetchDownloadUrl, which asks a remote service for a JSON array and passes the first
 * element's url to startDownload. startDownload writes the file into a folder named after the app
 * on external storage. The videoId field is shared by the click handler and the player listener,
 * and each reads it only when it runs. onDestroy releases both ad objects, and leaving needs two
 * back presses.
 */
package live.cricket.navratrisong;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.tamil.ringtone.tamilringtone.R;

import java.io.File;

import cz.msebera.android.httpclient.Header;

import live.cricket.navratrisong.Utils.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownMainVideoViewActvity extends BaseActivity {
    /**
     * Empty until onCreate fills it from preferences, and read by both the download click handler
     * and the player's onReady callback.
     */
    public String videoId = "";
    /**
     * Set by the first back press and cleared by a Handler two seconds later. While it is true,
     * the next back press leaves.
     */
    public boolean exitPending = false;
    public AdView bannerAd;
    public RelativeLayout download;
    public InterstitialAd interstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downmain_video_view_activity);
        // The permission is requested only when it is not granted and the system says no rationale
        // should be shown. If a rationale is due, nothing is requested here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        }
        download = findViewById(R.id.download);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // videoId is read at click time, so it already holds the preference value
                // assigned further down in onCreate.
                fetchDownloadUrl("https://api.unblockvideos.com/youtube_downloader?id="+videoId+"&selector=mp4");
            }
        });
        videoId = PreferenceManager.Getsession_id();
        // The ad object is kept in a field so that onDestroy can destroy it.
        loadInterstitialAd();
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        // As a lifecycle observer, the player view follows this activity's lifecycle, so it pauses
        // and releases together with the activity.
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // Starts playback at second 0, using whatever videoId holds when the player
                // becomes ready.
                youTubePlayer.loadVideo(videoId, 0);
            }
        });
        loadBannerAd();
    }

    /**
     * Shows a toast, then sends an asynchronous GET, so this method returns before any reply
     * arrives. Only a JSONArray reply leads to a download. A JSONObject reply is logged, and a
     * failure goes to the base handler.
     */
    public void fetchDownloadUrl(String url) {
        Toast.makeText(DownMainVideoViewActvity.this, "Processing Start.....", Toast.LENGTH_SHORT).show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                // A null body does nothing. An empty array, or a first element with no string url,
                // makes the call throw JSONException, which is caught and printed, so no download
                // starts. For example, [{"url":"X"}] sends X to startDownload.
                if (response != null) {
                    try {
                        JSONObject jsonObject = response.getJSONObject(0);
                        String downloadUrl = jsonObject.getString("url");
                        Log.e("youtubelink", "onSuccess: " + downloadUrl);
                        // Type "d" makes onDownloadComplete show the folder toast.
                        startDownload(downloadUrl, "d");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.e("youtubelink", "onSuccess: " +response);
            }
        });
    }


    /**
     * Builds a 50dp-high banner for the placement id in resources, adds it to banner_container and
     * starts loading. Every listener callback is empty, so load errors and clicks have no effect
     * here.
     */
    public final void loadBannerAd() {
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
        // The Handler is created on the UI thread, so it binds to the main looper and the reset
        // runs there too.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                exitPending = false;
            }
        }, 2000);
    }
    /**
     * Creates the target folder if it is missing, names the file from the current time in
     * milliseconds plus .mp4, and starts a FileDownloader task. Downloads started in different
     * milliseconds therefore get different names. The start, pause, cancel and progress listeners
     * are empty, so only completion and error give feedback, as toasts.
     */
    public void startDownload(String url, final String type) {
        Toast.makeText(DownMainVideoViewActvity.this, "Download Start.....", Toast.LENGTH_SHORT).show();

        // The folder sits at the root of external storage and is named by the app_name string.
        // mkdirs also creates any missing parent folders.
        final File file = new File(Environment.getExternalStorageDirectory(), getApplicationContext().getString(R.string.app_name));
        if (!file.exists()) {

            file.mkdirs();
        }
        String filename = System.currentTimeMillis() + ".mp4";
        final DownloadTask downloadTask = FileDownloader.download(url, file.getAbsolutePath(), filename).build();
        downloadTask.setOnStartListener(new DownloadStartListener() {
            @Override
            public void onStart() {
            }
        });
        downloadTask.setOnPauseListener(new DownloadPauseListener() {
            @Override
            public void onPause() {

            }
        });
        downloadTask.setOnCancelListener(new DownloadCancelListener() {});
        downloadTask.setOnProgressListener(new DownloadProgressListener() {
            @Override
            public void onProgress(final DownloadProgress progress) {

            }
        });
        // The type argument chooses the completion branch. The only caller here, fetchDownloadUrl,
        // always passes "d", so the folder toast is what appears.
        downloadTask.start(new DownloadListener() {
            @Override
            public void onDownloadComplete() {
                if (type.equals("d")){
                    Toast.makeText(getApplicationContext(), "Download Folder "+getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                } else {
                    String path = String.valueOf(file) + filename;
                    Log.d("my", path);

                }

            }

            @Override
            public void onError(DownloadError e) {
                // Every download error gives the same generic toast, and the DownloadError detail
                // is not shown.
                Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
