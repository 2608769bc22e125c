/*
 * Runs a subclass-supplied chain of FEXWorkflowNode steps over one frame at a time and delivers
 * each result to a shared FEXResultHandler. build() asks the subclass for the node list and
 * connects the last node back to this workflow, so this object's notifyWork becomes the end of the
 * chain. handleOneFrame stores the key, creates fresh result and input containers, then notifies
 * the first node. On success notifyWork hands mKey and mResult to the handler; on failure it keeps
 * only the first error seen.
 */
package com.kwai.video.clipkit.frameextraction.framework;

import com.kwai.robust.PatchProxy;

import java.util.List;

// 封装图片处理相关的 FEXWorkflowNode 流程，向图片处理消耗者提供可直接取用的图片处理结果
public abstract class FEXConsumerWorkflow
        <KeyType extends FEXBaseFrameKey, SourceInputType extends FEXFrameInfoContainer, FinalResultType>
        implements FEXWorkNode {

    public final FEXResultHandler<KeyType, FinalResultType> mResultHandler;     // workFlow 共用的 resultHandler
    public SourceInputType mSourceIput;
    public FinalResultType mResult;
    public KeyType mKey;

    public final FEXCancelDecider mCancelDecider;  // workFlow 共用的 cancelDecider
    public List<FEXWorkflowNode> mNodes;
    public FEXError mFirstError = new FEXError();

    public FEXConsumerWorkflow(FEXResultHandler<KeyType, FinalResultType> resultHandler, FEXCancelDecider cancelDecider) {
        mResultHandler = resultHandler;
        mCancelDecider = cancelDecider;
    }

    // 串联处理子类提供的 workFlowNode 流程
    public void build() {
        if (PatchProxy.applyVoid(null, this, FEXConsumerWorkflow.class, "1")) {
            return;
        }
        mNodes = buildWorkFlow();
        if (mNodes.size() > 0) {
            mNodes.get(mNodes.size() - 1).connectTo(this);
        }
    }

    // 获取过程中最先出现的 error
    public FEXError getFirstError() {
        return mFirstError;
    }

    // 消耗者每次需要处理新帧信息时，调用此方法
    public void handleOneFrame(KeyType key, FEXFrameInfo frameInfo) {
        if (PatchProxy.applyVoidTwoRefs(key, frameInfo, this, FEXConsumerWorkflow.class, "2")) {
            return;
        }
        mKey = key;
        // 1. 创建本次 handle 的 sourceInput 容器与最终结果容器
        prepareNewFrame(frameInfo);

        // 2. 从第一个节点开始串行执行 workFlow
        if (mNodes.size() > 0) {
            mNodes.get(0).notifyWork(new FEXError(), mCancelDecider);
        }

        onOneFrameHandled();
    }

    public void onOneFrameHandled() {}

    public final void prepareNewFrame(FEXFrameInfo frameInfo) {
        if (PatchProxy.applyVoidOneRefs(frameInfo, this, FEXConsumerWorkflow.class, "3")) {
            return;
        }
        mResult = createNewResult(frameInfo);
        SourceInputType sourceInput = createNewSourceInput(frameInfo);
        mSourceIput = sourceInput;
        updateContainer(sourceInput, mResult);
    }

    public void release() {
        if (PatchProxy.applyVoid(null, this, FEXConsumerWorkflow.class, "4")) {
            return;
        }
        if (mNodes != null) {
            for (FEXWorkflowNode node : mNodes) {
                if (node != null) {
                    node.release();
                }
            }
        }
    }

    @Override
    public void notifyWork(FEXError lastNodeError, FEXCancelDecider cancelDecider) {
        if (PatchProxy.applyVoidTwoRefs(lastNodeError, cancelDecider, this, FEXConsumerWorkflow.class, "5")) {
            return;
        }
        if (lastNodeError.isOK()) {
            // 最后一个 node 处理成功，通知上游处理结果
            mResultHandler.addSingleFrameResult(mKey, mResult);
        } else {
            // 最后一个 node 处理失败，记录最先出现的 error
            if (mFirstError.isOK()) {
                mFirstError = lastNodeError;
            }
        }
    }

    public abstract List<FEXWorkflowNode> buildWorkFlow();

    public abstract void updateContainer(SourceInputType source, FinalResultType result);
    // 创建新的处理结果，存储消耗者感兴趣的结果
    public abstract FinalResultType createNewResult(FEXFrameInfo frameInfo);
    // 创建新的处理输入容器，存储处理中间结果
    public abstract SourceInputType createNewSourceInput(FEXFrameInfo frameInfo);
}
