/*
 * The outcome callback for DownloadTask.start: completion without data, or failure with a
 * DownloadError.
 */
package live.cricket.navratrisong;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(DownloadError error);
}
