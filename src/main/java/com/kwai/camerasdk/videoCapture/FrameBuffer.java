/*
 * Pooled frame storage wrapping a ByteBuffer. The buffer is created natively, allocated direct,
 * falls back to the heap when the result is null, or is supplied by the caller. reset() rewinds
 * the buffer so that a pooled item can be refilled from the start. free() releases memory only for
 * buffers created through the native call, so callers choose ownership when they pick a
 * constructor. getByteArray() hands back either the heap backing array itself or a fresh copy of a
 * direct buffer.
 */
package com.kwai.camerasdk.videoCapture;

import androidx.annotation.Keep;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import common.FrameBufferPool;

@Keep
public class FrameBuffer extends FrameBufferPool.PooledItem {
    public boolean isNativeBuffer = false;
    public ByteBuffer byteBuffer;

    /**
     * isNativeBuffer stays false here, so free() releases nothing for this buffer.
     */
    public FrameBuffer(int capacity) {
        this.byteBuffer = ByteBuffer.allocateDirect(capacity);
        if (this.byteBuffer == null) {
            this.byteBuffer = ByteBuffer.allocate(capacity);
        }
    }

    public FrameBuffer(int capacity, boolean isNativeBuffer) {
        this.isNativeBuffer = isNativeBuffer;
        if (isNativeBuffer) {
            this.byteBuffer = nativeCreateByteBuffer(capacity);
        } else {
            this.byteBuffer = ByteBuffer.allocateDirect(capacity);
        }
        if (this.byteBuffer == null) {
            this.byteBuffer = ByteBuffer.allocate(capacity);
        }
    }

    /**
     * Keeps the caller's buffer as is. Since isNativeBuffer is false, free() never releases it,
     * and ownership stays with the caller.
     */
    public FrameBuffer(ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
    }

    /**
     * Writes at the current position and advances it. It throws BufferOverflowException when the
     * bytes exceed the remaining space, and returns this for chaining.
     */
    public FrameBuffer put(byte[] bytes) {
        Object patchResult = PatchProxy.applyOneRefs(bytes, this, FrameBuffer.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (FrameBuffer) patchResult;
        }
        this.byteBuffer.put(bytes);
        return this;
    }

    public boolean isDirect() {
        Object patchResult = PatchProxy.apply(null, this, FrameBuffer.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return ((Boolean) patchResult).booleanValue();
        }
        return this.byteBuffer.isDirect();
    }

    /**
     * For a heap buffer it returns the backing array itself, whole capacity, so writes to it show
     * in the buffer. For a direct buffer it copies from 0 up to the limit, for example 1024 bytes
     * for a limit of 1024, and leaves the position at 0. The casts to Buffer call the position
     * method declared there rather than ByteBuffer's override.
     */
    public byte[] getByteArray() {
        Object patchResult = PatchProxy.apply(null, this, FrameBuffer.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (byte[]) patchResult;
        }
        if (!this.byteBuffer.isDirect()) {
            return this.byteBuffer.array();
        }
        ((Buffer) this.byteBuffer).position(0);
        byte[] bytes = new byte[this.byteBuffer.remaining()];
        this.byteBuffer.get(bytes);
        ((Buffer) this.byteBuffer).position(0);
        return bytes;
    }

    /**
     * Only the position is rewound; limit and contents are kept, so the next put overwrites from
     * the start.
     */
    @Override
    public void reset() {
        if (!PatchProxy.applyVoid(null, this, FrameBuffer.class, "4")) {
            ((Buffer) this.byteBuffer).position(0);
        }
    }

    /**
     * Only buffers made by nativeCreateByteBuffer are handed back; other buffers are left to
     * garbage collection.
     */
    @Override
    public void free() {
        if (!PatchProxy.applyVoid(null, this, FrameBuffer.class, "5")) {
            if (this.isNativeBuffer) {
                nativeFreeByteBuffer(this.byteBuffer);
            }
        }
    }

    /**
     * Resolved from native code at call time; if no implementation is registered, the call throws
     * UnsatisfiedLinkError.
     */
    public final native ByteBuffer nativeCreateByteBuffer(int capacity);

    public final native void nativeFreeByteBuffer(ByteBuffer byteBuffer);
}
