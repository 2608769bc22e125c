package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access shared by {@link Transform} and its builder. */
public interface TransformOrBuilder extends MessageLiteOrBuilder {
    int getRotation();

    boolean getMirror();

    int getScaledWidth();

    int getScaledHeight();

    float getCropXFrac();

    float getCropYFrac();

    float getCropWidthFrac();

    float getCropHeightFrac();
}
