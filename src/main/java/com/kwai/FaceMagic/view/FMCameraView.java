/*
 * Connects camera preview frames to an effect handler and draws the processed image on an OpenGL
 * surface. The preview callback, onPreviewFrame, may run face tracking into the spare slot of a
 * two-slot FaceFrame array and swap the slots under faceLock. It then copies the frame bytes into
 * u under previewLock, sets the new-frame flags and hands the byte array back to the camera. On
 * the GL thread, onDrawFrame waits for the first preview frame. It then feeds the newest face,
 * elapsed times, sensor rotation and optional camera data to the handler. It draws the camera
 * image into textureId, runs the effect and draws the result to the screen. d() sets the sizes,
 * the texture, the handler and the orientation passed to p, and it must run before drawing can
 * start.
 */
package com.kwai.FaceMagic.view;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.util.AttributeSet;

import com.kwai.FaceMagic.nativePort.FMEffectConfig;
import com.kwai.FaceMagic.nativePort.FMEffectHandler;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import facedata.FaceFrame;
import facetrack.FaceTracker;
import gles.FrameBufferUtil;
import gles.GlRenderer;
import gles.TextureTarget;
import sensor.SensorDataProvider;

import org.wysaid.view.CameraGLSurfaceViewWithBuffer;

/**
 * 处理接入Camera的逻辑
 */
public class FMCameraView extends CameraGLSurfaceViewWithBuffer {
    public FMEffectConfig effectConfig = new FMEffectConfig();
    public FMEffectHandler effectHandler;
    public FMEffectHandler.CameraData cameraData;

    public GlRenderer glRenderer;
    public TextureTarget textureTarget;
    public int textureId;

    public SensorDataProvider sensorDataProvider;
    public FaceTracker faceTracker;

    public long lastPreviewTime;
    public long lastDrawTime;

    /**
     * Empty arrays used only as monitors: previewLock covers the byte copy into u and the read in
     * e(), and faceLock covers the faceFrames swap and hasNewFace.
     */
    public final int[] previewLock = new int[0];
    public final int[] faceLock = new int[0];
    public boolean hasNewFrame = false;
    public boolean hasNewFace = false;
    /**
     * Stays false until the first preview frame arrives, and onDrawFrame draws nothing before
     * then.
     */
    public boolean rendererReady = false;

    /**
     * Two face slots: the tracker fills index 1 while drawing reads index 0, and a locked swap
     * publishes a new face.
     */
    public FaceFrame[] faceFrames;

    public FMCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setRenderMode(RENDERMODE_CONTINUOUSLY);

        faceFrames = new FaceFrame[2];
        faceFrames[0] = new FaceFrame();
        faceFrames[1] = new FaceFrame();
    }

    @Override
    public void d() {
        // When PatchProxy reports that it handled the call, the body is skipped; the other
        // overridden methods start with the same check.
        if (PatchProxy.applyVoid(null, this, FMCameraView.class, "3")) {
            return;
        }

        super.d();

        // Without a camera from b().a() there is no preview size, so setup stops and effectHandler
        // may stay null, which keeps onDrawFrame idle.
        if (b().a() == null) {
            return;
        }

        Camera.Size size = b().a().getParameters().getPreviewSize();
        // Height goes first: a 1280x720 preview becomes resize(720, 1280).
        effectConfig.resize(size.height, size.width);

        if (textureTarget == null) {
            textureTarget = new TextureTarget();
        }

        // A textureId of 0 means no texture exists yet; once created it is kept and reattached on
        // later calls.
        if (textureId == 0) {
            textureId = FrameBufferUtil.createTexture(effectConfig.width(),effectConfig.height());
        }
        textureTarget.attachTexture(textureId);

        if (effectHandler == null) {
            effectHandler = FMEffectHandler.create(effectConfig);
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        // k selects which camera's info is read; orientation is that camera's mounting angle in
        // degrees.
        Camera.getCameraInfo(k ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK, info);
        int degree = info.orientation;
        if (k) {
            p.g(-1, 1);
            p.h((float) ((360.0f - degree / 180.0f) * Math.PI));
        } else {
            p.g(1, 1);
            p.h((float) (degree / 180.0f * Math.PI));
        }
    }

    public FMEffectConfig getEffectConfig(){
        return effectConfig;
    }
    public FMEffectHandler getEffectHandler(){
        return effectHandler;
    }
    public FaceTracker getFaceTracker(){
        return faceTracker;
    }

    /**
     * One CameraData object is reused, with format and rotation set once; width, height, position
     * and buffer are refreshed from s, t, k and u on every call.
     */
    public FMEffectHandler.CameraData getCameraData(){
        Object result = PatchProxy.apply(null, this, FMCameraView.class, "6");
        if (result != PatchProxyResult.class) {
            return (FMEffectHandler.CameraData) result;
        }
        if (cameraData == null) {
            cameraData = new FMEffectHandler.CameraData();
            cameraData.format = FMEffectHandler.CameraDataFormat.NV21;
            cameraData.rotation = 270;
        }
        cameraData.width = s;
        cameraData.height = t;
        cameraData.position = k ? FMEffectConfig.CameraPosition.FRONT: FMEffectConfig.CameraPosition.BACK;
        cameraData.yuv = u;
        return cameraData;
    }

    /**
     * effectHandler must already exist from d(). Both timestamps are reset so the next update
     * reports zero elapsed time.
     */
    public void setEffects(long effects) {
        if (PatchProxy.isSupport(FMCameraView.class) && PatchProxy.applyVoidOneRefs(effects, this, FMCameraView.class, "1")) {
            return;
        }
        effectHandler.setEffects(effects);

        lastPreviewTime = lastDrawTime = System.currentTimeMillis();
    }

    public void setFaceTracker(FaceTracker faceTracker) {
        this.faceTracker = faceTracker;
    }

    public void setSensorDataProvider(SensorDataProvider sensorDataProvider) {
        this.sensorDataProvider = sensorDataProvider;
    }

    @Override
    public void e() {
        if (PatchProxy.applyVoid(null, this, FMCameraView.class, "8")) {
            return;
        }

        // Holding previewLock stops onPreviewFrame from rewriting u while super.e() runs.
        synchronized (previewLock) {
        super.e();
    }
    }
    
    @Override
    public void onDrawFrame(GL10 gl) {
        if (PatchProxy.applyVoidOneRefs(gl, this, FMCameraView.class, "7")) {
            return;
        }

        if (p != null && effectHandler != null) {
            if (!rendererReady) {
                return;
            }

            // faceLock stops a swap from replacing faceFrames[0] while the handler reads it.
            if (effectHandler.requireFace() && faceTracker != null && hasNewFace) {
                synchronized (faceLock) {
                    effectHandler.updateFace(faceFrames[0]);
                    hasNewFace = false;
                }
            }
            long now = System.currentTimeMillis();
            // With lastPreviewTime 1000, lastDrawTime 1950 and now 2000, this calls update(1000,
            // 50).
            effectHandler.update(now - lastPreviewTime, now - lastDrawTime);
            lastDrawTime = now;

            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
            GLES20.glDisable(GLES20.GL_BLEND);
            // First pass: the camera image is drawn into textureId at the effect's size.
            textureTarget.bind();

            GLES20.glViewport(0, 0, effectConfig.width(), effectConfig.height());
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            // After a new frame, e() runs under previewLock; otherwise textures q and r are bound
            // to units 0 and 1 before p.i().
            if (hasNewFrame) {
                e();
            } else {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, q);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, r);
            }

            p.i();
            // Falls back to 270 when no sensor provider is set.
            float rotation = sensorDataProvider != null ? sensorDataProvider.getRotation() : 270;
            effectHandler.updateSensorData(rotation);
            if (effectHandler.requireCameraData()) {
                FMEffectHandler.CameraData cameraData = getCameraData();
                // The copy in onPreviewFrame leaves the position at x, so the buffer is rewound
                // for the handler.
                cameraData.yuv.position(0);
                effectHandler.updateCameraData(cameraData);
            }
            effectHandler.render(textureId, -1);

            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
            GLES20.glDisable(GLES20.GL_BLEND);
            // Second pass: back to the default framebuffer with the viewport taken from i, then
            // the effect result is drawn.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glViewport(i.a, i.b, i.c, i.d);

            glRenderer.renderTexture(effectHandler.getResultTexture());
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        if (PatchProxy.isSupport(FMCameraView.class)
                && PatchProxy.applyVoidThreeRefs(gl, w, h, this, FMCameraView.class, "5")) {
            return;
        }

        super.onSurfaceChanged(gl, w, h);

        // Restarts both elapsed-time bases after a surface change.
        this.lastDrawTime = this.lastPreviewTime = System.currentTimeMillis();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (PatchProxy.applyVoidTwoRefs(gl, config, this, FMCameraView.class, "4")) {
            return;
        }

        super.onSurfaceCreated(gl, config);
        // glRenderer is created on the GL thread here, and onDrawFrame relies on it for the final
        // pass.
        glRenderer = GlRenderer.create();
        glRenderer.setFlipScale(1, 1);
        p.g(-1, 1);
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (PatchProxy.applyVoidTwoRefs(data, camera, this, FMCameraView.class, "9")) {
            return;
        }

        if (faceTracker != null && effectHandler !=null ) {
            if (effectHandler.requireFace()) {
                // Tracking runs before the swap, writing into the slot that drawing is not
                // reading.
                faceTracker.track(data, s, t, faceFrames[1]);
                synchronized (faceLock) {
                    FaceFrame tmp = faceFrames[0];
                    faceFrames[0] = faceFrames[1];
                    faceFrames[1] = tmp;
                    hasNewFace = true;
                }
            }
        }

        synchronized (previewLock) {
            // Copies the first x bytes into u from position 0 and marks a fresh frame for the next
            // draw.
            u.position(0);
            u.put(data, 0, x);
            hasNewFrame = true;
        }

        rendererReady = true;
        // Given back only after tracking and copying are done, because the camera may overwrite
        // the array once it is queued again.
        camera.addCallbackBuffer(data);
    }
}
