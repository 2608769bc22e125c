/*
 * Gives the stats message and its builder a shared read-only interface, so either one can serve
 * the same getters.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CaptureImageStatsOrBuilder extends MessageLiteOrBuilder {
    int getCaptureFrom();

    CaptureImageProcessStats getCaptureImageProcessStats();

    int getErrorCode();

    float getFallbackExtension();

    boolean getHasFallback();

    int getHeight();

    boolean getIsBracketCaptured();

    int getIsHigherHdCapture();

    int getPictureLongSide();

    boolean getTakePictureEnabled();

    TakePictureStats getTakePictureStats();

    long getTotalTimeMs();

    boolean getUseMagicFaceLongSide();

    int getWidth();

    /**
     * The nested getters return a default instance when the field is unset, so this check is how
     * to tell unset apart.
     */
    boolean hasCaptureImageProcessStats();

    boolean hasTakePictureStats();
}
