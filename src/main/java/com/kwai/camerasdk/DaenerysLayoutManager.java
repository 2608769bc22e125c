/*
 * Holds a native layout-manager pointer and declares native methods that set a source layout from
 * serialized bytes, feed or clear sub-layout video frames, and fetch the default single-screen and
 * dual-screen layouts as bytes. getVideoSourceLayout returns the public videoSourceLayout field as
 * last assigned.
 */
package com.kwai.camerasdk;

import com.kwai.camerasdk.models.VideoSourceLayout;
import com.kwai.camerasdk.video.VideoFrame;

public class DaenerysLayoutManager {
    public static final String TAG = "DaenerysLayoutmanager";
    public VideoSourceLayout videoSourceLayout;
    public final long nativePtr;
    public DaenerysLayoutManager(long nativePtr) 
    {
        this.nativePtr = nativePtr;
    }

    public final native void nativeClearSubLayoutVideoFrames(long handle);
    public final native void nativeInputSubLayoutVideoFrame(long handle, VideoFrame videoFrame, int layoutIndex, int sourceIndex);
    public final native void nativeSetVideoSourceLayout(long handle, byte[] layoutBytes);
    public static native byte[] nativeGetDefaultLayout();
    public static native byte[] nativeGetDefaultDualScreenLayout();
    public VideoSourceLayout getVideoSourceLayout() {
        return this.videoSourceLayout;
    }
}
