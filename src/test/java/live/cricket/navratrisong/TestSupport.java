/*
 * Shared Robolectric helpers. waitFor alternates draining the main looper with real sleeps,
 * because the async HTTP client works on its own threads and posts its results back. playerReady
 * plays the page's side of the YouTube player bridge, and find searches a view tree depth first.
 */
package live.cricket.navratrisong;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import java.util.concurrent.Callable;

/**
 * What the tests share: waiting for the async HTTP client's answers, and playing the player
 * page's part.
 */
public final class TestSupport {

    /** Idles the main looper until the condition holds, for 10 s at most. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // 200 rounds of 50 ms give the limit; a condition that stays false returns false instead
        // of throwing.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Tells the player that its page is ready and gives the URL that the player then loads. */
    public static String playerReady(View view) {
        WebView webView = find(view, WebView.class);
        // The bridge is looked up by the name under which the player registered it on its WebView.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(webView).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        // Ready is sent after API-ready, and the looper is drained so the player's load call runs
        // before the URL is read.
        bridge.sendReady();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** The first view of the given type in the tree, depth first. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
