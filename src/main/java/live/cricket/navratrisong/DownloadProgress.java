/*
 * A new one is made for each progress report of DownloadTask, pairing the bytes written with the
 * expected total, in two public mutable fields.
 */
package live.cricket.navratrisong;

/**
 * Bytes written so far, of the total that the server announced.
 */
public class DownloadProgress {
    public long currentBytes;
    public long totalBytes;

    public DownloadProgress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
