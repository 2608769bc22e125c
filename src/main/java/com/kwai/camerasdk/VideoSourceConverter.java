/*
 * Bridges native YUV frame requests to Java: native code passes a serialized
 * VideoSourceYuvRequest, which is parsed with protobuf and handed to the subclass's abstract
 * overload.
 */
package com.kwai.camerasdk;

import androidx.annotation.Keep;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.VideoSourceYuvRequest;
import com.kwai.robust.PatchProxy;

@Keep
public abstract class VideoSourceConverter {
    public abstract void setYUVVideoFrameRequest(VideoSourceYuvRequest request);

    @CalledFromNative
    public final void setYUVVideoFrameRequest(byte[] bytes) {
        if (PatchProxy.applyVoidOneRefs(bytes, this, VideoSourceConverter.class, "1")) {
            return;
        }
        // Bytes that fail to parse are logged and dropped, so the subclass is not called for that
        // request.
        try {
            Log.i("VideoSourceConverter", "SetYUVVideoFrameRequest");
            setYUVVideoFrameRequest(VideoSourceYuvRequest.parseFrom(bytes));
        } catch (InvalidProtocolBufferException e) {
            Log.e("VideoSourceConverter", "VideoSourceYuvRequest.parseFrom error : "+e.getMessage());
        }
    }
}
