// Stand-in for the download SDK's listener base: every event is ignored unless overridden.
package com.velbeno.download;

public class SimpleDownloadListener implements DownloadListener {
    @Override
    public void pending(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    @Override
    public void started(DownloadTask task) {
    }

    @Override
    public void connected(DownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
    }

    @Override
    public void progress(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    @Override
    public void blockComplete(DownloadTask task) throws Throwable {
    }

    @Override
    public void completed(DownloadTask task) {
    }

    @Override
    public void paused(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    @Override
    public void resumed(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    @Override
    public void error(DownloadTask task, Throwable e) {
    }

    @Override
    public void warn(DownloadTask task) {
    }

    @Override
    public void canceled(DownloadTask task) {
    }

    @Override
    public void lowStorage(DownloadTask task) {
    }
}
