package com.kwai.camerasdk.mediaplayer;

import androidx.annotation.Nullable;

import com.kwai.camerasdk.video.VideoFrame;

/**
 * ImagePlayerSession calls this on its scheduler thread. The frame is declared nullable.
 */
public interface PlayerDataListener {
  /**
   * Called when the decoded frame arrives.
   *
   * @param videoFrame The frame instance.
   */
  void onVideoFramePlay(@Nullable VideoFrame videoFrame);
}
