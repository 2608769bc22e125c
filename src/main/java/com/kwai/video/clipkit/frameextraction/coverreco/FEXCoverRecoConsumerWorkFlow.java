/*
 * Builds and drives the per-frame analysis chain for cover recognition on top of
 * FEXConsumerWorkflow. buildWorkFlow picks nodes from mDegradeMode and the model result, links
 * them in order and records the first setup error. For each frame, updateContainer then hands the
 * source input and its new result to every built node, and onOneFrameHandled adds the node costs
 * to the report stats. The source input routes face data into the frame's result, which is how
 * faces found by an earlier node reach the score node.
 */
package com.kwai.video.clipkit.frameextraction.coverreco;

import com.kwai.kve.FaceData;
import com.kwai.video.clipkit.frameextraction.framework.FEXBaseFrameKey;
import com.kwai.video.clipkit.frameextraction.framework.FEXCancelDecider;
import com.kwai.video.clipkit.frameextraction.framework.FEXConsumerWorkflow;
import com.kwai.video.clipkit.frameextraction.framework.FEXFaceDetectNode;
import com.kwai.video.clipkit.frameextraction.framework.FEXFaceDetectResultContainer;
import com.kwai.video.clipkit.frameextraction.framework.FEXFrameInfo;
import com.kwai.video.clipkit.frameextraction.framework.FEXFrameInfoContainer;
import com.kwai.video.clipkit.frameextraction.framework.FEXImgRecogNode;
import com.kwai.video.clipkit.frameextraction.framework.FEXImgScoreNode;
import com.kwai.video.clipkit.frameextraction.framework.FEXModelPrepareResult;
import com.kwai.video.clipkit.frameextraction.framework.FEXWorkflowNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Analyses each frame for the cover pick, by degrade mode: none runs scene recognition (which also
 * gives the faces) then the image score; local-with-face runs face detection then the score;
 * local-without-face only scores. A node that failed to set up makes the workflow's first error.
 */
public class FEXCoverRecoConsumerWorkFlow extends FEXConsumerWorkflow
        <FEXBaseFrameKey, FEXCoverRecoConsumerWorkFlow.CoverRecoSourceInput, FEXCoverRecoSingleFrameResult> {

    /**
     * The frame, plus the faces the frame's result holds so far, for the image score node.
     */
    public static class CoverRecoSourceInput extends FEXFrameInfoContainer implements FEXFaceDetectResultContainer {
        /**
         * Set by updateContainer before the nodes run. While it is null, face reads return null
         * and face writes are dropped.
         */
        public FEXCoverRecoSingleFrameResult mResult;

        public CoverRecoSourceInput(FEXFrameInfo frameInfo) {
            super(frameInfo);
        }

        @Override
        public void clearFrameMemory() {
            if (mResult != null) {
                mResult.clearFrameMemory();
            }
        }

        @Override
        public List<FaceData> getFaceDetectResult() {
            return mResult == null ? null : mResult.getFaceDetectResult();
        }

        @Override
        public void setFaceDetectResult(List<FaceData> faceDataList) {
            if (mResult != null) {
                mResult.setFaceDetectResult(faceDataList);
            }
        }
    }

    public final FEXModelPrepareResult mModelPrepareResult;
    /**
     * Read only in buildWorkFlow, so it must be set before the nodes are built; a later change
     * does not alter the nodes already built.
     */
    public int mDegradeMode = FEXCoverRecoTask.DEGRADE_MODE_NONE;
    public FEXCoverRecoStats mReportStats;
    /**
     * These first two nodes stay null when the mode does not build them, which is why
     * updateContainer and onOneFrameHandled check them.
     */
    public FEXImgRecogNode mImgRecogNode;
    public FEXFaceDetectNode mFaceDetectNode;
    public FEXImgScoreNode mImgScoreNode;

    public FEXCoverRecoConsumerWorkFlow(FEXCoverResultHandler resultHandler, FEXCancelDecider cancelDecider,
                                        FEXModelPrepareResult modelPrepareResult) {
        super(resultHandler, cancelDecider);
        mModelPrepareResult = modelPrepareResult;
    }

    public void setReportStats(FEXCoverRecoStats stats) {
        mReportStats = stats;
    }

    public void setDegradeMode(int degradeMode) {
        mDegradeMode = degradeMode;
    }

    @Override
    public List<FEXWorkflowNode> buildWorkFlow() {
        List<FEXWorkflowNode> nodes = new ArrayList<>();
        // Scene recognition needs the prepared models; without them the frame is only scored.
        if (mDegradeMode == FEXCoverRecoTask.DEGRADE_MODE_NONE && mModelPrepareResult != null) {
            mImgRecogNode = new FEXImgRecogNode(mModelPrepareResult);
            nodes.add(mImgRecogNode);
        } else if (mDegradeMode == FEXCoverRecoTask.DEGRADE_MODE_LOCAL_WITH_FACE) {
            mFaceDetectNode = new FEXFaceDetectNode();
            nodes.add(mFaceDetectNode);
        }
        mImgScoreNode = new FEXImgScoreNode();
        nodes.add(mImgScoreNode);
        // Each node feeds the next one; for mode none the chain is recognition, then score. A lone
        // score node links to nothing.
        for (int i = 0; i + 1 < nodes.size(); i++) {
            nodes.get(i).connectTo(nodes.get(i + 1));
        }
        for (FEXWorkflowNode node : nodes) {
            // Keeps the earliest failed node's error; mFirstError belongs to the base workflow.
            if (!node.getError().isOK() && mFirstError.isOK()) {
                mFirstError = node.getError();
            }
        }
        return nodes;
    }

    @Override
    public void updateContainer(CoverRecoSourceInput source, FEXCoverRecoSingleFrameResult result) {
        // Set first, so the source's face getter and setter reach this frame's result.
        source.mResult = result;
        if (mImgRecogNode != null) {
            mImgRecogNode.setDataContainer(source, result);
        }
        if (mFaceDetectNode != null) {
            mFaceDetectNode.setDataContainer(source, result);
        }
        mImgScoreNode.setDataContainer(source, result);
    }

    @Override
    public FEXCoverRecoSingleFrameResult createNewResult(FEXFrameInfo frameInfo) {
        return new FEXCoverRecoSingleFrameResult(frameInfo);
    }

    @Override
    public CoverRecoSourceInput createNewSourceInput(FEXFrameInfo frameInfo) {
        return new CoverRecoSourceInput(frameInfo);
    }

    @Override
    public void onOneFrameHandled() {
        if (mReportStats == null) {
            return;
        }
        // A node's cost stays -1 until it has processed a frame.
        if (mImgRecogNode != null && mImgRecogNode.getCurrentFrameCost() > 0) {
            mReportStats.imgRcogCost += mImgRecogNode.getCurrentFrameCost();
        }
        // The score node is built in every mode, so it needs no null check.
        if (mImgScoreNode.getCurrentFrameCost() > 0) {
            mReportStats.imgScoreCost += mImgScoreNode.getCurrentFrameCost();
        }
    }
}
