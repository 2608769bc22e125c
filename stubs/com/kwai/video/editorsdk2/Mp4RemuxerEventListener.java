// Stand-in for the video editor engine's remux listener: progress (0..1), then finished,
// cancelled or an error.
package com.kwai.video.editorsdk2;

public interface Mp4RemuxerEventListener {
    void onProgress(double progress);

    void onFinished();

    void onCancelled();

    void onError(Mp4RemuxerException e);
}
