/*
 * Builds the camera session for a requested camera API version and hands on the previous session
 * only when its type fits the new one; otherwise it stops that session first. The three vendor
 * variants are created by reflection through ClassLoaderHolder, and any loading or construction
 * failure is printed and turned into a null result. Camera2 goes through createCamera2Session, and
 * every other version value falls back to Camera1SessionImpl. Both methods first ask PatchProxy,
 * and return its value instead of running their body whenever that value is not the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.camerasdk.videoCapture;

import camera.camera2.Camera2Session;
import camera2.Camera2SessionImpl;

import android.content.Context;

import app.camera1.Camera1Session;
import camera1.Camera1SessionImpl;

import com.kwai.camerasdk.ClassLoaderHolder;
import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.videoCapture.CameraSession.CameraDataListener;
import com.kwai.camerasdk.videoCapture.CameraSession.CameraFpsRangeListener;
import com.kwai.camerasdk.videoCapture.CameraSession.CameraSessionListener;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionRequest;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.InvocationTargetException;

import config.CameraSessionConfig;

public final class CameraSessionFactory {
    /**
     * Wraps the Camera2SessionImpl constructor so that this path can also be answered by
     * PatchProxy under key "2". The previous Camera2Session may be null, and it is passed straight
     * to the constructor.
     */
    public static Camera2Session createCamera2Session(Camera2Session camera2Session, Context context, CameraSessionListener cameraSessionListener, CameraDataListener cameraDataListener, ResolutionRequest resolutionRequest, CameraFpsRangeListener cameraFpsRangeListener, CameraSessionConfig cameraSessionConfig) {
        if (PatchProxy.isSupport(CameraSessionFactory.class)) {
            Object patchResult = PatchProxy.apply(new Object[]{camera2Session, context, cameraSessionListener, cameraDataListener, resolutionRequest, cameraFpsRangeListener, cameraSessionConfig}, null, CameraSessionFactory.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return (Camera2Session) patchResult;
            }
        }
        return new Camera2SessionImpl(camera2Session, context, cameraSessionListener, cameraDataListener, resolutionRequest, cameraFpsRangeListener, cameraSessionConfig);
    }

    /**
     * Picks the implementation by switching on cameraApiVersion, which must therefore be non-null.
     * In every branch a previous session of the wrong kind is stopped before the new session is
     * built. The result is null only in the three reflective branches; the Camera2 and default
     * branches always construct a session.
     */
    @CameraThread
    public static CameraSession createSession(CameraApiVersion cameraApiVersion, CameraSession cameraSession, Context context, CameraSessionListener cameraSessionListener, CameraDataListener cameraDataListener, ResolutionRequest resolutionRequest, CameraFpsRangeListener cameraFpsRangeListener, CameraSessionConfig cameraSessionConfig) {
        if (PatchProxy.isSupport(CameraSessionFactory.class)) {
            Object patchResult = PatchProxy.apply(new Object[]{cameraApiVersion, cameraSession, context, cameraSessionListener, cameraDataListener, resolutionRequest, cameraFpsRangeListener, cameraSessionConfig}, null, CameraSessionFactory.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (CameraSession) patchResult;
            }
        }
        // Vendor camera sessions are loaded by reflection; any failure yields null
        switch (cameraApiVersion) {
            // The returned object is an instance of the mode class, while the session class
            // appears only as the declared type of the constructor's first parameter.
            case kAndroidCameraVivo:
                try {
                    Class sessionClass = ClassLoaderHolder.loadClass("com.kwai.camerasdk.videoCapture.cameras.cameravivo.CameraVivoSession");
                    Class modeClass = ClassLoaderHolder.loadClass("com.kwai.camerasdk.videoCapture.cameras.cameravivo.CameraVivoVideoMode");
                    // The reuse test compares exact classes, so a subclass of the mode class is
                    // still stopped and dropped. A dropped session is passed on as null.
                    if (cameraSession != null && cameraSession.getClass() != modeClass) {
                        cameraSession.stop();
                        cameraSession = null;
                    }
                    try {
                        // getConstructor needs the exact declared parameter list; a mismatch
                        // raises NoSuchMethodException. An exception thrown inside the constructor
                        // arrives wrapped in InvocationTargetException. Both are only printed.
                        return (CameraSession) modeClass.getConstructor(new Class[]{sessionClass, Context.class, CameraSessionListener.class, CameraDataListener.class, ResolutionRequest.class, CameraFpsRangeListener.class, CameraSessionConfig.class}).newInstance(new Object[]{cameraSession, context, cameraSessionListener, cameraDataListener, resolutionRequest, cameraFpsRangeListener, cameraSessionConfig});
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // This is reached after any caught failure, so callers of createSession must
                // handle a null session for this version.
                return null;
            case kAndroidCameraUnit:
                try {
                    // A single class serves both as the reuse check and as the constructor's first
                    // parameter type.
                    Class sessionClass = ClassLoaderHolder.loadClass("com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitSession");
                    if (cameraSession != null && cameraSession.getClass() != sessionClass) {
                        cameraSession.stop();
                        cameraSession = null;
                    }
                    try {
                        return (CameraSession) sessionClass.getConstructor(new Class[]{sessionClass, Context.class, CameraSessionListener.class, CameraDataListener.class, ResolutionRequest.class, CameraFpsRangeListener.class, CameraSessionConfig.class}).newInstance(new Object[]{cameraSession, context, cameraSessionListener, cameraDataListener, resolutionRequest, cameraFpsRangeListener, cameraSessionConfig});
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                return null;
            case kAndroidCameraKit:
                try {
                    // Follows the same pattern as the branch above: a session class for the
                    // parameter type and a mode class for the instance and the reuse check.
                    Class sessionClass = ClassLoaderHolder.loadClass("com.kwai.camerasdk.videoCapture.cameras.camerakit.CameraKitSession");
                    Class modeClass = ClassLoaderHolder.loadClass("com.kwai.camerasdk.videoCapture.cameras.camerakit.CameraKitVideoMode");
                    if (cameraSession != null && cameraSession.getClass() != modeClass) {
                        cameraSession.stop();
                        cameraSession = null;
                    }
                    try {
                        return (CameraSession) modeClass.getConstructor(new Class[]{sessionClass, Context.class, CameraSessionListener.class, CameraDataListener.class, ResolutionRequest.class, CameraFpsRangeListener.class, CameraSessionConfig.class}).newInstance(new Object[]{cameraSession, context, cameraSessionListener, cameraDataListener, resolutionRequest, cameraFpsRangeListener, cameraSessionConfig});
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                return null;
            case kAndroidCamera2:
                // Unlike the reflective branches, instanceof also accepts subclasses of
                // Camera2Session for reuse.
                Camera2Session camera2Session = cameraSession instanceof Camera2Session ? (Camera2Session) cameraSession : null;
                if (camera2Session == null && cameraSession != null) {
                    cameraSession.stop();
                }
                return createCamera2Session(camera2Session, context, cameraSessionListener, cameraDataListener, resolutionRequest, cameraFpsRangeListener, cameraSessionConfig);
            default:
                // Every version value without its own case lands here, so Camera1 is the fallback
                // for unmatched versions.
                Camera1Session camera1Session = cameraSession instanceof Camera1Session ? (Camera1Session) cameraSession : null;
                if (camera1Session == null && cameraSession != null) {
                    cameraSession.stop();
                }
                return new Camera1SessionImpl(camera1Session, context, cameraSessionListener, cameraDataListener, resolutionRequest, cameraFpsRangeListener, cameraSessionConfig);
        }
    }
}
