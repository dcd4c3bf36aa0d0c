/*
 * Robolectric tests of the search results screen against the local VideoSiteServer, plus a direct
 * check of EndlessParentScrollListener. Results arrive asynchronously, so each step waits on the
 * size of the channel list. Scrolling to the bottom of the NestedScrollView is what asks for the
 * next page. The stored next cursor shows how paging ended.
 */
package live.cricket.navratrisong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tamil.ringtone.tamilringtone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.cricket.navratrisong.Utils.EndlessParentScrollListener;
import live.cricket.navratrisong.Utils.PreferenceManager;
import stub.VideoSiteServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        VideoSiteServer.start();
    }

    public static VideoMainActivity search(String query) {
        return Robolectric.buildActivity(VideoMainActivity.class, new Intent().putExtra("q", query)).setup().get();
    }

    public static void scrollToBottom(VideoMainActivity screen) {
        NestedScrollView scrollView = screen.findViewById(R.id.scrollView);
        // Idling first lets the list lay out, so the child's height includes the rows just added.
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling by the full child height is clamped to the bottom, which meets the listener's
        // bottom test.
        scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
    }

    @Test
    public void searchPagesThroughResultsUntilTheLastPage() throws Exception {
        final VideoMainActivity screen = search("song");
        // For "song" the server's pages hold 4, 4 and 1 results, so the running totals go 4, 8 and
        // 9.
        assertTrue(TestSupport.waitFor(() -> screen.channels.size() == 4));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl2).getVisibility());

        scrollToBottom(screen);
        assertTrue(TestSupport.waitFor(() -> screen.channels.size() == 8));
        scrollToBottom(screen);
        assertTrue(TestSupport.waitFor(() -> screen.channels.size() == 9));
        assertEquals(9, list.getAdapter().getItemCount());
        // The cursor left in preferences after the last page is the same value the no-match test
        // expects.
        assertEquals("so", PreferenceManager.Getnextcursor());

        scrollToBottom(screen);
        // Another bottom scroll after the last page only shows a toast and keeps the progress bar
        // hidden.
        assertEquals("Processing......", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
    }

    @Test
    public void queryWithoutMatchesListsNothingAndEmptyQueryFails() throws Exception {
        final VideoMainActivity none = search("zzzz");
        assertTrue(TestSupport.waitFor(() -> none.adapter != null));
        assertEquals(0, none.adapter.getItemCount());
        assertEquals("so", PreferenceManager.Getnextcursor());

        final VideoMainActivity empty = search("");
        // An empty query ends in an error toast, the results area stays hidden and no channels are
        // kept.
        assertTrue(TestSupport.waitFor(() -> "search_query has no words".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.rl1).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rl2).getVisibility());
        assertTrue(empty.channels.isEmpty());
    }

    @Test
    public void scrollListenerAsksOnceUntilTheListGrows() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        LinearLayoutManager layoutManager = new LinearLayoutManager(RuntimeEnvironment.getApplication());
        list.setLayoutManager(layoutManager);
        ArrayList<String> ids = new ArrayList<>(Arrays.asList("a", "b"));
        list.setAdapter(new VideoIdListAdapter(ids, RuntimeEnvironment.getApplication()));
        final List<String> calls = new ArrayList<>();
        EndlessParentScrollListener listener = new EndlessParentScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                calls.add(page + "/" + totalItemsCount);
            }
        };
        NestedScrollView scrollView = new NestedScrollView(RuntimeEnvironment.getApplication());
        // A 1000 px child in a view measured 200 px tall puts the bottom at scrollY 800.
        scrollView.addView(new View(RuntimeEnvironment.getApplication()), 100, 1000);
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));

        // 500 is short of 800, so nothing happens.
        listener.onScrollChange(scrollView, 0, 500, 0, 0);
        // 800 reaches the bottom with 2 items against 0 before, giving page 2 for 2 items.
        listener.onScrollChange(scrollView, 0, 800, 0, 500);
        // The same bottom with still 2 items makes no second request.
        listener.onScrollChange(scrollView, 0, 800, 0, 800);
        // The adapter holds this list, so its count grows without a notify.
        ids.add("c");
        // Now there are 3 items against 2, so page 3 is requested.
        listener.onScrollChange(scrollView, 0, 800, 0, 800);
        assertEquals(Arrays.asList("2/2", "3/3"), calls);
    }

    @Test
    public void tappingAResultStoresItAndMovesToTheWaitingScreen() throws Exception {
        final VideoMainActivity screen = search("garba song");
        assertTrue(TestSupport.waitFor(() -> screen.channels.size() == 3));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Tapping the first result stores its id as the session id and in my_list, then opens the
        // waiting screen with that id.
        list.getChildAt(0).performClick();
        String id = screen.channels.get(0).getVideoId();
        assertEquals(id, PreferenceManager.Getsession_id());
        assertTrue(PreferenceManager.preferences.getString("my_list", "").contains(id));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(WallpaperWaiting.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getStringExtra("id"));

        // The first back press only warns, and the second finishes the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
