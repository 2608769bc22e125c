// Stand-in for the video player engine's progress listener: told the play position and the
// duration, in milliseconds, while playing.
package com.kwai.video.wayne.player.listeners;

public interface OnProgressChangeListener {
    void onVideoProgressChanged(long watchProgress, long duration);
}
