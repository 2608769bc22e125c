/*
 * Gives native code an NV12 conversion that logs an error through RXLogging and returns null for
 * every buffer, so callers never get a converted buffer.
 */
package app.sytevia;

import com.bytedance.realx.base.CalledByNative;
import com.bytedance.realx.base.RXLogging;
import com.bytedance.realx.video.VideoFrame;

// Default NV12 conversion for realx VideoFrame buffers
public final class VideoFrameBridge {
  @CalledByNative("Buffer")
  public static VideoFrame.NV12Buffer toNv12Buffer(VideoFrame.Buffer buffer) {
    RXLogging.e("VideoFrame", "toNV12 has not been implemented, default return null");
    return null;
  }
}
