/*
 * Read-only getters shared by CameraCapability and its Builder. The builder's getters read its
 * current instance, so code can inspect either one without building a message.
 */
package com.kwai.camerasdk.models;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access shared by {@link CameraCapability} and its builder. */
public interface CameraCapabilityOrBuilder extends MessageLiteOrBuilder {
    int getCameraApiVersion();

    boolean getIsFrontCamera();

    int getPreviewFpsMax();

    boolean getIsPictureHdrSupported();

    boolean getIsPreviewHdrSupported();

    List<String> getSupportedPreviewSizesList();

    int getSupportedPreviewSizesCount();
}
