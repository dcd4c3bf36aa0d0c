/*
 * Robolectric tests of the home list, the player's back handling and the search entry on the home
 * screen. The tests follow started intents by hand, building each next screen from the intent the
 * previous one produced.
 */
package live.cricket.navratrisong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.tamil.ringtone.tamilringtone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeRowTapPlaysThatVideo() {
        FirstMainActivity home = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rv);
        // The home list holds twelve ids right after setup, with no waiting.
        assertEquals(12, list.getAdapter().getItemCount());

        // Tapping row 1 rather than row 0 makes sure the tapped row's own id is the one sent.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MainVideoViewActvity.class.getName(), started.getComponent().getClassName());
        assertEquals(home.videoIds.get(1), started.getStringExtra("id"));

        MainVideoViewActvity player = Robolectric.buildActivity(MainVideoViewActvity.class, started).setup().get();
        assertEquals("javascript:loadVideo('" + home.videoIds.get(1) + "',0.0)",
                TestSupport.playerReady(player.findViewById(R.id.youtube_player_view)));
        // The player also places one banner view in its container.
        assertEquals(1, ((ViewGroup) player.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void playerLeavesOnlyOnASecondBackPressWithinTwoSeconds() {
        MainVideoViewActvity player = Robolectric.buildActivity(MainVideoViewActvity.class,
                new Intent().putExtra("id", "Qm3kT9xLa01")).setup().get();
        player.onBackPressed();
        assertFalse(player.isFinishing());
        // Idling past two seconds lets the first press expire, so the next press counts as a first
        // press again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        player.onBackPressed();
        assertFalse(player.isFinishing());
        // A press right after the second one finishes the player.
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void searchItemSubmitsTheQueryAndShowsItsToast() {
        FirstMainActivity home = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
        // Idling lets the options menu, which holds the SearchView, be created.
        shadowOf(Looper.getMainLooper()).idle();
        SearchView searchView = TestSupport.find(home.getWindow().getDecorView(), SearchView.class);
        // Submitting opens the results screen with the query in the "q" extra.
        searchView.setQuery("garba song", true);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("garba song", started.getStringExtra("q"));

        // Choosing the search item itself only shows a hint toast.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.search));
        assertEquals("Search Song Videos Video.....", ShadowToast.getTextOfLatestToast());
    }
}
