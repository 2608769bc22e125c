/*
 * Runs one MP4 remux at a time on a native remuxer and delivers the outcome to an
 * Mp4RemuxerEventListener on the main thread. Each start method creates the native object under
 * the instance lock, refusing with a log line if one already exists, then calls native start
 * outside the lock. Progress, finish and error arrive through the @Keep callbacks, which post to a
 * main-looper Handler. Finish and error delete the native object before notifying the listener, so
 * the same instance can start again. The shorter overloads only fill in defaults and delegate.
 */
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.Keep;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Remux;

@KeepClassWithPublicMembers
public class Mp4Remuxer {
    @Deprecated
    public static final int FLAGS_NO_FASTSTART = 1;
    /**
     * Built on the application context's main looper, so every listener call runs on the main
     * thread except the invalid-params error raised in startRemuxWithParams.
     */
    public final Handler handler;
    @Keep
    public double clippedStartSec = 0.0d;
    /**
     * Zero means idle. Writes happen under the instance lock, and volatile lets the unlocked read
     * right after each start see the new handle.
     */
    public volatile long nativeRemuxer = 0;
    public Mp4RemuxerEventListener listener = null;

    public final native void cancelRemuxNative(long remuxer);

    public final native void deleteNativeMp4Remuxer(long remuxer);

    public static native long newNativeMp4Remuxer();

    public final native void startRemuxArrayNative(long remuxer, String[] srcPath, String dstPath, int flags);

    public final native void startRemuxNative(long remuxer, String srcPath, String dstPath, double start, double duration, int flags);

    public final native void startRemuxWithParamsNative(long remuxer, EditorSdk2Remux.PrivateRemuxParams privateRemuxParams);

    /**
     * Static accessors used by the posted Runnables, which reach the enclosing instance through
     * Mp4Remuxer.this.
     */
    public static Mp4RemuxerEventListener getListener(Mp4Remuxer remuxer) {
        return remuxer.listener;
    }

    public static void releaseNative(Mp4Remuxer remuxer) {
        remuxer.releaseNativeRemuxer();
    }

    public Mp4Remuxer(Context context) {
        this.handler = new Handler(context.getApplicationContext().getMainLooper());
    }

    public void startRemuxArray(String[] srcPathArray, String dstPath, Mp4RemuxerEventListener listener2) {
        // Uses flags 0 for the array form, where the single-file startRemux uses 2.
        if (!PatchProxy.applyVoidThreeRefs(srcPathArray, dstPath, listener2, this, Mp4Remuxer.class, "1")) {
            startRemuxArray(srcPathArray, dstPath, 0, listener2);
        }
    }

    public void startRemux(String srcPath, String dstPath, Mp4RemuxerEventListener listener2) {
        if (!PatchProxy.applyVoidThreeRefs(srcPath, dstPath, listener2, this, Mp4Remuxer.class, "4")) {
            startRemux(srcPath, dstPath, 2, listener2);
        }
    }

    public void startRemux(String srcPath, String dstPath, int flags, Mp4RemuxerEventListener eventListener) {
        if (!PatchProxy.isSupport(Mp4Remuxer.class) || !PatchProxy.applyVoidFourRefs(srcPath, dstPath, flags, eventListener, this, Mp4Remuxer.class, "5")) {
            // Passes -1.0 for both clip start and clip duration.
            startRemux(srcPath, dstPath, -1.0d, -1.0d, flags, eventListener);
        }
    }

    public void startRemuxArray(String[] srcPathArray, String dstPath, int flags, Mp4RemuxerEventListener listener2) {
        if (!PatchProxy.isSupport(Mp4Remuxer.class) || !PatchProxy.applyVoidFourRefs(srcPathArray, dstPath, flags, listener2, this, Mp4Remuxer.class, "2")) {
            // Only one remux runs per instance. A second start while the native object exists is
            // logged and dropped, and its listener is neither stored nor notified.
            synchronized (this) {
                if (this.nativeRemuxer != 0) {
                    EditorSdkLogger.e("Mp4Remuxer", "Already started, check your codes!!!!!");
                    return;
                }
                this.nativeRemuxer = newNativeMp4Remuxer();
                this.listener = listener2;
            }
            startRemuxArrayNative(this.nativeRemuxer, srcPathArray, dstPath, flags);
        }
    }

    public void startRemux(String srcPath, String dstPath, double clipStartSec, double clipDuration, Mp4RemuxerEventListener listener2) {
        if (!PatchProxy.isSupport(Mp4Remuxer.class) || !PatchProxy.applyVoid(new Object[]{srcPath, dstPath, clipStartSec, clipDuration, listener2}, this, Mp4Remuxer.class, "6")) {
            startRemux(srcPath, dstPath, clipStartSec, clipDuration, 2, listener2);
        }
    }

    public void startRemux(String srcPath, String dstPath, double clipStartSec, double clipDuration, int flags, Mp4RemuxerEventListener listener2) {
        if (!PatchProxy.isSupport(Mp4Remuxer.class) || !PatchProxy.applyVoid(new Object[]{srcPath, dstPath, clipStartSec, clipDuration, flags, listener2}, this, Mp4Remuxer.class, "7")) {
            synchronized (this) {
                if (this.nativeRemuxer != 0) {
                    EditorSdkLogger.e("Mp4Remuxer", "Already started, check your codes!!!!!");
                    return;
                }
                this.nativeRemuxer = newNativeMp4Remuxer();
                this.listener = listener2;
            }
            startRemuxNative(this.nativeRemuxer, srcPath, dstPath, clipStartSec, clipDuration, flags);
        }
    }

    public void startRemuxWithParams(RemuxTaskParams remuxParams, Mp4RemuxerEventListener listener2) {
        if (!PatchProxy.applyVoidTwoRefs(remuxParams, listener2, this, Mp4Remuxer.class, "3")) {
            synchronized (this) {
                if (this.nativeRemuxer != 0) {
                    EditorSdkLogger.e("Mp4Remuxer", "Already started, check your codes!!!!!");
                    return;
                }
                this.nativeRemuxer = newNativeMp4Remuxer();
                this.listener = listener2;
            }
            // The native object already exists at this point, so an invalid request deletes it to
            // leave the instance idle. A null request or an empty input list is reported
            // synchronously on the caller's thread, and with no listener it fails silently.
            if (remuxParams == null || remuxParams.getInputParams().size() < 1) {
                releaseNativeRemuxer();
                if (listener2 != null) {
                    listener2.onError(new Mp4RemuxerException("invalid params"));
                    return;
                }
                return;
            }
            EditorSdk2Remux.PrivateRemuxParams nativeParams = new EditorSdk2Remux.PrivateRemuxParams();
            EditorSdk2Remux.PrivateRemuxInputParams[] inputParams = new EditorSdk2Remux.PrivateRemuxInputParams[remuxParams.getInputParams().size()];
            for (int i = 0; i < remuxParams.getInputParams().size(); i++) {
                inputParams[i] = new EditorSdk2Remux.PrivateRemuxInputParams();
                inputParams[i].setPath(remuxParams.getInputParams().get(i).getPath());
                // A time range is attached only when both start and duration are nonnegative, so
                // the -1.0 values of the simpler overloads leave an input without a range.
                // Example: start 2.0 and duration 5.0 give a range that starts at 2.0 and lasts
                // 5.0; start -1.0 gives none.
                if (remuxParams.getInputParams().get(i).getStartTime() >= 0.0d && remuxParams.getInputParams().get(i).getDuration() >= 0.0d) {
                    EditorSdk2.TimeRange timeRange = new EditorSdk2.TimeRange();
                    timeRange.setStart(remuxParams.getInputParams().get(i).getStartTime());
                    timeRange.setDuration(remuxParams.getInputParams().get(i).getDuration());
                    inputParams[i].setFileTimeRange(timeRange);
                }
            }
            nativeParams.setInputs(inputParams);
            nativeParams.setOutput(remuxParams.getOutputPath());
            nativeParams.setComment(remuxParams.getComment());
            nativeParams.setLocation(remuxParams.getLocation());
            nativeParams.setFlags(remuxParams.getFlags());
            nativeParams.setSei(remuxParams.getSei());
            nativeParams.setAigcInfo(remuxParams.getAigcInfo());
            startRemuxWithParamsNative(this.nativeRemuxer, nativeParams);
        }
    }

    /**
     * Only asks the native remuxer to cancel and does not delete it; deletion is left to
     * releaseNativeRemuxer. An idle instance ignores the call.
     */
    public synchronized void cancel() {
        if (!PatchProxy.applyVoid(null, this, Mp4Remuxer.class, "8") && this.nativeRemuxer != 0) {
            cancelRemuxNative(this.nativeRemuxer);
        }
    }

    public RemuxTaskResult getRemuxResult() {
        Object apply = PatchProxy.apply(null, this, Mp4Remuxer.class, "9");
        // Builds a new result object on each call from clippedStartSec's current value.
        return apply != PatchProxyResult.class ? (RemuxTaskResult) apply : new RemuxTaskResultImpl(0, this.clippedStartSec);
    }

    /**
     * Deletes the native object once and zeroes the handle. Later calls and cancel then do
     * nothing, and a new start is allowed.
     */
    public final synchronized void releaseNativeRemuxer() {
        if (!PatchProxy.applyVoid(null, this, Mp4Remuxer.class, "10") && this.nativeRemuxer != 0) {
            deleteNativeMp4Remuxer(this.nativeRemuxer);
            this.nativeRemuxer = 0;
        }
    }

    @Keep
    public final void onProgress(final double progress) {
        if (!PatchProxy.isSupport(Mp4Remuxer.class) || !PatchProxy.applyVoidOneRefs(progress, this, Mp4Remuxer.class, "11")) {
            // The listener is looked up when the Runnable runs on the main thread, under the
            // instance lock, so progress reaches whichever listener is set at that moment.
            this.handler.post(new Runnable() {
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    synchronized (Mp4Remuxer.this) {
                        if (Mp4Remuxer.getListener(Mp4Remuxer.this) != null) {
                            Mp4Remuxer.getListener(Mp4Remuxer.this).onProgress(progress);
                        }
                    }
                }
            });
        }
    }

    @Keep
    public final void onFinished(final boolean isCancelled) {
        if (!PatchProxy.isSupport(Mp4Remuxer.class) || !PatchProxy.applyVoidOneRefs(isCancelled, this, Mp4Remuxer.class, "12")) {
            this.handler.post(new Runnable() {
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    synchronized (Mp4Remuxer.this) {
                        // Release comes before the listener call, and the lock is reentrant, so
                        // the listener may start a new remux on this instance from inside
                        // onFinished or onCancelled.
                        Mp4Remuxer.releaseNative(Mp4Remuxer.this);
                        if (Mp4Remuxer.getListener(Mp4Remuxer.this) != null) {
                            if (isCancelled) {
                                Mp4Remuxer.getListener(Mp4Remuxer.this).onCancelled();
                            } else {
                                Mp4Remuxer.getListener(Mp4Remuxer.this).onFinished();
                            }
                        }
                    }
                }
            });
        }
    }

    @Keep
    public final void onError(final int code, final String msg) {
        if (!PatchProxy.isSupport(Mp4Remuxer.class) || !PatchProxy.applyVoidTwoRefs(code, msg, this, Mp4Remuxer.class, "13")) {
            this.handler.post(new Runnable() {
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    synchronized (Mp4Remuxer.this) {
                        // Uses the same release-then-notify order as onFinished, and the native
                        // code and message are wrapped in one Mp4RemuxerException.
                        Mp4Remuxer.releaseNative(Mp4Remuxer.this);
                        if (Mp4Remuxer.getListener(Mp4Remuxer.this) != null) {
                            Mp4Remuxer.getListener(Mp4Remuxer.this).onError(new Mp4RemuxerException(code, msg));
                        }
                    }
                }
            });
        }
    }
}
