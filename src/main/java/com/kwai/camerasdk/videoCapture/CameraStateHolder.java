/*
 * Tracks the camera's lifecycle state, the time of its last change, and per-state queues of
 * deferred actions. Every transition goes through setState. It logs an error when the current
 * state is not one expected before the target, but it never refuses the change. It then updates
 * the state and timestamp under the object lock, and, after releasing it, notifies the listener
 * and drains the actions queued for the new state. The enter/resume/return methods are one-line
 * wrappers over setState, and the boolean queries read the state under the same lock.
 */
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.ErrorCode;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.videoCapture.CameraController.CameraState;
import com.kwai.camerasdk.videoCapture.CameraController.CameraStateListener;
import com.kwai.camerasdk.videoCapture.CameraSession.FailureType;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.List;

public class CameraStateHolder {
    public static final String TAG = "CameraStateHolder";
    /**
     * Queues are keyed by the state that releases them. This map is guarded by locking on the map
     * itself, not on the holder.
     */
    public HashMap<CameraState, List<DeferredAction>> deferredActions = new HashMap<>();
    public CameraState currentState = CameraState.IdleState;
    /**
     * Wall-clock milliseconds of the last real change; same-state requests to setState leave it
     * untouched.
     */
    public long stateTime = System.currentTimeMillis();
    /**
     * May be null; every notification checks it first.
     */
    public final CameraStateListener stateListener;

    /**
     * Each queued action runs once, on the thread that enters the matching state, and is removed
     * before it runs.
     */
    public interface DeferredAction {
        void execute();
    }

    public CameraStateHolder(CameraStateListener cameraStateListener) {
        this.stateListener = cameraStateListener;
    }

    /**
     * Returns silently when the current state equals any argument. Otherwise it logs the allowed
     * states joined by " || ", for example "OpeningState || ClosingState". It neither throws nor
     * stops the caller, and with no arguments it always logs.
     */
    public final void assertCurrentState(CameraState... states) {
        if (!PatchProxy.applyVoidOneRefs(states, this, CameraStateHolder.class, "12")) {
            for (CameraState cameraState : states) {
                if (this.currentState.equals(cameraState)) {
                    return;
                }
            }
            StringBuilder sb = new StringBuilder();
            for (CameraState state : states) {
                if (sb.length() > 0) {
                    sb.append(" || ");
                }
                sb.append(state);
            }
            Log.e(TAG, "error assertCurrentState : currentState = " + this.currentState + " assertStates = " + sb.toString());
        }
    }

    public synchronized CameraState getCurrentState() {
        return this.currentState;
    }

    public synchronized long getStateTime() {
        return this.stateTime;
    }

    /**
     * True in Preview, Recording and Capturing, the states entered once the camera is open.
     */
    public synchronized boolean isBusy() {
        return this.currentState == CameraState.PreviewState || this.currentState == CameraState.RecordingState || this.currentState == CameraState.CapturingState;
    }

    public synchronized boolean isClosing() {
        return this.currentState == CameraState.ClosingState;
    }

    public synchronized boolean isIdle() {
        return this.currentState == CameraState.IdleState;
    }

    /**
     * True in every state but Preview, including Recording and Capturing.
     */
    public synchronized boolean isNotPreviewing() {
        return this.currentState != CameraState.PreviewState;
    }

    public synchronized boolean isOpening() {
        return this.currentState == CameraState.OpeningState;
    }

    public synchronized boolean isPreviewing() {
        return this.currentState == CameraState.PreviewState;
    }

    public synchronized boolean isRecording() {
        return this.currentState == CameraState.RecordingState;
    }

    /**
     * Reports the current state as both the new and the old value, so a listener can resend it
     * without a change having happened. The first argument is null, as in setState.
     */
    public void notifyCurrentState() {
        if (!PatchProxy.applyVoid(null, this, CameraStateHolder.class, "10")) {
            if (this.stateListener != null) {
                CameraState cameraState = this.currentState;
                this.stateListener.onStateChanged(null, cameraState, cameraState);
            }
        }
    }

    public void enterPreview() {
        if (!PatchProxy.applyVoid(null, this, CameraStateHolder.class, "9")) {
            setState(CameraState.PreviewState);
        }
    }

    public void enterIdle() {
        if (!PatchProxy.applyVoid(null, this, CameraStateHolder.class, "5")) {
            setState(CameraState.IdleState);
        }
    }

    /**
     * Does exactly what enterPreview and returnToPreview do.
     */
    public void resumePreview() {
        if (!PatchProxy.applyVoid(null, this, CameraStateHolder.class, "3")) {
            setState(CameraState.PreviewState);
        }
    }

    /**
     * Always drops to Idle first, so the listener sees the Idle transition before onError. Only
     * FailureType.ERROR reports the error; other failure types only reset the state.
     */
    public void handleFailure(FailureType failureType, ErrorCode.Result result, Exception exception) {
        if (!PatchProxy.applyVoidThreeRefs(failureType, result, exception, this, CameraStateHolder.class, "2")) {
            setState(CameraState.IdleState);
            if (failureType == FailureType.ERROR && this.stateListener != null) {
                this.stateListener.onError(result, exception);
            }
        }
    }

    public void enterClosing() {
        if (!PatchProxy.applyVoid(null, this, CameraStateHolder.class, "4")) {
            setState(CameraState.ClosingState);
        }
    }

    public void enterOpening() {
        if (!PatchProxy.applyVoid(null, this, CameraStateHolder.class, "1")) {
            setState(CameraState.OpeningState);
        }
    }

    public void enterRecording() {
        if (!PatchProxy.applyVoid(null, this, CameraStateHolder.class, "6")) {
            setState(CameraState.RecordingState);
        }
    }

    public void returnToPreview() {
        if (!PatchProxy.applyVoid(null, this, CameraStateHolder.class, "7")) {
            setState(CameraState.PreviewState);
        }
    }

    /**
     * Removes and returns the oldest action queued for the state, so actions run first in, first
     * out. It returns null when that state has no list or an empty one.
     */
    public final DeferredAction pollDeferredAction(CameraState cameraState) {
        Object patchResult = PatchProxy.applyOneRefs(cameraState, this, CameraStateHolder.class, "17");
        if (patchResult != PatchProxyResult.class) {
            return (DeferredAction) patchResult;
        }
        synchronized (this.deferredActions) {
            List<DeferredAction> list = this.deferredActions.get(cameraState);
            if (list != null) {
                if (list.size() != 0) {
                    return list.remove(0);
                }
            }
            return null;
        }
    }

    /**
     * Pulls one action at a time and runs it without holding the map lock. An action that queues
     * more work for the same state therefore has that work run in this same loop. If an action
     * throws, the rest stay queued.
     */
    public final void runDeferredActions(CameraState cameraState) {
        if (PatchProxy.applyVoidOneRefs(cameraState, this, CameraStateHolder.class, "15")) {
            return;
        }
        while (true) {
            DeferredAction action = pollDeferredAction(cameraState);
            if (action != null) {
                Log.d(TAG, "runDeferExecute : state = " + cameraState);
                action.execute();
            } else {
                return;
            }
        }
    }

    /**
     * Returns true on every path. A request for the state already held returns before notifying or
     * running deferred actions. For example, from Preview a move to Recording passes the assert,
     * sets currentState to Recording, calls onStateChanged(null, Recording, Preview), and then
     * drains the Recording queue.
     */
    public final boolean setState(CameraState cameraState) {
        Object patchResult = PatchProxy.applyOneRefs(cameraState, this, CameraStateHolder.class, "11");
        if (patchResult != PatchProxyResult.class) {
            return ((Boolean) patchResult).booleanValue();
        }
        CameraState previousState;
        synchronized (this) {
            Log.i(TAG, "setState : currentState = " + this.currentState + " newState = " + cameraState);
            if (cameraState == this.currentState) {
                return true;
            }
            // Log an error when the transition does not start from an expected state
            switch (cameraState) {
                case IdleState:
                    assertCurrentState(CameraState.OpeningState, CameraState.ClosingState);
                    break;
                case OpeningState:
                    assertCurrentState(CameraState.IdleState);
                    break;
                case PreviewState:
                    assertCurrentState(CameraState.OpeningState, CameraState.RecordingState, CameraState.CapturingState);
                    break;
                case RecordingState:
                    assertCurrentState(CameraState.PreviewState);
                    break;
                case CapturingState:
                    assertCurrentState(CameraState.PreviewState);
                    break;
                case ClosingState:
                    assertCurrentState(CameraState.PreviewState, CameraState.RecordingState, CameraState.CapturingState);
                    break;
            }
            // The previous state is captured inside the lock, so the listener receives the pair
            // for this very transition even if another thread changes the state right after.
            previousState = this.currentState;
            this.currentState = cameraState;
            this.stateTime = System.currentTimeMillis();
        }
        // The listener and the deferred actions run after the lock is released, so the holder's
        // lock is not held while they execute.
        if (this.stateListener != null) {
            this.stateListener.onStateChanged(null, cameraState, previousState);
        }
        runDeferredActions(cameraState);
        return true;
    }
}
