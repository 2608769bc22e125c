package app.sytevia;

import com.bytedance.realx.base.CalledByNative;
import com.bytedance.realx.video.VideoDecoder;

// Default native decoder handle for realx VideoDecoder
public final class VideoDecoderBridge {
  @CalledByNative
  public static long getDecoderHandle(VideoDecoder videoDecoder) {
    // Always 0 for any decoder. The argument is never read.
    return 0;
  }
}
