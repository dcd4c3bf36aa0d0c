/*
 * Robolectric tests of the download screen against the local VideoSiteServer, which is started
 * once for the class. Each test stores a session id before building the screen, because the player
 * loads the stored id. The test then presses the download button and drains the main looper until
 * the async answer arrives.
 */
package live.cricket.navratrisong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.tamil.ringtone.tamilringtone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import live.cricket.navratrisong.Utils.PreferenceManager;
import stub.VideoSiteServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    public static File folder() {
        // Downloads are expected in this folder under external storage, and the unknown-id test
        // relies on it not existing.
        return new File(Environment.getExternalStorageDirectory(), "Song Videos");
    }

    @BeforeClass
    public static void startServer() throws Exception {
        VideoSiteServer.start();
    }

    public static DownMainVideoViewActvity openWithSession(String id) {
        // init is called here because the session id is written before any screen's onCreate would
        // run it.
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        PreferenceManager.Setsession_id(id);
        return Robolectric.buildActivity(DownMainVideoViewActvity.class).setup().get();
    }

    @Test
    public void downloadWritesTheChosenVideoIntoTheAppFolder() throws Exception {
        DownMainVideoViewActvity screen = openWithSession("Ye8Fu3yTu07");
        // The player loads exactly the stored id, from time 0.0, once its page reports ready.
        assertEquals("javascript:loadVideo('Ye8Fu3yTu07',0.0)",
                TestSupport.playerReady(screen.findViewById(R.id.youtube_player_view)));

        screen.findViewById(R.id.download).performClick();
        // The toast naming the folder marks the end of the download, and only then is the folder
        // read.
        assertTrue(TestSupport.waitFor(() -> "Download Folder Song Videos".equals(ShadowToast.getTextOfLatestToast())));
        File[] files = folder().listFiles();
        assertEquals(1, files.length);
        // The folder must hold exactly one file, equal byte for byte to what the server serves for
        // that id.
        assertArrayEquals(VideoSiteServer.fileBytes("Ye8Fu3yTu07"), Files.readAllBytes(files[0].toPath()));
    }

    @Test
    public void unknownVideoDownloadsNothing() throws Exception {
        DownMainVideoViewActvity screen = openWithSession("unknown0000");
        screen.findViewById(R.id.download).performClick();
        // A log under the youtubelink tag shows that the lookup finished; no folder means nothing
        // was written.
        assertTrue(TestSupport.waitFor(() -> !ShadowLog.getLogsForTag("youtubelink").isEmpty()));
        assertFalse(folder().exists());
    }

    @Test
    public void waitingScreenMovesOnToTheDownloadScreen() {
        WallpaperWaiting waiting = Robolectric.buildActivity(WallpaperWaiting.class).setup().get();
        waiting.next(null);
        Intent started = shadowOf(waiting).getNextStartedActivity();
        assertEquals(DownMainVideoViewActvity.class.getName(), started.getComponent().getClassName());
        assertTrue(waiting.isFinishing());
    }
}
