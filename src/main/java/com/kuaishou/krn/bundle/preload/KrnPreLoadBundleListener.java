package com.kuaishou.krn.bundle.preload;

/** Told how a bundle preload goes; the reason says why a preload stopped early. */
public interface KrnPreLoadBundleListener {
    enum PreLoadBundleStopReason {
    }
}
