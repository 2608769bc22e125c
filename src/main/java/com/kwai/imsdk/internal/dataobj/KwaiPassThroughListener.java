package com.kwai.imsdk.internal.dataobj;

import androidx.annotation.Nullable;

/** Told about pass-through payloads: data the server hands on without storing it as a message. */
public interface KwaiPassThroughListener {
    void onPassThrough(@Nullable byte[] passThrough, int passThroughType, String targetId);
}
