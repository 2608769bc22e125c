package com.kwai.imsdk.internal;

import androidx.annotation.Nullable;

/** A pass-through (non-message) payload arrived from the IM connection for a target. */
public interface OnKwaiPassThroughListener {
    void onPassThrough(@Nullable byte[] passThrough, int passThroughType, String targetId);
}
