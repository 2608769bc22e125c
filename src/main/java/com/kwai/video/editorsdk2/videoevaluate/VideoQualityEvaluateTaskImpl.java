/*
 * Wraps a native video quality evaluation task identified by a long handle and relays its
 * completion events to a listener on the main thread. The constructor builds the native task from
 * the project's timeline and the options. start, cancel, getStats, getError and release read the
 * handle under lock, so release cannot free the task while one of them uses it. After release sets
 * the handle to 0, the others log or return a fallback. Native events enter through onNativeEvent
 * and are posted to the main looper, where the current listener gets onSuccess, onCancel or
 * onError.
 */
package com.kwai.video.editorsdk2.videoevaluate;

import android.content.Context;
import android.os.Handler;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.minecraft.model.EditorSdk2V2;
import com.kwai.video.minecraft.model.MutableTimeline;

import java.io.IOException;

@KeepClassWithPublicMembers
public class VideoQualityEvaluateTaskImpl implements VideoQualityEvaluateTask {
    public final Object lock = new Object();
    /**
     * 0 means no native task exists: either it was never created or release deleted it.
     */
    public volatile long mNativeTaskAddress = 0L;
    public final Handler handler;
    /**
     * Cleared by release, so events still queued on the main thread are dropped.
     */
    public VideoQualityEvaluateTaskListener listener;
    public EditorSdk2.VideoEvaluateTaskOptions options;
    public EditorSdk2V2.VideoEditorProject project;

    public final native long newNativeTask(MutableTimeline context, String workspace, boolean isKwaiPhotoMovie, EditorSdk2.VideoEvaluateTaskOptions options);

    public final native void startNative(long mNativeTaskAddress);

    public final native void cancelNative(long mNativeTaskAddress);

    public final native EditorSdk2.PrivateVideoQualityEvaluateTaskStats getStatsNative(long mNativeTaskAddress);

    public final native EditorSdk2.EditorSdkError getErrorNative(long mNativeTaskAddress);

    public final native void deleteNativeTask(long mNativeTaskAddress);

    public VideoQualityEvaluateTaskImpl(Context context, EditorSdk2V2.VideoEditorProject ws, String tempPath,
                                        EditorSdk2.VideoEvaluateTaskOptions options) throws IOException {
        // All four are checked before any native work, so a failed construction leaves no native
        // task behind.
        if (context == null || ws == null || tempPath == null || options == null) {
            throw new IOException("Invalide Param, params should not be null!");
        }
        // Events are posted to the main looper, so listener callbacks run on the UI thread.
        this.handler = new Handler(context.getMainLooper());
        this.mNativeTaskAddress = newNativeTask(ws.constructTimelineBone(), tempPath, ws.isKwaiPhotoMovie(), options);
        EditorSdkLogger.i("VideoQualityEvaluateTaskImpl created: " + this.mNativeTaskAddress);
    }

    @Override
    public void release() {
        if (PatchProxy.applyVoid(null, this, VideoQualityEvaluateTaskImpl.class, "6")) {
            return;
        }
        synchronized (lock) {
            // A second release finds 0 and does nothing.
            if (mNativeTaskAddress == 0) {
                return;
            }
            // Clearing the listener first means dispatches that run after release find null and
            // stop.
            listener = null;
            EditorSdkLogger.i("VideoQualityEvaluateTaskImpl release");
            deleteNativeTask(mNativeTaskAddress);
            // Zeroing the handle after deletion stops later calls, and finalize, from using the
            // freed task.
            mNativeTaskAddress = 0;
        }
    }

    @Override
    public void setVideoQualityEvaluateTaskListener(VideoQualityEvaluateTaskListener listener) {
        synchronized (lock) {
            // Taken under lock so it cannot interleave with release clearing the field.
            this.listener = listener;
        }
    }

    @Override
    public void start() {
        if (PatchProxy.applyVoid(null, this, VideoQualityEvaluateTaskImpl.class, "1")) {
            return;
        }
        synchronized (lock) {
            if (mNativeTaskAddress == 0) {
                EditorSdkLogger.e("VideoQualityEvaluateTask start error! mNaitveTaskAddress is 0!");
                return;
            } else {
                startNative(mNativeTaskAddress);
            }
        }
    }

    @Override
    public void cancel() {
        if (PatchProxy.applyVoid(null, this, VideoQualityEvaluateTaskImpl.class, "2")) {
            return;
        }
        synchronized (lock) {
            if (mNativeTaskAddress == 0) {
                EditorSdkLogger.e("VideoQualityEvaluateTask cancel error! mNaitveTaskAddress is 0!");
                return;
            } else {
                cancelNative(mNativeTaskAddress);
            }
        }
    }

    @Override
    public VideoQualityEvaluateTaskStats getStats() {
        Object o = PatchProxy.apply(null, this, VideoQualityEvaluateTaskImpl.class, "4");
        if (o != PatchProxyResult.class) {
            return (VideoQualityEvaluateTaskStats) o;
        }
        synchronized (lock) {
        if (mNativeTaskAddress != 0) {
            return new VideoQualityEvaluateTaskStats(getStatsNative(mNativeTaskAddress), project, options);
        }
        // After release there are no stats, and callers get null.
        return null;
        }
    }

    @Override
    public EditorSdk2.EditorSdkError getError() {
        Object o = PatchProxy.apply(null, this, VideoQualityEvaluateTaskImpl.class, "5");
        if (o != PatchProxyResult.class) {
            return (EditorSdk2.EditorSdkError) o;
        }
        synchronized (lock) {
        if (mNativeTaskAddress != 0) {
            return getErrorNative(mNativeTaskAddress);
        }
        // After release an empty error object is returned rather than null.
        return new EditorSdk2.EditorSdkError();
        }
    }

    @Override
    public void finalize() throws Throwable {
        if (PatchProxy.applyVoid(null, this, VideoQualityEvaluateTaskImpl.class, "7")) {
            return;
        }
        super.finalize();

        // This is the fallback cleanup when release was never called; after release the handle is
        // 0 and nothing is deleted.
        if (!(mNativeTaskAddress == 0)) {
            EditorSdkLogger.w("VideoQualityEvaluateTask", "Delete native vqe task in finalize, release() was not called!");
            deleteNativeTask(mNativeTaskAddress);
        }
    }

    public void onNativeEvent(EditorSdk2.VideoQualityEvaluateEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, VideoQualityEvaluateTaskImpl.class, "3")) {
            return;
        }

        // A null event is logged and dropped before anything is posted.
        if (event == null) {
            EditorSdkLogger.e("VideoQualityEvaluateTask onNativeEvent error! event or listener is null!");
            return;
        }
        // Only the event object crosses to the main thread; the listener is looked up there at
        // dispatch time.
        handler.post(() -> dispatchNativeEvent(event));
    }

    private void dispatchNativeEvent(EditorSdk2.VideoQualityEvaluateEvent event) {
        // The field is read once into a local, so a release on another thread cannot null it
        // between the check and the call.
        VideoQualityEvaluateTaskListener listener = this.listener;
        if (listener == null) {
            return;
        }
        // 0: success, 1: cancel, 2: error
        switch (event.eventType()) {
            case 0:
                EditorSdkLogger.i("VideoQualityEvaluateTaskImpl onNativeEvent success");
                listener.onSuccess(this);
                break;
            case 1:
                EditorSdkLogger.i("VideoQualityEvaluateTaskImpl onNativeEvent cancel");
                listener.onCancel(this);
                break;
            case 2:
                EditorSdkLogger.i("VideoQualityEvaluateTaskImpl onNativeEvent error");
                // The error is fetched from native at dispatch time, not when the event arrived;
                // any event type other than 0, 1 or 2 is ignored.
                listener.onError(this, getError());
                break;
        }
    }

}
