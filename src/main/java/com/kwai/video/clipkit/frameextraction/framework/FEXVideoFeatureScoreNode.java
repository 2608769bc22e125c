/*
 * Workflow node that scores one frame's bitmap with a video feature task and stores the task's
 * average quality score in the result container. process runs the blocking analysis on the input
 * frame's bitmap, tagged with its frame index. On success it writes getNrQualityAvgScore as the
 * kvq score. A task error is copied into the shared FEXError and a thrown exception becomes
 * ERROR_PROCESS_VE_TASK. The task is created in the constructor and freed by release.
 */
package com.kwai.video.clipkit.frameextraction.framework;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.kwai.kve.VideoFeatureResult;
import com.kwai.robust.PatchProxy;
import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.clipkit.algorithm.VEVideoFeatureTask;

public class FEXVideoFeatureScoreNode extends FEXWorkflowNode<FEXFrameInfoContainer, FEXVideoFeatureResultContainer> {
    /**
     * Written into the shared error when analysis throws instead of reporting through the task.
     */
    public static final int ERROR_PROCESS_VE_TASK = -140000;
    public final String TAG = "FEXLog-FEXVideoFeatureScoreNode";
    public VEVideoFeatureTask mVideoFeatureTask = null;

    @Override
    public String getName() {
        return "FEXVideoFeatureScoreNode";
    }

    public FEXVideoFeatureScoreNode() {
        this.mVideoFeatureTask = new VEVideoFeatureTask();
    }

    /**
     * Copies the task's error code and message into the caller's error; leaves it untouched when
     * the task reports no error.
     */
    public final void setError(FEXError error) {
        if (!PatchProxy.applyVoidOneRefs(error, this, FEXVideoFeatureScoreNode.class, "2") && this.mVideoFeatureTask.getError() != null) {
            error.errCode = this.mVideoFeatureTask.getError().errCode;
            error.errMsg = this.mVideoFeatureTask.getError().errMsg;
        }
    }

    @Override
    public void process(@NonNull FEXError error) {
        if (PatchProxy.applyVoidOneRefs(error, this, FEXVideoFeatureScoreNode.class, "1")) {
            return;
        }
        if (this.mInputContainer != null) {
            Bitmap bitmap = this.mInputContainer.getFrameInfo().bitmap;
            // A missing bitmap returns without a score and without an error, so the chain goes on
            // for this frame.
            if (bitmap == null) {
                return;
            }
            try {
                long currentTimeMillis = System.currentTimeMillis();
                // Frame index 0 is used when the frame carries no key.
                VideoFeatureResult analyzeResult = this.mVideoFeatureTask.analyzeBitmapBlocking(bitmap, this.mInputContainer.getFrameInfo().key != null ? this.mInputContainer.getFrameInfo().key.frameIndex : 0);
                if (this.mVideoFeatureTask.getError() == null && analyzeResult != null) {
                    KSClipLog.i("FEXLog-FEXVideoFeatureScoreNode", "process cost: " + (System.currentTimeMillis() - currentTimeMillis) + ", kvq: " + analyzeResult.getNrQualityAvgScore());
                    this.mResultContainer.setKvqScore(analyzeResult.getNrQualityAvgScore());
                    return;
                }
                // A null result with no task error reaches here too; the error then stays
                // unchanged and no score is set.
                setError(error);
            } catch (Exception e) {
                KSClipLog.e("FEXLog-FEXVideoFeatureScoreNode", "Exception occur when process: " + e.getMessage());
                error.errCode = ERROR_PROCESS_VE_TASK;
                error.errMsg = e.getMessage();
            }
        }
    }

    @Override
    public void release() {
        if (!PatchProxy.applyVoid(null, this, FEXVideoFeatureScoreNode.class, "3")) {
            this.mVideoFeatureTask.release();
        }
    }
}
