/*
 * Keeps a list of downstream FEXWorkNode receivers and fans one notification out to them:
 * connectTo appends, disconnectFrom and disconnectAll remove, and publish calls notifyWork on each
 * receiver in the order they were connected, passing every receiver the same error and cancel
 * decider objects.
 */
package com.kwai.video.clipkit.frameextraction.framework;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public abstract class FEXConnectableNode {

    // 下游节点列表
    public List<FEXWorkNode> mReceiverNodes = new ArrayList<>();

    public FEXConnectableNode() {

    }

    // 建立与下游节点的连接
    public FEXConnectableNode connectTo(FEXWorkNode nextNode) {
        Object patchResult = PatchProxy.applyOneRefs(nextNode, this, FEXConnectableNode.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (FEXConnectableNode) patchResult;
        }
        mReceiverNodes.add(nextNode);
        return this;
    }

    // 取消与下游节点的连接
    public void disconnectFrom(FEXWorkNode nextNode) {
        if (PatchProxy.applyVoidOneRefs(nextNode, this, FEXConnectableNode.class, "2")) {
            return;
        }
        mReceiverNodes.remove(nextNode);
    }

    // 清除所有与下游节点的链接
    public void disconnectAll() {
        if (PatchProxy.applyVoid(null, this, FEXConnectableNode.class, "3")) {
            return;
        }
        mReceiverNodes.clear();
    }

    // 通知所有连接的下游节点开始工作
    public void publish(FEXError errorIn, FEXCancelDecider cancelDecider) {
        if (PatchProxy.applyVoidTwoRefs(errorIn, cancelDecider, this, FEXConnectableNode.class, "4")) {
            return;
        }
        for (FEXWorkNode node: mReceiverNodes) {
            node.notifyWork(errorIn, cancelDecider);
        }
    }
}
