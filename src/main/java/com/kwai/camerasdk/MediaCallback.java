/*
 * Abstract receiver for video frames from native code. Native code also gives it the instance
 * handle it uses to send the front-camera mirror setting back.
 */
package com.kwai.camerasdk;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;

@Keep
public abstract class MediaCallback {
    public boolean isFrontMirror = true;
    @CalledFromNative
    public abstract void onVideoFrame(VideoFrame frame);

    /**
     * 设置前置镜像
     * @param isFrontMirror true 镜像；false 不镜像
     **/
    public void setFrontMirror(boolean isFrontMirror) {
        if (PatchProxy.isSupport(MediaCallback.class) && PatchProxy
                .applyVoidOneRefs(isFrontMirror, this, MediaCallback.class, "1")) {
            return;
        }
        // The Java field is updated before native code is told, using the handle that
        // setNativeInstance stored.
        this.isFrontMirror = isFrontMirror;
        nativeSetFrontMirror(instance, isFrontMirror);
    }

    public native void nativeSetFrontMirror(long instance, boolean isFrontMirror);

    public long instance;
    @CalledFromNative
    public final void setNativeInstance(long instance) {
        this.instance = instance;
    }
}
