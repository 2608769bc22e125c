// Stand-in for the video editor engine's thumbnail answer: the bitmap, or the error code and reason.
package com.kwai.video.editorsdk2;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public class ThumbnailGeneratorResult {
    @Nullable
    private final Bitmap thumbnailBitmap;
    private final int errorCode;
    @Nullable
    private final String errorReason;

    public ThumbnailGeneratorResult(@Nullable Bitmap thumbnailBitmap, int errorCode, @Nullable String errorReason) {
        this.thumbnailBitmap = thumbnailBitmap;
        this.errorCode = errorCode;
        this.errorReason = errorReason;
    }

    /** True when the engine reported an error (a non-zero code). */
    public boolean hasError() {
        return errorCode != 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Nullable
    public String getErrorReason() {
        return errorReason;
    }

    @Nullable
    public Bitmap getThumbnailBitmap() {
        return thumbnailBitmap;
    }
}
