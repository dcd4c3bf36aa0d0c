/*
 * Declares no methods; DownloadTask accepts one as a cancel listener without keeping it.
 */
package live.cricket.navratrisong;

public interface DownloadCancelListener {
}
