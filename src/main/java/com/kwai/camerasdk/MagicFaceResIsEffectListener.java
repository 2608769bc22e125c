/*
 * Abstract listener that native code queries with a magic face type for an int result; it also
 * holds a native handle.
 */
package com.kwai.camerasdk;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledFromNative;

@Keep
public abstract class MagicFaceResIsEffectListener {
    @CalledFromNative
    public abstract int onMagicFaceResIsEffect(int magicFaceType);

    public long instance;
}
