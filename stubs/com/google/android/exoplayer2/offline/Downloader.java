// Outside code: the media player library's downloader of one request's data.
package com.google.android.exoplayer2.offline;

import androidx.annotation.Nullable;

import java.io.IOException;

public interface Downloader {

    /** Told how far the download has got. */
    interface ProgressListener {
        void onProgress(long contentLength, long bytesDownloaded, float percentDownloaded);
    }

    /** Downloads the data, blocking until done, failed or cancelled. */
    void download(@Nullable ProgressListener progressListener) throws IOException, InterruptedException;

    /** Stops a running download. */
    void cancel();

    /** Deletes what was downloaded. */
    void remove();
}
