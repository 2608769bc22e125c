// Stand-in for the RTC engine's surface-texture helper (the engine owns a GL thread with an OES
// texture that a SurfaceTexture feeds). No GL context exists here: the texture name is 0, and each
// frame the SurfaceTexture signals is reported on the helper's thread without being latched into a
// texture. One frame is out at a time until returnTextureFrame.
package com.kwai.video.krtc.GL;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Handler;

public class SurfaceTextureHelper {

    public interface OnTextureFrameAvailableListener {
        void onTextureFrameAvailable(int oesTextureId, float[] transformMatrix, long timestampNs);
    }

    private static final int OES_TEXTURE_ID = 0;

    private final Handler handler;
    private final SurfaceTexture surfaceTexture;
    private OnTextureFrameAvailableListener listener;
    private boolean frameOut;
    private boolean framePending;

    public SurfaceTextureHelper(Handler handler) {
        this.handler = handler;
        surfaceTexture = new SurfaceTexture(OES_TEXTURE_ID);
        surfaceTexture.setOnFrameAvailableListener(texture -> {
            framePending = true;
            deliverFrame();
        }, handler);
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public Handler getHandler() {
        return handler;
    }

    public void startListening(OnTextureFrameAvailableListener listener) {
        handler.post(() -> {
            this.listener = listener;
            deliverFrame();
        });
    }

    public void stopListening() {
        handler.post(() -> listener = null);
    }

    /** The listener is done with the frame it was given: the next one may be reported. */
    public void returnTextureFrame() {
        handler.post(() -> {
            frameOut = false;
            deliverFrame();
        });
    }

    /** The current frame as a buffer; releasing its last handle returns the frame. */
    public TextureBuffer createTextureBuffer(int width, int height, long timestamp, float[] transformMatrix) {
        return new TextureBuffer(OES_TEXTURE_ID, TextureBuffer.Type.OES, width, height, timestamp,
                toGraphicsMatrix(transformMatrix), this::returnTextureFrame);
    }

    /**
     * A buffer of its own for the given texture, so the frame can be returned. The engine copies the
     * texture; with no GL here there is nothing to copy, and the buffer names the same texture.
     */
    public TextureBuffer cloneTextureBuffer(TextureBuffer.Type type, int textureId, int width, int height,
                                            long timestamp, float[] transformMatrix) {
        return new TextureBuffer(textureId, type, width, height, timestamp, toGraphicsMatrix(transformMatrix), null);
    }

    private void deliverFrame() {
        if (listener == null || frameOut || !framePending) {
            return;
        }
        framePending = false;
        frameOut = true;
        float[] matrix = new float[16];
        surfaceTexture.getTransformMatrix(matrix);
        listener.onTextureFrameAvailable(OES_TEXTURE_ID, matrix, surfaceTexture.getTimestamp());
    }

    /** A 4x4 column-major GL matrix as a 3x3 graphics matrix (x, y and the projective row). */
    private static Matrix toGraphicsMatrix(float[] m) {
        Matrix matrix = new Matrix();
        if (m != null && m.length >= 16) {
            matrix.setValues(new float[] {m[0], m[4], m[12], m[1], m[5], m[13], m[3], m[7], m[15]});
        }
        return matrix;
    }
}
