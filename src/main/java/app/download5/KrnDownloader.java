/*
 * Starts a download and returns an int id, which pause and resume take to address that download.
 */
package app.download5;

import com.kuaishou.krn.network.download.KrnDownloadListener;

public interface KrnDownloader {
    int startDownload(KrnDownloadParams params, KrnDownloadListener listener);
    void pauseDownload(int downloadId);
    void resumeDownload(int downloadId);
}
