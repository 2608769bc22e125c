/*
 * Tells native code the buffer type code 1 for a realx NV12 buffer, without reading the buffer.
 */
package app.sytevia;

import com.bytedance.realx.base.CalledByNative;
import com.bytedance.realx.video.VideoFrame;

// Buffer type of realx NV12Buffer
public final class NV12BufferBridge {
  @CalledByNative("NV12Buffer")
  public static int getNv12BufferType(VideoFrame.NV12Buffer nv12Buffer) {
    return 1;
  }
}
