// Stand-in for React Native's UI operation queue (the RN view engine is not rebuilt here): only the
// queue's listener and operation types, under the engine's compiled names.
package com.facebook.react.uimanager;

public class UIViewOperationQueue {

    /** Told of the operations queued for the UI thread. */
    public interface UIOperationListener {
    }

    /** One operation the queue runs on the UI thread. */
    public interface w_2 {
        void execute();
    }
}
