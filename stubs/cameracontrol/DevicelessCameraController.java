// Stand-in for the camera engine's camera controller (a device: the phone's cameras). No camera is
// opened and no frames are produced. It keeps the capture config and the settings that callers
// make (zoom, flash, exposure, facing, HDR, ...), answers with them, and walks the state machine
// Idle -> Opening -> Preview on resumePreview and Preview -> Closing -> Idle on stopPreview,
// telling the state listener each step. Pictures cannot be taken, so takePicture reports
// kTakePictureNoCamera.
package cameracontrol;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;

import com.kwai.camerasdk.ErrorCode;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.CropFramePosition;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.TakePictureStats;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.stats.StatsHolder;
import com.kwai.camerasdk.utils.SensorUtils;
import com.kwai.camerasdk.videoCapture.CameraController;

import size.ImageSize;

public class DevicelessCameraController extends CameraController {
    public final Context context;
    public DaenerysCaptureConfig config;
    public final CameraStateListener stateListener;
    public volatile CameraState state = CameraState.IdleState;
    public boolean frontCamera;
    public boolean subCameraOpen;
    public float zoom = 1.0f;
    public OnZoomListener zoomListener;
    public FlashMode flashMode = FlashMode.FLASH_MODE_OFF;
    public float aeCompensation = 0f;
    public boolean autoExposureLocked;
    public AFAEMode afaeMode = AFAEMode.Auto;
    public boolean enableHdr;
    public boolean mirrorFrontCamera;
    public boolean lowLightBoost;
    public int minFps;
    public int maxFps;
    public ImageSize previewSize;
    public ImageSize previewCropSize;
    public CaptureDeviceType captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
    public DaenerysCaptureStabilizationMode stabilizationMode = DaenerysCaptureStabilizationMode.kStabilizationModeOff;
    public boolean disableStabilization;
    public CropFramePosition cropFramePosition;
    public StatsHolder stats;
    public FrameMonitor frameMonitor;
    public DataListener frameDumpDataListener;
    public CameraInitTimeCallback cameraInitTimeCallback;
    public boolean disposed;

    public DevicelessCameraController(Context context, DaenerysCaptureConfig config,
            CameraStateListener stateListener) {
        this.context = context;
        this.stateListener = stateListener;
        applyConfig(config);
    }

    private void applyConfig(DaenerysCaptureConfig config) {
        this.config = config;
        this.frontCamera = config.getUseFrontCamera();
        this.enableHdr = config.getEnableHdr();
        this.mirrorFrontCamera = config.getMirrorFrontCamera();
        this.minFps = config.getTargetMinFps();
        this.maxFps = config.getTargetFps();
        this.previewSize = new ImageSize(config.getResolutionWidth(), config.getResolutionHeight());
    }

    private synchronized void moveTo(CameraState next) {
        CameraState old = state;
        if (old == next) {
            return;
        }
        state = next;
        // New state first, then the old one, as the engine's own controllers report it
        // (CameraControllerImpl, CameraStateHolder) and CameraManager2 reads it.
        if (stateListener != null) {
            stateListener.onStateChanged(this, next, old);
        }
    }

    @Override
    public void beginConfiguration() {
    }

    @Override
    public void commitConfiguration() {
    }

    @Override
    public void openSubCamera() {
        subCameraOpen = true;
    }

    @Override
    public void closeSubCamera() {
        subCameraOpen = false;
    }

    @Override
    public void switchCamera(boolean frontCamera) {
        if (this.frontCamera == frontCamera) {
            return;
        }
        this.frontCamera = frontCamera;
        if (state == CameraState.PreviewState) {
            moveTo(CameraState.ClosingState);
            moveTo(CameraState.IdleState);
            resumePreview();
        }
    }

    @Override
    public void updateResolutionCaptureConfig(int width, int height, int fps) {
        previewSize = new ImageSize(width, height);
        maxFps = fps;
    }

    @Override
    public void resumePreview(boolean force) {
        if (disposed) {
            return;
        }
        if (force || state == CameraState.IdleState) {
            if (state != CameraState.IdleState) {
                moveTo(CameraState.ClosingState);
                moveTo(CameraState.IdleState);
            }
            moveTo(CameraState.OpeningState);
            moveTo(CameraState.PreviewState);
        }
    }

    @Override
    public void resumePreview() {
        resumePreview(false);
    }

    @Override
    public void stopPreview() {
        if (state == CameraState.IdleState) {
            return;
        }
        moveTo(CameraState.ClosingState);
        moveTo(CameraState.IdleState);
    }

    @Override
    public boolean supportTakePicture() {
        return false;
    }

    @Override
    public void takePicture(TakePictureCallback callback) {
        takePicture(callback, false);
    }

    @Override
    public void takePicture(TakePictureCallback callback, boolean isLivePhoto) {
        if (callback != null) {
            callback.onError(ErrorCode.Result.kTakePictureNoCamera);
        }
    }

    @Override
    public DaenerysCaptureConfig getConfig() {
        return config;
    }

    @Override
    public void updateFps(int minFps, int maxFps) {
        this.minFps = minFps;
        this.maxFps = maxFps;
    }

    @Override
    public void updatePreviewResolution(ImageSize previewSize) {
        this.previewSize = previewSize;
    }

    @Override
    public void updatePreviewScale(ImageSize previewCropSize) {
        this.previewCropSize = previewCropSize;
    }

    @Override
    public void updatePreviewCrop(ImageSize previewCropSize) {
        this.previewCropSize = previewCropSize;
    }

    @Override
    public void setPreviewCallback() {
    }

    @Override
    public boolean getLowLightBoostEnabled() {
        return lowLightBoost;
    }

    @Override
    public void setEnableLowLightBoost(boolean enabled) {
        lowLightBoost = enabled;
    }

    @Override
    public boolean supportLowLightBoost() {
        return false;
    }

    @Override
    public boolean setLowLightStrategyEnabled(Activity activity, boolean enabled) {
        return false;
    }

    @Override
    public void dispose() {
        stopPreview();
        disposed = true;
        sinks.clear();
    }

    @Override
    public void setAWBMode(WhiteBalanceMode mwbMode) {
    }

    @Override
    public int getCameraTargetFps() {
        return maxFps;
    }

    @Override
    public ImageSize[] getPreviewSizes() {
        return new ImageSize[] {previewSize};
    }

    @Override
    public ImageSize[] getPictureSizes() {
        return new ImageSize[] {previewSize};
    }

    @Override
    public ImageSize[] getRecordingSizes() {
        return new ImageSize[] {previewSize};
    }

    @Override
    public CameraState getState() {
        return state;
    }

    @Override
    public void markNextFramesToCapture(long recordStartNs, int captureCount) {
    }

    @Override
    public void markNextFramesToCaptureLivePhoto(long recordStartNs) {
    }

    @Override
    public void setOnCameraInitTimeCallback(CameraInitTimeCallback callback) {
        cameraInitTimeCallback = callback;
    }

    @Override
    public void markResetLivePhoto() {
    }

    @Override
    public CameraApiVersion getCameraApiVersion() {
        return config.getCameraApiVersion();
    }

    @Override
    public ImageSize getPreviewSize() {
        return previewSize;
    }

    @Override
    public void fallbackPictureCaptureConfig(TakePictureStats stats) {
    }

    @Override
    public ImageSize getPictureSize() {
        return previewSize;
    }

    @Override
    public int getCameraOrientation() {
        return frontCamera ? 270 : 90;
    }

    @Override
    public void setUseYuvOutputForCamera2TakePicture(boolean usePictureConfig) {
    }

    @Override
    public void setCaptureDeviceType(CaptureDeviceType captureDeviceType) {
        this.captureDeviceType = captureDeviceType;
    }

    @Override
    public CaptureDeviceType getCaptureDeviceType() {
        return captureDeviceType;
    }

    @Override
    public void setMainDeviceWithSourceId(int sourceId) {
    }

    @Override
    public void setFrameDumpDataListener(DataListener dataListener) {
        frameDumpDataListener = dataListener;
    }

    @Override
    public SensorUtils getSensorUtils(SensorUtils.SensorChangeListener listener, int sensorFilterType) {
        return new SensorUtils(context, listener, sensorFilterType);
    }

    @Override
    public void setVideoStabilizationMode(DaenerysCaptureStabilizationMode stabilizationMode, boolean increased) {
        this.stabilizationMode = stabilizationMode;
    }

    @Override
    public void setCameraStreamTypeAndVideoStabilizationMode(CameraStreamType cameraStreamType,
            DaenerysCaptureStabilizationMode stabilizationMode, boolean enabled) {
        this.stabilizationMode = stabilizationMode;
    }

    @Override
    public DaenerysCaptureStabilizationMode getVideoStabilizationMode() {
        return stabilizationMode;
    }

    @Override
    public void setCameraFirstFrameUndroppable(boolean undroppable) {
    }

    @Override
    public void setZeroShutterLagIfSupportEnabled(boolean zeroShutterLagIfSupportEnabled) {
    }

    @Override
    public void setEnableHdr(boolean enableHdr) {
        this.enableHdr = enableHdr;
    }

    @Override
    public void updateDaenerysCaptureConfig(DaenerysCaptureConfig config) {
        applyConfig(config);
    }

    @Override
    public float getFocalLength() {
        return 0f;
    }

    @Override
    public float getHorizontalViewAngle() {
        return 0f;
    }

    @Override
    public void setMirrorFrontCamera(boolean mirrorFrontCamera) {
        this.mirrorFrontCamera = mirrorFrontCamera;
    }

    @Override
    public DaenerysCaptureConfig getDaenerysCaptureConfig() {
        return config;
    }

    @Override
    public ImageSize getCameraCaptureSize() {
        return previewSize;
    }

    @Override
    public boolean getEnableHdr() {
        return enableHdr;
    }

    @Override
    public boolean mirrorFrontCamera() {
        return mirrorFrontCamera;
    }

    @Override
    public Camera getCamera() {
        return null;
    }

    @Override
    public int getCameraMinFps() {
        return minFps;
    }

    @Override
    public void setDisableStabilization(boolean disableStabilization) {
        this.disableStabilization = disableStabilization;
    }

    @Override
    public boolean isMultiCamera() {
        return false;
    }

    @Override
    public void setFrameMonitor(FrameMonitor frameMonitor) {
        this.frameMonitor = frameMonitor;
    }

    @Override
    public void setCropFramePosition(CropFramePosition cropFramePosition) {
        this.cropFramePosition = cropFramePosition;
    }

    @Override
    public boolean isFrontCamera() {
        return frontCamera;
    }

    @Override
    public long getNativeCameraController() {
        return 0L;
    }

    @Override
    public void setStats(StatsHolder stats) {
        this.stats = stats;
    }

    // Zoom: the range is 1x..1x, as there is no lens to zoom.
    @Override
    public int getMaxZoomSteps() {
        return 0;
    }

    @Override
    public float getMaxZoom() {
        return 1.0f;
    }

    @Override
    public float getMinZoom() {
        return 1.0f;
    }

    @Override
    public boolean isZoomSupported() {
        return false;
    }

    @Override
    public float getZoom() {
        return zoom;
    }

    @Override
    public void setZoom(float zoom) {
        this.zoom = Math.max(getMinZoom(), Math.min(getMaxZoom(), zoom));
        if (zoomListener != null) {
            zoomListener.onZoom(this.zoom, getMaxZoom());
        }
    }

    @Override
    public void setZoom(int zoomIndex) {
        setZoom(getMinZoom());
    }

    @Override
    public void setOnZoomListener(OnZoomListener listener) {
        zoomListener = listener;
    }

    @Override
    public void reset() {
        zoom = 1.0f;
        flashMode = FlashMode.FLASH_MODE_OFF;
        aeCompensation = 0f;
        autoExposureLocked = false;
        afaeMode = AFAEMode.Auto;
    }

    // Flash: no flash unit; only OFF is supported.
    @Override
    public void setFlashMode(FlashMode flashMode) {
        if (flashMode == FlashMode.FLASH_MODE_OFF) {
            this.flashMode = flashMode;
        }
    }

    @Override
    public FlashMode getFlashMode() {
        return flashMode;
    }

    @Override
    public FlashMode[] getSupportedFlashModes() {
        return new FlashMode[] {FlashMode.FLASH_MODE_OFF};
    }

    @Override
    public boolean hasFlash() {
        return false;
    }

    // Exposure and focus.
    @Override
    public float getExposureValueStep() {
        return 0f;
    }

    @Override
    public int getMinAECompensation() {
        return 0;
    }

    @Override
    public int getMaxAECompensation() {
        return 0;
    }

    @Override
    public float getAECompensation() {
        return aeCompensation;
    }

    @Override
    public void setAECompensation(float value) {
        aeCompensation = Math.max(getMinAECompensation(), Math.min(getMaxAECompensation(), value));
    }

    @Override
    public boolean setAutoExposureLock(boolean lock) {
        autoExposureLocked = lock;
        return true;
    }

    @Override
    public void setAFAEMeteringRegions(Rect[] regions, int[] weights, int rotationDegrees, int screenWidth,
            DisplayLayout layout) {
        afaeMode = AFAEMode.Tap;
    }

    @Override
    public void setAFAEAutoMode(boolean enableFaceDetectAutoExposure) {
        afaeMode = AFAEMode.Auto;
    }

    @Override
    public void setAFAETapMode() {
        afaeMode = AFAEMode.Tap;
    }

    @Override
    public AFAEMode getAFAEMode() {
        return afaeMode;
    }
}
