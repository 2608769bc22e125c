/*
 * Holds one camera video frame in one of several forms, tagged by the type code: a YUV or RGBA CPU
 * buffer, a texture id, a Bitmap, or a pointer to native memory. Each frame also carries width,
 * height, timestamp and a protobuf attributes builder. Static factories build each form, and clone
 * picks the matching factory from the type, copying CPU bytes into a new buffer. Native code reads
 * and replaces the attributes as serialized bytes, and the transformed and cropped size methods
 * derive output dimensions from the transform in those attributes. Most methods first hand their
 * arguments to PatchProxy and return its result whenever that result is not the
 * PatchProxyResult.class marker.
 */
package com.kwai.camerasdk.video;

import android.graphics.Bitmap;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.annotations.ReadFromNative;
import com.kwai.camerasdk.config.CameraConfig;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.media.MediaData;
import com.kwai.camerasdk.models.FaceData;
import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.models.VideoFrameAttributes;
import com.kwai.camerasdk.videoCapture.FrameBuffer;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import configutils.CameraConfigUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

/**
 * VideoFrame can have Cpu frame and gpu texture.
 */
@ReadFromNative
@Keep
public class VideoFrame extends MediaData {
    public static final String TAG = "VideoFrame";
    /**
     * Type codes stored in type; clone maps each one to its factory and returns null for None or
     * any other value.
     */
    public static final int None = 0;
    public static final int YUV = 1;
    public static final int TEXTURE = 2;
    public static final int RGBA = 3;
    public static final int BITMAP = 4;
    public static final int NATIVE = 5;
    /**
     * Shared by all frames and filled lazily by the first deep copy; while CameraConfigUtils
     * returns null, it is looked up again on each deep copy.
     */
    public static CameraConfig cameraConfig = null;

    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoFrameType {

    }

    // one of the VideoFrameType values
    public int type = None;

    // native frame address
    public long nativeContext = 0;
    /**
     * When true, releaseNative frees nativeContext; fromNative sets it from its argument, and
     * cloning a native frame always leaves it false on the clone.
     */
    public boolean nativeMemoryOwned;
    public long nativeWrapperAddress;

    // yuvFrame
    public FrameBuffer data;
    /**
     * A value of 3 makes fromCpuFrame build an RGBA frame; any other value makes a YUV frame.
     */
    public int yuv_format = 0;

    // textureId
    public int textureId = 0;
    public boolean isOesTexture = false;

    public int width = 0;
    public int height = 0;
    public long timestamp = 0;
    public Bitmap bitmap;

    @Nullable
    public VideoFrame originalFrame;

    /**
     * Each frame starts with its own empty builder, but withAttributes replaces it by reference,
     * so frames can end up sharing one builder.
     */
    public VideoFrameAttributes.Builder attributes = VideoFrameAttributes.newBuilder();

    public static VideoFrame fromCpuFrame(FrameBuffer data, int width,
                                          int height, int yuv_format, long timestamp) {
        // If PatchProxy returns anything but the PatchProxyResult.class marker, that object
        // becomes the whole method result; the same guard opens the other patched methods below.
        if (PatchProxy.isSupport(VideoFrame.class)) {
            Object result = PatchProxy.apply(
                    new Object[]{data, width, height, yuv_format, timestamp},
                    null, VideoFrame.class,
                    "1");
            if (result != PatchProxyResult.class) {
                return (VideoFrame) result;
            }
        }
        // Without deep copy the new frame wraps the caller's FrameBuffer directly, so the frame
        // and the caller share the same buffer.
        return fromCpuFrame(data, width, height, yuv_format, timestamp, false);
    }

    public static VideoFrame fromCpuFrame(FrameBuffer data, int width, int height,
                                          int yuv_format, long timestamp, boolean deepCopy) {
        if (PatchProxy.isSupport(VideoFrame.class)) {
            Object result = PatchProxy.apply(
                    new Object[]{data, width, height, yuv_format, timestamp, deepCopy},
                    null, VideoFrame.class,
                    "2");
            if (result != PatchProxyResult.class) {
                return (VideoFrame) result;
            }
        }
        VideoFrame cpuFrame = new VideoFrame();
        if (yuv_format == 3) {
            cpuFrame.type = RGBA;
        } else {
            cpuFrame.type = YUV;
        }

        // Deep copy rewinds the source, copies its bytes up to its limit into a new heap buffer
        // sized to its capacity, rewinds the copy for readers, then releases the source. Both
        // branches leave the source position at its limit.
        if (deepCopy) {
            if (cameraConfig == null) {
                cameraConfig = CameraConfigUtils.getCameraConfig();
            }
            // With mEnableLiveSteadyBugfix set, an exception during the copy is logged instead of
            // thrown; cpuFrame.data then stays null, and the finally block still releases the
            // source.
            if (cameraConfig != null && cameraConfig.mEnableLiveSteadyBugfix) {
                try {
                    data.byteBuffer.position(0);
                    ByteBuffer bytebuffer = ByteBuffer.allocate(data.byteBuffer.capacity()).put(
                            data.byteBuffer);
                    bytebuffer.position(0);
                    cpuFrame.data = new FrameBuffer(bytebuffer);
                } catch (Exception e) {
                    Log.e(TAG, "ByteBuffer.allocate exception", e);
                } finally {
                    data.release();
                }
            } else {
                data.byteBuffer.position(0);
                ByteBuffer bytebuffer = ByteBuffer.allocate(data.byteBuffer.capacity())
                        .put(data.byteBuffer);
                bytebuffer.position(0);
                cpuFrame.data = new FrameBuffer(bytebuffer);
                data.release();
            }
        } else {
            cpuFrame.data = data;
        }
        cpuFrame.width = width;
        cpuFrame.height = height;
        cpuFrame.yuv_format = yuv_format;
        cpuFrame.timestamp = timestamp;
        return cpuFrame;
    }

    /**
     * Stores only the id and the OES flag; no GL call is made here, so nothing checks that the
     * texture exists.
     */
    public static VideoFrame fromTexture(int textureId, boolean isOesTexture, int width, int height, long timestamp) {
        if (PatchProxy.isSupport(VideoFrame.class)) {
            Object result = PatchProxy.apply(
                    new Object[]{textureId, isOesTexture, width, height, timestamp},
                    null, VideoFrame.class,
                    "3");
            if (result != PatchProxyResult.class) {
                return (VideoFrame) result;
            }
        }
        VideoFrame textureFrame = new VideoFrame();
        textureFrame.type = TEXTURE;
        textureFrame.textureId = textureId;
        textureFrame.isOesTexture = isOesTexture;
        textureFrame.width = width;
        textureFrame.height = height;
        textureFrame.timestamp = timestamp;
        return textureFrame;
    }

    public static VideoFrame fromBitmap(Bitmap bitmap, int width, int height, long timestamp) {
        if (PatchProxy.isSupport(VideoFrame.class)) {
            Object result = PatchProxy.applyFourRefs(
                    bitmap, width, height, timestamp, null,
                    VideoFrame.class,
                    "4");
            if (result != PatchProxyResult.class) {
                return (VideoFrame) result;
            }
        }
        VideoFrame frame = new VideoFrame();
        frame.type = BITMAP;
        frame.bitmap = bitmap;
        frame.width = width;
        frame.height = height;
        frame.timestamp = timestamp;
        return frame;
    }

    /**
     * Width, height and timestamp are not set for native frames and stay 0.
     */
    public static VideoFrame fromNative(long nativeContext, boolean nativeMemoryOwned) {
        if (PatchProxy.isSupport(VideoFrame.class)) {
            Object result = PatchProxy.applyTwoRefs(
                    nativeContext, nativeMemoryOwned,
                    null, VideoFrame.class,
                    "5");
            if (result != PatchProxyResult.class) {
                return (VideoFrame) result;
            }
        }
        VideoFrame frame = new VideoFrame();
        frame.type = NATIVE;
        frame.nativeContext = nativeContext;
        frame.nativeMemoryOwned = nativeMemoryOwned;
        return frame;
    }

    @Override
    public int mediaType() {
        return 0;
    }

    @Override
    public VideoFrame clone() {
        // CPU frames get a byte copy through copyData, while texture and Bitmap frames reuse the
        // same texture id and Bitmap object. Every branch except NATIVE passes this frame's
        // attributes builder itself, so the clone and the source share it.
        Object result = PatchProxy.apply(
                null, this, VideoFrame.class,
                "6");
        if (result != PatchProxyResult.class) {
            return (VideoFrame) result;
        }
        if (this.type == YUV) {
            return fromCpuFrame(copyData(), width, height, yuv_format,
                    timestamp, false).withAttributes(attributes);
        } else if (this.type == TEXTURE) {
            return fromTexture(textureId, isOesTexture, width, height, timestamp)
                    .withAttributes(attributes);
        } else if (this.type == RGBA) {
            // Here type is RGBA, which equals 3, the yuv_format value that makes fromCpuFrame pick
            // RGBA again.
            return fromCpuFrame(copyData(), width, height, type, timestamp, false)
                    .withAttributes(attributes);
        } else if (this.type == BITMAP) {
            return fromBitmap(this.bitmap, width, height, timestamp).withAttributes(attributes);
        } else if (this.type == NATIVE) {
            // The native clone keeps the same nativeContext without owning it and carries no
            // attributes.
            return fromNative(nativeContext, false);
        } else {
            return null;
        }
    }

    /**
     * duplicate gives an independent position over the same bytes, so copying does not move this
     * frame's buffer position. The copy holds the bytes up to the source limit, in a buffer of
     * equal capacity.
     */
    private FrameBuffer copyData() {
        ByteBuffer source = data.byteBuffer.duplicate();
        source.position(0);
        ByteBuffer copy = ByteBuffer.allocate(source.capacity()).put(source);
        copy.position(0);
        return new FrameBuffer(copy);
    }

    public boolean isYuv() {
        return type == YUV;
    }

    public boolean isTexture() {
        return type == TEXTURE;
    }

    public boolean isNative() {
        return type == NATIVE;
    }

    public Runnable textureNotUsedRunnable;

    public VideoFrame addFaces(Iterable<FaceData> faces) {
        Object result = PatchProxy.applyOneRefs(faces, this, VideoFrame.class, "8");
        if (result != PatchProxyResult.class) {
            return (VideoFrame) result;
        }
        // Appends to the existing face list, so calling this twice with the same faces adds them
        // twice.
        this.attributes.addAllFaces(faces);
        return this;
    }

    public VideoFrame withTransform(Transform transform) {
        Object result = PatchProxy.applyOneRefs(
                transform, this, VideoFrame.class,
                "7");
        if (result != PatchProxyResult.class) {
            return (VideoFrame) result;
        }
        // Replaces any earlier transform; the size methods below read it.
        this.attributes.setTransform(transform);
        return this;
    }

    public VideoFrame withAttributes(VideoFrameAttributes.Builder attributes) {
        // Stores the given builder itself, not a copy, and runs no PatchProxy check.
        this.attributes = attributes;
        return this;
    }

    @CalledFromNative
    public final byte[] getSerializedAttributes() {
        Object result = PatchProxy.apply(
                null, this, VideoFrame.class,
                "9");
        if (result != PatchProxyResult.class) {
            return (byte[]) result;
        }
        // build() produces a snapshot, so later changes to the builder are not reflected in the
        // returned bytes.
        return this.attributes.build().toByteArray();
    }

    @CalledFromNative
    public final VideoFrame withSerializedAttributes(byte[] serializedAttributes) {
        Object result = PatchProxy.applyOneRefs(
                serializedAttributes, this, VideoFrame.class,
                "10");
        if (result != PatchProxyResult.class) {
            return (VideoFrame) result;
        }
        try {
            // On parse failure the stack trace is printed and the previous attributes remain
            // unchanged.
            this.attributes = VideoFrameAttributes.parseFrom(serializedAttributes).toBuilder();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return this;
    }

    public int transformedWidth() {
        Object result = PatchProxy.apply(
                null, this, VideoFrame.class,
                "11");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Swaps the axes for quarter turns; for example, a cropped 1280x720 frame rotated 90 gives
        // a transformed width of 720.
        return widthHeightReversed()
                ? croppedHeight()
                : croppedWidth();
    }

    public int transformedHeight() {
        Object result = PatchProxy.apply(
                null, this, VideoFrame.class,
                "12");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return widthHeightReversed() ? croppedWidth() : croppedHeight();
    }

    public final boolean widthHeightReversed() {
        Object result = PatchProxy.apply(
                null, this, VideoFrame.class,
                "13");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        // Rotations of 90 and 270 give true; 0 and 180 give false.
        return attributes.getTransform().getRotation() % 180 == 90;
    }

    public int croppedWidth() {
        Object result = PatchProxy.apply(
                null, this, VideoFrame.class,
                "14");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // A nonzero scaled width overrides width. A crop fraction above 0 then scales it,
        // truncating toward zero, and the result is rounded up to a multiple of 4. For example,
        // width 720 with fraction 0.333 gives 239, which rounds up to 240.
        int full = attributes.getTransform().getScaledWidth() != 0
                ? attributes.getTransform().getScaledWidth()
                : width;
        if (attributes.getTransform().getCropWidthFrac() > 0) {
            full = (int) (full * attributes.getTransform().getCropWidthFrac());
        }
        // Keep image width's 4-aligned.
        return (full + 3) & ~3;
    }

    public int croppedHeight() {
        Object result = PatchProxy.apply(
                null, this, VideoFrame.class,
                "15");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Uses the same rule as croppedWidth; for example, height 1081 with no scale and no crop
        // gives 1084.
        int full = attributes.getTransform().getScaledHeight() != 0
                ? attributes.getTransform().getScaledHeight()
                : height;
        if (attributes.getTransform().getCropHeightFrac() > 0) {
            full = (int) (full * attributes.getTransform().getCropHeightFrac());
        }
        // Keep image height's 4-aligned.
        return (full + 3) & ~3;
    }

    public boolean canDrop() {
        Object result = PatchProxy.apply(
                null, this, VideoFrame.class,
                "16");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        // Only frames whose attributes are not marked as captured may be dropped.
        return !this.attributes.getIsCaptured();
    }

    // releases the native context if this frame owns it
    public void releaseNative() {
        if (PatchProxy.applyVoid(null, this, VideoFrame.class,
                "17")) {
            return;
        }
        // Clearing both fields makes a second call a no-op, and unowned frames, such as native
        // clones, never free the context.
        if (nativeMemoryOwned) {
            nativeReleaseNativeContext(nativeContext);
            nativeContext = 0;
            nativeMemoryOwned = false;
        }
    }

    /**
     * Implemented in native code; it receives the raw context address held in nativeContext.
     */
    public final native void nativeReleaseNativeContext(long nativePtr);
}
