package com.kwai.video.clipkit.frameextraction.framework;

/**
 * Receives what a frame source fetched for a request: each frame, then either onFinished or
 * onError. shouldCancel is asked while a batch runs; true stops the rest of it.
 */
public interface FEXFrameReceiverInterface {
    void onReceiveFrame(Object sender, FEXFrameInfo info);

    void onError(FEXError error);

    void onFinished();

    /**
     * The request left the queue and its fetch starts.
     */
    void onRequestStart();

    boolean shouldCancel();
}
