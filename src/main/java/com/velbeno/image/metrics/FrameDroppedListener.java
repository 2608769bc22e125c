package com.velbeno.image.metrics;

/** Told how many frames an animated image dropped. */
public interface FrameDroppedListener {
    void onFrameDropped(int size);
}
