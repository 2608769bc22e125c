package com.kwai.video.krtc.GL;

import android.graphics.Matrix;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One GL texture frame with its size, timestamp and transform. Copies made by clone() share the
 * texture and its reference count: the texture's release action runs when the count drops to 0.
 */
public class TextureBuffer {

    public enum Type {
        OES,
        RGB
    }

    private final int textureId;
    private final Type type;
    private final int width;
    private final int height;
    private final Matrix transformMatrix;
    private final AtomicInteger refCount;
    private final Runnable releaseCallback;
    private long timestamp;

    public TextureBuffer(int textureId, Type type, int width, int height, long timestamp, Matrix transformMatrix,
                         Runnable releaseCallback) {
        this(textureId, type, width, height, timestamp, transformMatrix, releaseCallback, new AtomicInteger(1));
    }

    private TextureBuffer(int textureId, Type type, int width, int height, long timestamp, Matrix transformMatrix,
                          Runnable releaseCallback, AtomicInteger refCount) {
        this.textureId = textureId;
        this.type = type;
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
        this.transformMatrix = transformMatrix == null ? new Matrix() : transformMatrix;
        this.releaseCallback = releaseCallback;
        this.refCount = refCount;
    }

    public int getTextureId() {
        return textureId;
    }

    public Type getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Matrix getTransformMatrix() {
        return transformMatrix;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void updateTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void retain() {
        refCount.incrementAndGet();
    }

    public void release() {
        if (refCount.decrementAndGet() == 0 && releaseCallback != null) {
            releaseCallback.run();
        }
    }

    /** A second handle on the same texture, with its own timestamp; it shares the reference count. */
    @Override
    public TextureBuffer clone() {
        return new TextureBuffer(textureId, type, width, height, timestamp, new Matrix(transformMatrix),
                releaseCallback, refCount);
    }
}
