package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access shared by {@link Point} and its builder. */
public interface PointOrBuilder extends MessageLiteOrBuilder {
    float getX();

    float getY();
}
