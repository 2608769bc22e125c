package com.kwai.video.clipkit.frameextraction.coverreco;

import com.kwai.video.clipkit.frameextraction.framework.FEXGeneralResultListener;

/**
 * Supplied by the host: asks the server to pick the cover among the analysed frames. The frames
 * go as a JSON array (one FEXCoverRecoSingleFrameResult.toJson each); the answer names the chosen
 * frame's index.
 */
public interface FEXCoverRecoApiService {
    void getCoverRecoResult(int sourceType, String taskId, long videoDurationMs, String frameAnalyseResult,
                            FEXGeneralResultListener<FEXCoverRecoResponse> listener);
}
