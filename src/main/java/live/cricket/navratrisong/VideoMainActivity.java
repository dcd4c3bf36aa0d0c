/*
 * Runs a search screen that asks YouTube for results as JSON for the query passed in the intent,
 * turns each video entry into a ChannelData and shows the growing list in a RecyclerView. The
 * first page comes from search. When the parent scroll view nears its end, onLoadMore calls
 * loadContinuation with the cursor kept in PreferenceManager, and each page updates that cursor
 * and appends to the shared channels list. Banner and interstitial ads load on create, an
 * interstitial is posted after each continuation reply, and back must be pressed twice within two
 * seconds to leave.
 */
package live.cricket.navratrisong;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.tamil.ringtone.tamilringtone.R;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;

import live.cricket.navratrisong.Model.ChannelData;
import live.cricket.navratrisong.Utils.EndlessParentScrollListener;
import live.cricket.navratrisong.Utils.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoMainActivity extends BaseActivity {

    /**
     * Replaced by a new instance on every parsed search reply; loadContinuation only notifies
     * whichever instance is current.
     */
    public VideoListAdapterAdFree adapter;
    public RecyclerView recyclerView;
    public RelativeLayout resultsLayout;
    public RelativeLayout messageLayout;
    /**
     * Stays empty unless the intent has extras, and is reused as search_query for continuation
     * pages.
     */
    public String searchQuery = "";
    /**
     * True during the two-second window after a first back press; a second press inside that
     * window leaves the screen.
     */
    public boolean exitPending = false;
    public AdView bannerAdView;
    public InterstitialAd interstitialAd;
    public ProgressBar progressBar;
    /**
     * Shared by both loaders and never cleared here, so a further search call appends after the
     * existing entries instead of replacing them.
     */
    public ArrayList<ChannelData> channels = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.video_activity_main);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getString returns null when "q" is absent, so searchQuery can become null and
            // the request then carries no search_query.
            searchQuery = extras.getString("q");

        }

        // These lookups must follow setContentView, which creates the views they return.
        resultsLayout = findViewById(R.id.rl1);
        messageLayout = findViewById(R.id.rl2);
        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.pb);

        // Nested scrolling is turned off so the enclosing NestedScrollView does the scrolling,
        // which is why the endless listener goes on the scroll view and not on the RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        // Loaded before any page can arrive, because each continuation reply tries to show this
        // interstitial.
        setupInterstitialAd();

        NestedScrollView nestedScrollView = findViewById(R.id.scrollView);
        nestedScrollView.setOnScrollChangeListener(new EndlessParentScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Any exception thrown while reading the cursor or starting the request is caught
                // and dropped, so a failed attempt does nothing until the next scroll.
                try {
                    // The stored value so marks that the last reply had no further continuation,
                    // so scrolling then only shows a toast and requests nothing.
                    if (PreferenceManager.Getnextcursor().equalsIgnoreCase("so")) {
                        Toast.makeText(VideoMainActivity.this, "Processing......", Toast.LENGTH_SHORT).show();
                    } else {
                        loadContinuation(PreferenceManager.Getnextcursor());
                    }
                } catch (Exception e) {

                }
            }
        });

      // Starts the first page request; the call returns at once and the reply arrives later on the
      // handler callbacks.
      search(searchQuery);

        setupBannerAd();


    }




    /**
     * Requests the first page for query. An array reply is parsed for videos and the next cursor:
     * the cursor is stored, the videos are appended to channels and a new adapter is installed. An
     * object reply or a failure only changes the layouts or shows a toast.
     */
    public void search(String query) {


        // resultsLayout is shown while the request runs; a non-null array reply swaps it for
        // messageLayout, and a failure shows it again and hides messageLayout.
        showResultsLayout();
        Log.d("1888", "onSuccess: 1");
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("x-youtube-client-version", "2.20190620");
        client.addHeader("x-youtube-client-name", "1");
        // pbj=1 asks for a JSON reply. A JSON array is parsed; an object reply only gets a toast.
        client.get("https://www.youtube.com/results?pbj=1", new RequestParams("search_query", query), new JsonHttpResponseHandler() {


            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Log.d("1888", "onSuccess: 1" + response);
                if (response != null) {



                    hideResultsLayout();
                    showMessageLayout();

                    try {

                        // Element 1 of the reply array holds the response object. A shorter array
                        // or a missing key throws JSONException, which is logged below before any
                        // video is added.
                        JSONObject check = response.getJSONObject(1);
                        Log.d("1888", "onSuccess: 2" + check);

                        JSONObject mainCon = check.getJSONObject("response");
                        Log.d("1888", "onSuccess: 3" + mainCon);
                        JSONArray items = mainCon.getJSONObject("contents")
                                .getJSONObject("twoColumnSearchResultsRenderer")
                                .getJSONObject("primaryContents")
                                .getJSONObject("sectionListRenderer")
                                .getJSONArray("contents");

                        // Only the first section of the list is read; any later sections are
                        // ignored.
                        JSONObject itemSectionContinuation = items.getJSONObject(0).getJSONObject("itemSectionRenderer");

                        JSONArray video = itemSectionContinuation.getJSONArray("contents");


                        // Stores the next-page cursor in PreferenceManager, where onLoadMore reads
                        // it. Without a continuations array, so is stored instead and no further
                        // page is requested.
                        if (itemSectionContinuation.has("continuations") && !itemSectionContinuation.isNull("continuations")) {
                            JSONArray nextPageResults = itemSectionContinuation.getJSONArray("continuations");
                            JSONObject cursor = nextPageResults.getJSONObject(0).getJSONObject("nextContinuationData");
                            PreferenceManager.Setnextcursor(cursor.getString("continuation"));
                        } else {
                            PreferenceManager.Setnextcursor("so");
                        }



                        String vid = "";
                        ChannelData channelData;
                        // Entries without a videoRenderer are skipped. For example, contents
                        // holding a videoRenderer, some other renderer and another videoRenderer
                        // add two items. Only the id is read here, and the other fields are set to
                        // empty strings. A JSONException on any entry ends the whole loop.
                        for (int i = 0; i < video.length(); i++) {
                            JSONObject vidObj = video.getJSONObject(i);
                            if (vidObj.has("videoRenderer") && !vidObj.isNull("videoRenderer")) {
                                JSONObject videoRenderer = vidObj.getJSONObject("videoRenderer");
                                vid = videoRenderer.getString("videoId");

                                channelData = new ChannelData();
                                channelData.setVideoId(vid);


                                channelData.setVideoTitle("");


                                channelData.setViewCount("");

                                channelData.setPublishTime("");
                                channelData.setDuration("");
                                channels.add(channelData);

                                Log.d("1888", "onSuccess: 5" + vid);
                            }
                        }

                        // channels is initialised at declaration and never set to null in this
                        // class, so a fresh adapter over the whole list is built here.
                        if (channels != null) {
                            adapter = new VideoListAdapterAdFree(VideoMainActivity.this, channels);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        }
                    } catch (JSONException e) {
                        // A parse failure is only logged, and the layouts stay as they were
                        // switched above.
                        Log.d("1888", "onSuccess: 5" + e);
                        e.printStackTrace();
                    }


                }
            }

            // Called when the reply is a JSON object rather than an array; nothing is parsed and
            // a toast tells of it.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.d("1888", "onSuccess: 1" + response);
                Toast.makeText(VideoMainActivity.this, "Fail", Toast.LENGTH_SHORT).show();
            }

            // On failure resultsLayout is shown again, messageLayout is hidden and the raw reply
            // text is toasted; concatenating with "" turns a null reply into the text null.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("1888", "onSuccess: 1" + responseString);

                showResultsLayout();
                hideMessageLayout();
                Toast.makeText(VideoMainActivity.this, "" + responseString, Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Fetches the page after continuation for the same searchQuery, appends its videos to channels
     * and notifies the current adapter. The progress bar is shown on entry and hidden either on
     * failure or once a non-null array reply starts parsing.
     */
    public void loadContinuation(String continuation) {
        progressBar.setVisibility(View.VISIBLE);

        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("x-youtube-client-version", "2.20181003");
        client.addHeader("x-youtube-client-name", "1");
        // The cursor goes as-is into both the ctoken and continuation parameters, while
        // search_query is added through RequestParams.
        client.get("https://www.youtube.com/results?pbj=1&ctoken=" + continuation + "&continuation=" + continuation, new RequestParams("search_query", searchQuery), new JsonHttpResponseHandler() {


            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {


                // Posted on every array reply, before parsing and whatever its result, so each
                // loaded page can bring up an interstitial.
                showInterstitialDelayed();
                if (response != null) {

                    try {
                        progressBar.setVisibility(View.GONE);
                        // Continuation replies nest the section under
                        // continuationContents.itemSectionContinuation instead of the path search
                        // reads. Any missing key here jumps to the outer catch and its Fail toast.
                        JSONObject mainCon = response.getJSONObject(1).getJSONObject("response")
                                .getJSONObject("continuationContents")
                                .getJSONObject("itemSectionContinuation");

                        JSONArray video = mainCon.getJSONArray("contents");


                        // The cursor is replaced by the next one, or by so on the last page, so
                        // each reply moves onLoadMore forward by one page.
                        if (mainCon.has("continuations") && !mainCon.isNull("continuations")) {
                            JSONArray nextPageResults = mainCon.getJSONArray("continuations");
                            JSONObject cursor = nextPageResults.getJSONObject(0).getJSONObject("nextContinuationData");
                            PreferenceManager.Setnextcursor(cursor.getString("continuation"));
                        } else {
                            PreferenceManager.Setnextcursor("so");
                        }


                        String vid = "";

                        ChannelData channelData;

                        for (int i = 0; i < video.length(); i++) {
                            // Each entry has its own catch, so a malformed video is logged and
                            // skipped while the rest are still added.
                            try {
                                JSONObject vidObj = video.getJSONObject(i);
                                if (vidObj.has("videoRenderer") && !vidObj.isNull("videoRenderer")) {

                                    JSONObject videoRenderer = vidObj.getJSONObject("videoRenderer");
                                    Log.d("199999999", "onSuccess: 5" + videoRenderer);

                                    vid = videoRenderer.getString("videoId");

                                    // getJSONObject throws if any of these four objects is
                                    // missing, which drops the whole entry. A present object
                                    // without simpleText only yields an empty string.
                                    JSONObject title = videoRenderer.getJSONObject("title");
                                    JSONObject publishTime = videoRenderer.getJSONObject("publishedTimeText");
                                    JSONObject vc = videoRenderer.getJSONObject("viewCountText");
                                    JSONObject duration = videoRenderer.getJSONObject("lengthText");

                                    // Example: title {"simpleText": "A"} gives A, while title {}
                                    // gives an empty title.
                                    String videotitle = title.has("simpleText") && !title.isNull("simpleText") ?
                                            title.getString("simpleText") : "";

                                    String pt = publishTime.has("simpleText") && !publishTime.isNull("simpleText") ?
                                            publishTime.getString("simpleText") : "";

                                    String views = vc.has("simpleText") && !vc.isNull("simpleText") ?
                                            vc.getString("simpleText") : "";

                                    String dur = duration.has("simpleText") && !duration.isNull("simpleText") ?
                                            duration.getString("simpleText") : "";

                                    channelData = new ChannelData();
                                    channelData.setVideoId(vid);


                                    channelData.setVideoTitle(videotitle);


                                    channelData.setViewCount(views);

                                    channelData.setPublishTime(pt);
                                    channelData.setDuration(dur);
                                    channels.add(channelData);
                                    Log.d("199999999", "onSuccess: 5" + vid);
                                }
                            } catch (Exception e) {

                                Log.d("199999999", "onSuccess: 5" + e);

                            }
                        }

                        // If search never set adapter, this throws and the outer catch shows a
                        // toast.
                        adapter.notifyDataSetChanged();
                        adapter.notifyItemInserted(channels.size());

                    } catch (Exception e) {
                        Toast.makeText(VideoMainActivity.this, "Fail", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // The stored cursor is left unchanged, so the next scroll near the end requests the
            // same page again.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(VideoMainActivity.this, "Fail", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * These four helpers only toggle visibility; search decides which layout shows at each stage.
     */
    public void hideResultsLayout() {
        resultsLayout.setVisibility(View.GONE);
    }

    public void hideMessageLayout() {
        messageLayout.setVisibility(View.GONE);
    }

    public void showResultsLayout() {
        resultsLayout.setVisibility(View.VISIBLE);
    }

    public void showMessageLayout() {
        messageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The first press calls PreferenceManager.setBackAds and sets exitPending; a second press
     * within 2000 ms finishes through super. For example, presses at 0 s and 1.5 s leave the
     * screen, while presses at 0 s and 2.5 s count as two first presses.
     */
    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
        } else {
            PreferenceManager.setBackAds(getApplicationContext());
            exitPending = true;
            // A Handler made without arguments posts to the calling thread's looper, here the main
            // thread, where the flag is reset after the delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    /**
     * Creates a 50dp-high banner for the placement id in resources, adds it to banner_container
     * and starts loading. Its listener callbacks are empty, so load errors have no effect here.
     */
    public final void setupBannerAd() {
        bannerAdView = new AdView(this, getString(R.string.banner_placement), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAdView);

        // Set an AdListener for the AdView
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Initiate a request to load an ad.
        bannerAdView.loadAd();

    }

    /**
     * Starts loading early so the ad can be ready when showInterstitialDelayed runs; it is only
     * shown from there.
     */
    public final void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_placement));
        interstitialAd.loadAd();
    }

    /**
     * After 350 ms a StartApp ad is shown first. The Facebook interstitial is then shown as well,
     * but only if it has loaded and is not invalidated.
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
        }, 350);
    }

    /**
     * Releases both ad objects before super.onDestroy runs.
     */
    @Override
    public void onDestroy() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
