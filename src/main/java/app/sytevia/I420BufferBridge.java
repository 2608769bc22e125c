/*
 * Tells native code the buffer type code 3 for a realx I420 buffer, without reading the buffer.
 */
package app.sytevia;

import com.bytedance.realx.base.CalledByNative;
import com.bytedance.realx.video.VideoFrame;

// Buffer type of realx I420Buffer
public final class I420BufferBridge {
  @CalledByNative("I420Buffer")
  public static int getI420BufferType(VideoFrame.I420Buffer i420Buffer) {
    return 3;
  }
}
