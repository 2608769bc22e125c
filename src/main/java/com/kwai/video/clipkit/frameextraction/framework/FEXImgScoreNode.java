/*
 * Workflow step that scores a frame with a smart-cover task from the vision engine and stores the
 * score in the result container. The constructor creates one task builder and records -1201 in
 * mError if that fails. Each process call builds a new task, analyzes the bitmap together with any
 * face data the input container carries, and then releases the task.
 */
package com.kwai.video.clipkit.frameextraction.framework;

import androidx.annotation.NonNull;

import com.kwai.kve.FaceData;
import com.kwai.kve.SmartCoverResult;
import com.kwai.kve.SmartCoverTask;
import com.kwai.kve.SmartCoverTaskBuilder;
import com.kwai.kve.VisionEngine;
import com.kwai.robust.PatchProxy;
import com.kwai.video.clipkit.KSClipLog;

import java.util.List;

public class FEXImgScoreNode extends FEXWorkflowNode<FEXFrameInfoContainer, FEXImgScoreResultContainer> {
    public static final String TAG = "FEXLog-FEXImgScoreNode";
    public static final int ERROR_IMG_SCORE_TASK_BUILDER_INVALID = -1201;
    public static final int ERROR_IMG_SCORE_TASK_BUILD_FAILED = -1202;

    public SmartCoverTaskBuilder mSmartTaskBuilder = null;

    public FEXImgScoreNode() {
        Exception exception = null;
        try {
            mSmartTaskBuilder = VisionEngine.createSmartCoverTaskBuilder();
        } catch (Exception e) {
            exception = e;
            KSClipLog.e(TAG, "FEXImgScoreNode init fail " + e);
        }
        if (mSmartTaskBuilder == null)
            mError = new FEXError(FEXImgScoreNode.ERROR_IMG_SCORE_TASK_BUILDER_INVALID, "createSmartCoverTaskBuilder fail", exception);
    }

    @Override
    public void process(@NonNull FEXError errorIn) {
        if (PatchProxy.applyVoidOneRefs(errorIn, this, FEXImgScoreNode.class, "1")) {
            return;
        }

        // Input problems are written into the caller's errorIn, and mError is left as it is.
        if (mInputContainer.getFrameInfo() == null || !mInputContainer.getFrameInfo().isFrameValid()) {
            errorIn.errCode = FEXImgRecogNode.ERROR_IMG_RECOG_FAIL;
            errorIn.errMsg = "FEXImgScoreNode process frame invalid";
            return;
        }

        if (mSmartTaskBuilder == null) {
            errorIn.errCode = FEXImgScoreNode.ERROR_IMG_SCORE_TASK_BUILDER_INVALID;
            errorIn.errMsg = "FEXImgScoreNode mSmartTaskBuilder invalid";
            return;
        }

        SmartCoverTask smartTask = mSmartTaskBuilder.build();
        if (smartTask == null) {
            errorIn.errCode = FEXImgScoreNode.ERROR_IMG_SCORE_TASK_BUILD_FAILED;
            errorIn.errMsg = "FEXImgScoreNode mSmartTaskBuilder.build() failed";
            return;
        }
        FaceData[] faceDatas = null;
        // Face data is passed only when the input container is also a
        // FEXFaceDetectResultContainer; otherwise analyze gets null.
        if (mInputContainer instanceof FEXFaceDetectResultContainer) {
            List results = ((FEXFaceDetectResultContainer) mInputContainer).getFaceDetectResult();
            if (results != null) {
                faceDatas = (FaceData[]) results.toArray(new FaceData[0]);
            }
        }
        if (faceDatas != null && faceDatas.length > 0) {
            KSClipLog.i(TAG, "get face landmarks success, length " + faceDatas.length);
        }
        SmartCoverResult result = smartTask.analyze(mInputContainer.getFrameInfo().bitmap, faceDatas);
        // The task is released after each analyze and never reused; the next frame builds a new
        // one from the same builder.
        smartTask.release();

        // A missing result, missing error info or non-OK error info only logs and returns, leaving
        // the score unset and no error recorded.
        if (result == null || result.getErrorInfo() == null || !result.getErrorInfo().isOK()) {
            KSClipLog.e(TAG, "get cover score failed result or errorInfo null");
            return;
        }
        if (result.getErrorInfo().isOK()) {
            mResultContainer.setImgScore(result.getScore());
        } else {
            KSClipLog.e(TAG, "get cover score failed " + result.getErrorInfo().getErrorMessage());
        }
    }

    @Override
    public String getName() {
        return "FEXImgScoreNode";
    }
}
