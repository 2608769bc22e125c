/*
 * Source-only annotation that holds three string codes for video stream types. The codes live in a
 * nested companion class, and the annotation's own constants point at the same strings, so
 * VideoType.X and Companion access read equal values.
 */
package com.kuaishou.merchant.core.webview.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * Both retentions are SOURCE, so the annotation is dropped at compile time and only the constants
 * remain.
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface VideoType {
  @NotNull
  public final static VideoTypeCompanion Companion = VideoTypeCompanion.instance;

  final class VideoTypeCompanion {

    public static final VideoTypeCompanion instance = new VideoTypeCompanion();
    @NotNull
    public static final String VIDEO_TYPE_MANIFEST_HLS = "manifest_hls";
    @NotNull
    public static final String VIDEO_TYPE_MANIFEST_MP4 = "manifest_mp4";
    @NotNull
    public static final String VIDEO_TYPE_M3U8 = "m3u8";

  }

  /**
   * 流式视频的.m3u8类型
   */
  @NotNull
  final String VIDEO_TYPE_M3U8 = VideoTypeCompanion.VIDEO_TYPE_M3U8;

  @NotNull
  final String VIDEO_TYPE_MANIFEST_MP4 = VideoTypeCompanion.VIDEO_TYPE_MANIFEST_MP4;

  @NotNull
  final String VIDEO_TYPE_MANIFEST_HLS = VideoTypeCompanion.VIDEO_TYPE_MANIFEST_HLS;

}
