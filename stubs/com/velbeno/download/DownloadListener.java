// Stand-in for the download SDK's listener: the events of one download task.
package com.velbeno.download;

public interface DownloadListener {
    void pending(DownloadTask task, long soFarBytes, long totalBytes);

    void started(DownloadTask task);

    void connected(DownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes);

    void progress(DownloadTask task, long soFarBytes, long totalBytes);

    void blockComplete(DownloadTask task) throws Throwable;

    void completed(DownloadTask task);

    void paused(DownloadTask task, long soFarBytes, long totalBytes);

    void resumed(DownloadTask task, long soFarBytes, long totalBytes);

    void error(DownloadTask task, Throwable e);

    void warn(DownloadTask task);

    void canceled(DownloadTask task);

    void lowStorage(DownloadTask task);
}
