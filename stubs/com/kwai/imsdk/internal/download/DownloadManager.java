// IM SDK's file download manager (outside code): its listener of one download, and the statistics of finished message file downloads.
package com.kwai.imsdk.internal.download;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.kwai.imsdk.statistics.StatisticsManager;

public final class DownloadManager {

    /** The statistics key of message file downloads. */
    private static final String KEY_FILE_DOWNLOAD = "file_download";

    /** Told how one download goes. */
    public interface OnTaskListener {
        void onStart(int taskId);

        void onProgress(int taskId, long soFarBytes, long totalBytes);

        void onComplete(int taskId, String path);

        void onError(int taskId, Throwable error);

        void onCancel(int taskId);
    }

    private DownloadManager() {
    }

    /** Reports a finished download of the business [subBiz] that started at [startTime] (uptime ms). */
    public static void fileDownloadComplete(@Nullable String subBiz, long startTime) {
        StatisticsManager.getInstance(subBiz).reportResourceDownload(KEY_FILE_DOWNLOAD, 0,
                SystemClock.elapsedRealtime() - startTime);
    }

    /** Reports a failed download with its error code (none when the failure had no HTTP code). */
    public static void fileDownloadFail(@Nullable String subBiz, @Nullable Integer errorCode, long startTime) {
        StatisticsManager.getInstance(subBiz).reportResourceDownload(KEY_FILE_DOWNLOAD, errorCode,
                SystemClock.elapsedRealtime() - startTime);
    }
}
