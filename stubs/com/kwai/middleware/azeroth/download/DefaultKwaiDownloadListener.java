// Azeroth middleware (outside code): download callbacks with empty defaults, so a listener overrides only what it needs.
package com.kwai.middleware.azeroth.download;

import androidx.annotation.Nullable;

public class DefaultKwaiDownloadListener {

    public void onStart(KwaiDownloadTask task) {
    }

    public void onProgress(KwaiDownloadTask task, long soFarBytes, long totalBytes) {
    }

    public void onComplete(KwaiDownloadTask task) {
    }

    public void onFail(KwaiDownloadTask task, @Nullable Throwable throwable) {
    }

    public void onCancel(KwaiDownloadTask task) {
    }
}
