/*
 * Owns one native MR effect stage-one task through the handle in taskHandle and relays its
 * progress, finish and error callbacks to a Listener. The constructor creates the native task.
 * start, canSkip and release read the handle under the instance lock and act only while it is
 * nonzero. Because release zeroes it, any later start or canSkip does nothing.
 */
package com.kwai.video.editorsdk2;

import androidx.annotation.Keep;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.annotation.KeepInterface;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

@KeepClassWithPublicMembers
public class MREffectStageOneTask {
    public Listener listener;
    /**
     * Zero marks a released task.
     */
    public long taskHandle;

    @KeepInterface
    public interface Listener {
        void onError(EditorSdk2.EditorSdkError editorSdkError);

        void onFinish();

        void onProgress(float f);
    }

    public final native boolean nativeCanSkip(long handle);

    public final native long nativeCreateTask(EditorSdk2.MREffectStageOneParam param);

    public final native void nativeRelease(long handle);

    public final native void nativeStart(long handle);

    public MREffectStageOneTask(EditorSdk2.MREffectStageOneParam param, Listener listener) {
        this.listener = listener;
        this.taskHandle = nativeCreateTask(param);
    }

    public void start() {
        if (PatchProxy.applyVoid(null, this, MREffectStageOneTask.class, "1")) {
            return;
        }
        synchronized (this) {
            long handle = this.taskHandle;
            if (handle != 0) {
                nativeStart(handle);
            }
        }
    }

    public void release() {
        if (PatchProxy.applyVoid(null, this, MREffectStageOneTask.class, "2")) {
            return;
        }
        long taskHandleLocal = 0;
        // The handle is swapped to zero under the lock, so concurrent callers can't both release
        // it. The native release runs outside the lock and does not hold up start or canSkip.
        synchronized (this) {
            taskHandleLocal = this.taskHandle;
            this.taskHandle = 0;
        }
        if (taskHandleLocal != 0) {
            nativeRelease(taskHandleLocal);
        }
    }

    public boolean canSkip() {
        Object apply = PatchProxy.apply(null, this, MREffectStageOneTask.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        synchronized (this) {
            long handle = this.taskHandle;
            // A released task returns false without calling into native code.
            return (handle != 0 && nativeCanSkip(handle)) || false;
        }
    }

    @Keep
    public final void onProgress(float progress) {
        if (PatchProxy.isSupport(MREffectStageOneTask.class) && PatchProxy.applyVoidOneRefs(progress, this, MREffectStageOneTask.class, "4")) {
            return;
        }
        // The listener is read once into a local, so a concurrent change between the null check
        // and the call can't cause a NullPointerException. These callbacks take no lock and run on
        // the calling thread.
        Listener listenerLocal = this.listener;
        if (listenerLocal != null) {
            listenerLocal.onProgress(progress);
        }
    }

    @Keep
    public final void onFinish() {
        if (PatchProxy.applyVoid(null, this, MREffectStageOneTask.class, "5")) {
            return;
        }
        Listener listenerLocal = this.listener;
        if (listenerLocal != null) {
            listenerLocal.onFinish();
        }
    }

    @Keep
    public final void onError(EditorSdk2.EditorSdkError error) {
        if (PatchProxy.applyVoidOneRefs(error, this, MREffectStageOneTask.class, "6")) {
            return;
        }
        Listener listenerLocal = this.listener;
        if (listenerLocal != null) {
            listenerLocal.onError(error);
        }
    }
}
