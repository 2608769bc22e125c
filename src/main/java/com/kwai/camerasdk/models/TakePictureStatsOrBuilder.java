/*
 * Declares the getters that TakePictureStats and its builder both offer, so callers can read the
 * picture width and height, four boolean flags and two long millisecond counts from either.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access shared by {@link TakePictureStats} and its builder. */
public interface TakePictureStatsOrBuilder extends MessageLiteOrBuilder {
    boolean getUseYuvOutputForCamera2TakePicture();

    int getPictureWidth();

    int getPictureHeight();

    boolean getTakePictureWithoutExif();

    boolean getZeroShutterLagEnabled();

    long getSystemTakePictureTimeMs();

    long getDecodeJpegPictureTimeMs();

    boolean getSystemTakePictureSucceed();
}
