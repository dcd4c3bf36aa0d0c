/*
 * Builder-style entry point: download joins a directory path and a file name into one File. build
 * then hands url and file to a new DownloadTask, and each call gives a separate task.
 */
package live.cricket.navratrisong;

import java.io.File;

/**
 * Builds a {@link DownloadTask} that fetches a URL into a file.
 */
public class FileDownloader {
    public String url;
    public File file;

    public FileDownloader(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public static FileDownloader download(String url, String dirPath, String fileName) {
        return new FileDownloader(url, new File(dirPath, fileName));
    }

    public DownloadTask build() {
        return new DownloadTask(url, file);
    }
}
