/*
 * Read-only view of one video frame whose storage is a GL texture, YUV buffers, a bitmap or RGBA
 * data, as getFrameType reports; the crop rect, UV data and extra info may be null, so check them
 * before use.
 */
package com.kuaishou.rtc.model;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.kwai.video.krtc.GL.TextureBuffer;

import java.nio.ByteBuffer;

import yuv.YuvBuffers;

public interface VideoFrame {
  int getTextureId();

  TextureBuffer getTextureBuffer();

  /**
   * Retrieve the underlying native frame buffer.
   */
  ByteBuffer getI420Buffer();

  /**
   * Retrieve the underlying native uv frame buffer.
   *
   */
  @Nullable
  ByteBuffer getUvData();

  boolean isMirrored();

  int getPixelFormat();

  int getColorSpaceValue();

  int getHeight();

  int getRotation();

  long getTimestamp();

  Bitmap toBitmap();

  @Nullable
  Rect getCropRect();

  int getWidth();

  enum FrameType {
    TEXTURE,
    YUV,
    BITMAP,
    RGBA
  }

  boolean isKeyFrame();

  @Nullable
  YuvBuffers getExtraInfo();

  FrameType getFrameType();
}
