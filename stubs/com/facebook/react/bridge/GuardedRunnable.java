// Stand-in for the React-Native guarded task: runs the body and hands any exception to the module exception sink.
package com.facebook.react.bridge;

public abstract class GuardedRunnable implements Runnable {

    private final NativeModuleCallExceptionHandler mExceptionHandler;

    public GuardedRunnable(ReactContext reactContext) {
        this(reactContext.getExceptionHandler());
    }

    public GuardedRunnable(NativeModuleCallExceptionHandler exceptionHandler) {
        mExceptionHandler = exceptionHandler;
    }

    @Override
    public final void run() {
        try {
            runGuarded();
        } catch (RuntimeException e) {
            if (mExceptionHandler == null) {
                throw e;
            }
            mExceptionHandler.handleException(e);
        }
    }

    public abstract void runGuarded();
}
