package com.kwai.bridge.profiler;

import androidx.annotation.NonNull;

import bridge.BridgeCall;

/** Told at each stage of a bridge call: start, finding the bridge, invoking it, end. */
public interface ProfilerListener {

    void onBridgeStart(@NonNull BridgeCall call);

    void onBridgeFindStart(@NonNull BridgeCall call);

    void onBridgeFindEnd(@NonNull BridgeCall call);

    void onBridgeInvokeStart(@NonNull BridgeCall call);

    void onBridgeInvokeEnd(@NonNull BridgeCall call);

    void onBridgeEnd(@NonNull BridgeCall call);
}
