// Stand-in for the video editor engine's asynchronous algorithm task: commands go to a native
// algorithm that answers through handleEvent(). No engine is loaded here, so commands reach no
// algorithm and no event ever comes back.
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public abstract class AsyncAlgorithmTaskBase {

    /** Told how the task went: progress, its result (the task's own type) or an engine error. */
    public interface Listener {
        void onProgress(float progress);

        void onFinish(Object result);

        void onError(EditorSdk2.EditorSdkError error);
    }

    protected final int taskType;
    protected final Listener listener;

    public AsyncAlgorithmTaskBase(int taskType, Object options, Listener listener) {
        this.taskType = taskType;
        this.listener = listener;
    }

    /** Sends a command with its arguments to the engine's algorithm (none here). */
    protected void sendCommand(int command, Parcel input) {
    }

    /** An event from the engine's algorithm. */
    public abstract void handleEvent(int type, Parcel extra);

    /** Frees the engine's task of the given type. */
    protected void release(int taskType) {
    }
}
