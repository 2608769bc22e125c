/*
 * The consumer workflow base drives the frames, and this subclass supplies the parts.
 * buildWorkFlow makes the single score node, createNewSourceInput wraps each FEXFrameInfo in a
 * container, and createNewResult gives an empty result. updateContainer points the node at the
 * source and the result. onOneFrameHandled reads that same node's cost for the last frame.
 */
package com.kwai.video.clipkit.frameextraction.videoquality;

import com.kwai.video.clipkit.frameextraction.framework.FEXCancelDecider;
import com.kwai.video.clipkit.frameextraction.framework.FEXConsumerWorkflow;
import com.kwai.video.clipkit.frameextraction.framework.FEXFrameInfo;
import com.kwai.video.clipkit.frameextraction.framework.FEXFrameInfoContainer;
import com.kwai.video.clipkit.frameextraction.framework.FEXVideoFeatureScoreNode;
import com.kwai.video.clipkit.frameextraction.framework.FEXWorkflowNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Scores each frame's kvq with a single FEXVideoFeatureScoreNode; the scored result goes to the
 * shared result handler, and the scoring time is added to the report stats.
 */
public class FEXVideoQualityInspectWorkFlow extends FEXConsumerWorkflow
        <FEXVideoQualityInspectFrameKey, FEXFrameInfoContainer, FEXVideoQualityInspectSingleFrameResult> {

    /**
     * This is null until buildWorkFlow runs, so updateContainer and onOneFrameHandled need
     * buildWorkFlow to have run first.
     */
    public FEXVideoFeatureScoreNode mScoreNode;
    /**
     * This stays null unless setReportStats is called, and then no scoring cost is recorded.
     */
    public FEXVideoQualityInspectStats mReportStats;

    public FEXVideoQualityInspectWorkFlow(FEXVideoQualityInpectResultHandler resultHandler, FEXCancelDecider cancelDecider) {
        super(resultHandler, cancelDecider);
    }

    public void setReportStats(FEXVideoQualityInspectStats stats) {
        mReportStats = stats;
    }

    @Override
    public List<FEXWorkflowNode> buildWorkFlow() {
        // Each call makes a new node and replaces the field, so later calls use the newest node.
        mScoreNode = new FEXVideoFeatureScoreNode();
        List<FEXWorkflowNode> nodes = new ArrayList<>();
        nodes.add(mScoreNode);
        return nodes;
    }

    @Override
    public void updateContainer(FEXFrameInfoContainer source, FEXVideoQualityInspectSingleFrameResult result) {
        mScoreNode.setDataContainer(source, result);
    }

    @Override
    public FEXVideoQualityInspectSingleFrameResult createNewResult(FEXFrameInfo frameInfo) {
        return new FEXVideoQualityInspectSingleFrameResult();
    }

    @Override
    public FEXFrameInfoContainer createNewSourceInput(FEXFrameInfo frameInfo) {
        return new FEXFrameInfoContainer(frameInfo);
    }

    @Override
    public void onOneFrameHandled() {
        // The node's cost stays -1 until it has processed a frame.
        if (mReportStats != null && mScoreNode.getCurrentFrameCost() > 0) {
            // Costs add up across frames: frames costing 12 and 15 give 27.
            mReportStats.videoFeatureCost += mScoreNode.getCurrentFrameCost();
        }
    }
}
