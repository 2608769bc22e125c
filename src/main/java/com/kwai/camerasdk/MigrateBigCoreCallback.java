/*
 * Abstract callback that native code invokes once its GL and CPU run loops have been created; it
 * also holds a native handle.
 */
package com.kwai.camerasdk;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledFromNative;

@Keep
public abstract class MigrateBigCoreCallback {
    @CalledFromNative
    public abstract void onGlRunloopCreated();

    @CalledFromNative
    public abstract void onCpuRunloopCreated();
    public long instance;
}
