/*
 * Receives each progress value that DownloadTask's response handler reports while the file is
 * being written.
 */
package live.cricket.navratrisong;

public interface DownloadProgressListener {
    void onProgress(DownloadProgress progress);
}
