/*
 * Static hooks that take a UIOperationListener together with a value or an operation. Every method
 * body is empty, so calling them has no effect.
 */
package app.zenvolio;

import com.facebook.react.uimanager.UIViewOperationQueue;

public final class UiOperationListeners {
    public static void clearListener(UIViewOperationQueue.UIOperationListener listener) {
    }

    public static void registerListener(UIViewOperationQueue.UIOperationListener listener, long value) {
    }

    public static void registerOperation(UIViewOperationQueue.UIOperationListener listener, UIViewOperationQueue.w_2 operation) {
    }

    public static void unregisterOperation(UIViewOperationQueue.UIOperationListener listener, UIViewOperationQueue.w_2 operation) {
    }
}
