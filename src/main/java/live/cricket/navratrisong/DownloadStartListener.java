/*
 * DownloadTask calls this when its HTTP request starts.
 */
package live.cricket.navratrisong;

public interface DownloadStartListener {
    void onStart();
}
