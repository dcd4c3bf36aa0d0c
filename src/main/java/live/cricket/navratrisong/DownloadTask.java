/*
 * Wraps one GET of the async HTTP client whose response handler streams the body into the given
 * file. The optional start and progress listeners live in fields and are read only when each
 * callback fires, so setting them after start still affects later events. The completion listener
 * is passed to start instead. Every failure becomes a DownloadError carrying the status code and
 * the cause, so callers see one error type whatever went wrong.
 */
package live.cricket.navratrisong;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import cz.msebera.android.httpclient.Header;

/**
 * Downloads a URL into a file off the main thread, and reports start, progress, completion and
 * errors on the thread that started it.
 */
public class DownloadTask {
    public String url;
    public File file;
    public DownloadStartListener onStartListener;
    public DownloadProgressListener onProgressListener;

    public DownloadTask(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public void setOnStartListener(DownloadStartListener listener) {
        onStartListener = listener;
    }

    /** Nothing pauses a task, so this listener is never called. */
    public void setOnPauseListener(DownloadPauseListener listener) {
    }

    /** Nothing cancels a task, so this listener is never called. */
    public void setOnCancelListener(DownloadCancelListener listener) {
    }

    public void setOnProgressListener(DownloadProgressListener listener) {
        onProgressListener = listener;
    }

    public void start(final DownloadListener listener) {
        // Each call makes its own client and request, and the handler writes the response body
        // into file.
        new AsyncHttpClient().get(url, new FileAsyncHttpResponseHandler(file) {
            @Override
            public void onStart() {
                // The null checks let callers leave the start and progress listeners unset.
                if (onStartListener != null) {
                    onStartListener.onStart();
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                if (onProgressListener != null) {
                    onProgressListener.onProgress(new DownloadProgress(bytesWritten, totalSize));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File response) {
                // The returned File is ignored, because the caller already holds it in the file
                // field.
                listener.onDownloadComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File response) {
                listener.onError(new DownloadError(statusCode, throwable));
            }
        });
    }
}
