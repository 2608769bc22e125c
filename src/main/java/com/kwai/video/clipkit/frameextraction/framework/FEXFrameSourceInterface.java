package com.kwai.video.clipkit.frameextraction.framework;

import com.kwai.video.clipkit.frameextraction.framesource.FEXBaseRequest;

/**
 * Where a task's frame requests go: scheduled requests are fetched and their frames handed to the
 * request's receiver; a recycled request is taken back before it completes.
 */
public interface FEXFrameSourceInterface {
    void scheduleRequest(FEXBaseRequest request);

    void recycleRequest(FEXBaseRequest request);

    void setReceiver(FEXFrameReceiverInterface receiver);
}
