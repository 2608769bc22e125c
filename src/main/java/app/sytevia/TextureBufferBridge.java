/*
 * Tells native code the buffer type code 4 for a realx texture buffer, without reading the buffer.
 */
package app.sytevia;

import com.bytedance.realx.base.CalledByNative;
import com.bytedance.realx.video.VideoFrame;

// Buffer type of realx TextureBuffer
public final class TextureBufferBridge {
  @CalledByNative("TextureBuffer")
  public static int getTextureBufferType(VideoFrame.TextureBuffer textureBuffer) {
    return 4;
  }
}
