/*
 * A pause callback; DownloadTask.setOnPauseListener accepts one without keeping it.
 */
package live.cricket.navratrisong;

public interface DownloadPauseListener {
    void onPause();
}
