/*
 * Runs work synchronously on a Handler's thread and waits on latches without giving up when
 * interrupted. callOnHandlerThread either calls directly when already on the handler's looper
 * thread, or posts the callable and blocks on a one-count latch through awaitUninterruptibly,
 * which rests on runUninterruptibly. runOnHandlerThread wraps a Runnable in the same path.
 * Failures on the handler thread reach the caller as a RuntimeException whose stack trace joins
 * both threads' traces.
 */
package com.kwai.camerasdk.utils;

import android.os.Handler;
import android.os.SystemClock;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ThreadUtils2 {

    /**
     * Requests obtaining the receiver value from a handler thread.  Blocks until
     * the method completes.
     *
     * @return The receiver value.
     * @throws RuntimeException if the method fails to produce a result.
     */
    public static <V> V callOnHandlerThread(final Handler handler, final Callable<V> callable) {
        Object patchResult = PatchProxy.applyTwoRefs(handler, callable, null, ThreadUtils2.class, "8");
        if (patchResult != PatchProxyResult.class) {
            return (V) patchResult;
        }
        // If we are already running on the handler thread, just call the method directly.
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            try {
                return callable.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        // Final holders let the anonymous Runnable hand back its result or exception; countDown
        // happens-before await returns, so the caller sees the values written.
        final ResultHolder<V> result = new ResultHolder<>();
        final ErrorHolder error = new ErrorHolder();
        final CountDownLatch done = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                try {
                    result.value = callable.call();
                } catch (Exception e) {
                    error.exception = e;
                }
                // The latch is counted down after the catch, so a callable that throws an
                // Exception still releases the waiting caller.
                done.countDown();
            }
        });
        awaitUninterruptibly(done);
        if (error.exception != null) {
            RuntimeException runtimeException = new RuntimeException(error.exception);
            // The handler thread's frames come first and the caller's follow, so the trace shows
            // both where the failure happened and who was waiting.
            runtimeException.setStackTrace(
                    concatStackTraces(error.exception.getStackTrace(), runtimeException.getStackTrace()));
            throw runtimeException;
        }
        return result.value;
    }

    /**
     * Post blocking task to Handler.
     */
    public static void runOnHandlerThread(final Handler handler, final Runnable runnable) {
        if (PatchProxy.applyVoidTwoRefs(handler, runnable, null, ThreadUtils2.class, "9")) {
            return;
        }
        // The callable returns null as Void, so the runnable reuses callOnHandlerThread's blocking
        // and exception handling.
        callOnHandlerThread(handler, new Callable<Void>() {
            @Override
            public Void call() {
                Object result = PatchProxy.apply(null, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (Void) result;
                }
                runnable.run();
                return null;
            }
        });
    }

    /**
     * Block until the latch is signalled, ignoring interruptions.
     */
    public static void awaitUninterruptibly(final CountDownLatch latch) {
        if (PatchProxy.applyVoidOneRefs(latch, null, ThreadUtils2.class, "5")) {
            return;
        }
        runUninterruptibly(new InterruptibleRunnable() {
            @Override
            public void run() throws InterruptedException {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                // If interrupted, runUninterruptibly calls this again, so the wait resumes until
                // the latch reaches zero.
                latch.await();
            }
        });
    }

    public interface InterruptibleRunnable {
        abstract void run() throws InterruptedException;
    }

    /**
     * Invokes the specified Runnable, ignoring all InterruptedExceptions.  If an
     * InterruptedException is thrown, the thread's interrupt status is set.
     */
    public static void runUninterruptibly(InterruptibleRunnable runnable) {
        if (PatchProxy.applyVoidOneRefs(runnable, null, ThreadUtils2.class, "2")) {
            return;
        }
        // The runnable is retried after every InterruptedException, and the interrupt status is
        // restored only after it completes; setting the status inside the loop would make the
        // retry throw at once.
        boolean wasInterrupted = false;
        while (true) {
            try {
                runnable.run();
                break;
            } catch (InterruptedException e) {
                wasInterrupted = true;
            }
        }
        if (wasInterrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public static boolean awaitUninterruptiblyTimeout(final CountDownLatch latch,
                                                      final long timeout) {
        if (PatchProxy.isSupport(ThreadUtils2.class)) {
            Object result = PatchProxy.applyTwoRefs(latch, timeout, null, ThreadUtils2.class, "6");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        boolean success = false;
        // After an interrupt the wait resumes with what is left of the original timeout; for
        // example 1000 ms interrupted at 300 ms resumes with 700 ms, and once nothing is left the
        // loop ends with success false.
        long remainingTimeout = timeout;
        long startTimestamp = SystemClock.elapsedRealtime();
        boolean wasInterrupted = false;
        // The do-while form means that even a zero timeout checks the latch once.
        do {
            try {
                success = latch.await(
                        remainingTimeout, TimeUnit.MILLISECONDS);
                break;
            } catch (InterruptedException e) {
                wasInterrupted = true;
                remainingTimeout =
                        timeout - (SystemClock.elapsedRealtime() - startTimestamp);
            }
        } while (remainingTimeout > 0);
        if (wasInterrupted) {
            Thread.currentThread().interrupt();
        }
        // True only when the latch reached zero within the timeout.
        return success;
    }

    private static class ResultHolder<V> {
        public V value;
    }

    private static class ErrorHolder {
        public Exception exception;
    }

    public static StackTraceElement[] concatStackTraces(final StackTraceElement[] inner,
                                                        final StackTraceElement[] outer) {
        Object result = PatchProxy.applyTwoRefs(inner, outer, null, ThreadUtils2.class, "10");
        if (result != PatchProxyResult.class) {
            return (StackTraceElement[]) result;
        }
        // For example 3 inner and 2 outer elements give a 5-element array, with the inner elements
        // at indices 0 to 2.
        final StackTraceElement[] combined = new StackTraceElement[inner.length + outer.length];
        System.arraycopy(inner, 0, combined, 0, inner.length);
        System.arraycopy(outer, 0, combined, inner.length, outer.length);
        return combined;
    }

    public static String describeCurrentThread() {
        Object result = PatchProxy.apply(null, null, ThreadUtils2.class, "11");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Builds a string of the form @[name=..., id=..., priority=...] from the calling thread.
        return "@[name=" + Thread.currentThread().getName()
                + ", id=" + Thread.currentThread().getId()
                + ", priority=" + Thread.currentThread().getPriority()
                + "]";

    }
}
