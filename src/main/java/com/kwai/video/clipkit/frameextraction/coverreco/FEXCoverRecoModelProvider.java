package com.kwai.video.clipkit.frameextraction.coverreco;

import com.kwai.video.clipkit.frameextraction.framework.FEXModelPrepareResult;

/**
 * Supplied by the host: makes the cover recognition models ready and says which ones are (their
 * paths and a result type that picks the task's degrade mode). Null when preparing failed.
 */
public interface FEXCoverRecoModelProvider {
    FEXModelPrepareResult prepareModel();
}
