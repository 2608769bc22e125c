/*
 * Declares two video helpers: one returns a frame of a file as a bitmap at a millisecond time, or
 * null, and one returns an image size for a path.
 */
package com.velbeno.gifshow.album;

import android.graphics.Bitmap;

import media.ImageSize;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IVideoUtil {
    @kotlin.Deprecated(message = "依赖videoprocessor模块, 该模块已经停止维护; 对于HDR/Dolby等新格式视频无法支持, 将在未来的版本中逐步废弃")
    @Nullable
    Bitmap getThumbBitmap(@Nullable File file, int timeMs);

    @kotlin.Deprecated(message = "依赖videoprocessor模块, 该模块已经停止维护; 对于HDR/Dolby等新格式视频无法支持, 将在未来的版本中逐步废弃")
    @NotNull
    ImageSize getDimension(@NotNull String path);
}
