/*
 * A checked exception that keeps the HTTP status in a public field and also in its message. For
 * example, status 404 gives "Download failed with status 404".
 */
package live.cricket.navratrisong;

/**
 * Why a download failed: the HTTP status (0 without an answer) and the cause.
 */
public class DownloadError extends Exception {
    public int statusCode;

    public DownloadError(int statusCode, Throwable cause) {
        super("Download failed with status " + statusCode, cause);
        this.statusCode = statusCode;
    }
}
