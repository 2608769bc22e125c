// Stand-in for the upgrade SDK's download listener: progress and end of an upgrade package download.
package com.velbeno.upgrade.network;

public interface DownloadFileListener {
    /** Percent done, 0-100. */
    void onProgress(int percent);

    void onPaused();

    void onCanceled();

    void onComplete();

    void onError(Throwable error);
}
