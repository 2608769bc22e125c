/*
 * Base class for nodes in a frame-processing chain, typed by the input and result containers they
 * share with other nodes. notifyWork is the entry point. When the run is cancelled or an earlier
 * node already failed, it forwards the shared error unchanged. Otherwise it checks the containers
 * given by setDataContainer, runs the subclass's process with timing, lets handleError decide
 * whether to stop on failure, and then publishes to the next node.
 */
package com.kwai.video.clipkit.frameextraction.framework;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.clipkit.KSClipLog;

public abstract class FEXWorkflowNode<InputContainer, ResultContainer> extends FEXConnectableNode implements FEXWorkNode {
    public static final int ERROR_FRAME_CONTAINER_INVALID = -1101;
    public static final int ERROR_FRAME_INFO_INVALID = -1102;
    /**
     * Stays -1 until the first timed process call; afterwards it holds only the most recent
     * frame's cost in milliseconds.
     */
    public long mCurrentFrameCost = -1;
    public InputContainer mInputContainer;
    /**
     * Returned by getError; notifyWork reports through its error parameter and does not write this
     * field.
     */
    public FEXError mError = new FEXError();
    public ResultContainer mResultContainer;

    public String getName() {
        return "UnknownWorkflowNode";
    }

    public abstract void process(@NonNull FEXError error);

    /**
     * Must be called before notifyWork, otherwise the node reports ERROR_FRAME_CONTAINER_INVALID
     * instead of processing.
     */
    public void setDataContainer(@NonNull InputContainer inputContainer, @NonNull ResultContainer resultContainer) {
        this.mInputContainer = inputContainer;
        this.mResultContainer = resultContainer;
    }

    public long getCurrentFrameCost() {
        return this.mCurrentFrameCost;
    }

    @NonNull
    public FEXError getError() {
        return this.mError;
    }

    public void release() {
    }

    @Override
    public void notifyWork(@NonNull FEXError error, @NonNull FEXCancelDecider cancelDecider) {
        if (PatchProxy.applyVoidTwoRefs(error, cancelDecider, this, FEXWorkflowNode.class, "1")) {
            return;
        }
        // Cancellation or an earlier failure skips this node's work but still publishes, so later
        // nodes see the same error.
        if (cancelDecider.shouldCancel(getName()) || !error.isOK()) {
            publish(error, cancelDecider);
            return;
        }
        // Without both containers process is never called; the error is set and goes through
        // handleError like a processing failure.
        if (this.mInputContainer == null || this.mResultContainer == null) {
            error.errCode = ERROR_FRAME_CONTAINER_INVALID;
            error.errMsg = getName() + " frame container invalid";
        } else {
            // elapsedRealtime is a monotonic clock, so the measured cost is not affected by
            // wall-clock changes.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            process(error);
            long elapsedRealtimeAfter = SystemClock.elapsedRealtime();
            this.mCurrentFrameCost = elapsedRealtimeAfter - elapsedRealtime;
            KSClipLog.i("FEXLog-FEXWorkflowNode", getName() + " currentFrameCost " + this.mCurrentFrameCost + "ms");
        }
        // When handleError returns true the chain stops at this node and nothing is published.
        if (!error.isOK() && handleError(error)) {
            return;
        }
        publish(error, cancelDecider);
    }

    /**
     * The base version only logs and returns false, so the error is still published downstream;
     * subclasses return true to end the chain here.
     */
    public boolean handleError(@NonNull FEXError error) {
        Object result = PatchProxy.applyOneRefs(error, this, FEXWorkflowNode.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        KSClipLog.e(getName(), "FEXWorkFlowNode error: " + error.errCode + " msg: " + error.errMsg);
        return false;
    }
}
