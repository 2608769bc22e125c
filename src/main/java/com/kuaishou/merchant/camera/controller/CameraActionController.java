/*
 * Turns touches on the record button into either a photo or a video clip, and passes the resulting
 * file to the host fragment. onCreate reads the camera config and creates the PictureCapture, and
 * onViewCreated binds the views; bindViews reads the config, so onCreate must run first. A short
 * release inside the button takes a photo, stopping any recording first and letting
 * onRecordStopped start the capture because pressResult is 0. A long or outside release stops
 * recording and reports the clip. Photo results come back through captureCallback and video
 * results through onRecordStopped, and both paths end in resetCapture.
 */
package com.kuaishou.merchant.camera.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kuaishou.merchant.camera.CameraConfig;
import com.kuaishou.merchant.camera.CameraManager2;
import com.kuaishou.merchant.camera.PictureCapture;
import com.kuaishou.merchant.camera.widget.CameraView;
import com.kuaishou.merchant.camera.widget.record.RecordButton;
import com.kuaishou.merchant.core.file.FileManager;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.RecordingStats;
import com.kwai.library.widget.popup.toast.ToastUtils;

import app.log3.ShopCodebaseLog;
import app.util.FileUtils2;
import app.camera.RecordFragment;

import camera2.AlbumStrings;
import camera2.CameraResIds;
import camera2.ExpiringValue;
import camera2.PictureCallback;

import action.RecordActionCallbacks;

import lifecycle.ActivityLifecycleListener;

import java.io.File;

/**
 * 承载 拍照、录像、回调 等操作
 */
public class CameraActionController implements RecordActionCallbacks, ActivityLifecycleListener {

    private static final String TAG = "CameraActionController";

    private RecordFragment host;
    private PictureCapture pictureCapture;
    private CameraConfig cameraConfig;

    private RecordButton recordButton;
    private TextView hintView;
    private ImageView backButton;
    private CameraView cameraView;

    // 点击结果：-1--初始， 0--拍照， 1--录视频
    private int pressResult = -1;

    private CameraManager2 cameraSdk;
    /**
     * Written from the captured bitmap in onBitmapCaptured, which is called inside the capture
     * task's doInBackground, and read later when the saved file is reported.
     */
    private volatile int pictureWidth;
    private volatile int pictureHeight;
    // 是否在按压，重要标志
    private boolean pressing = false;
    /**
     * Both are set to the same moment on press down; onPressUp compares the elapsed time against
     * 200 ms and 1100 ms.
     */
    private long pressTime = 0;
    private long captureTime = 0;
    private float downX;
    private float downY;

    /**
     * Set after each handled release; while it reads true, onPressDown and the non-mode-2 release
     * path ignore the gesture.
     */
    private ExpiringValue<Boolean> processing = new ExpiringValue<>(false, 1000);

    public CameraActionController(CameraManager2 sdk, RecordFragment fragment) {
        this.cameraSdk = sdk;
        this.host = fragment;
    }

    @Override
    public void onCreate(Intent bundle) {
        pictureCapture = new PictureCapture();
        // Without an Intent a default CameraConfig is used; otherwise the config is cast from the
        // extra.
        cameraConfig = bundle != null ? (CameraConfig) bundle.getSerializableExtra("merchant_start_camera_params")
                : new CameraConfig();
    }

    @Override
    public void onCameraOpened() {
        RecordActionCallbacks.super.onCameraOpened();
    }

    @Override
    public void reset() {
        RecordActionCallbacks.super.reset();
    }

    @Override
    public void bindViews(View root) {
        hintView = root.findViewById(CameraResIds.hintId);
        // Mode 2 gets the primary hint; every other mode gets the secondary one.
        if (cameraConfig.mCameraMode == 2) {
            hintView.setText(AlbumStrings.hintPrimary);
        } else {
            hintView.setText(AlbumStrings.hintSecondary);
        }
        recordButton = root.findViewById(CameraResIds.recordButtonId);
        backButton = root.findViewById(CameraResIds.backButtonId);
        cameraView = root.findViewById(CameraResIds.cameraViewId);
        backButton.setOnClickListener(this::onBackClick);
        recordButton.setOnTouchListener(this::onRecordTouch);
    }

    private boolean onTouch(View v, MotionEvent event) {
        // 按压事件
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                onPressDown(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_BUTTON_RELEASE:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                onPressUp(event);
                break;
            default:
                break;
        }
        // Returning false leaves the event to the button's own touch handling as well.
        return false;
    }

    private void onBackClick(View v) {
        host.getActivity().finish();
    }

    private boolean onRecordTouch(View v, MotionEvent event) {
        return onTouch(v, event);
    }

    /**
     * 重置拍照状态
     */
    private void resetCapture() {
        ShopCodebaseLog.debug(TAG, "resetCapture: ...");
        // Called after each photo and video outcome; it also resets zoom to 1 and forgets the
        // press result.
        recordButton.resetState();
        pressResult = -1;
        if (cameraSdk != null) {
            cameraSdk.setZoom(1);
        }
    }

    /**
     * 获取相机参数，并录制视频
     */
    private void startRecord() {
        // Recording starts only while the finger is still marked as pressing and the preview runs;
        // otherwise the call does nothing.
        if (!pressing) {
            return;
        }
        if (cameraSdk == null || !cameraSdk.isPreviewing()) {
            return;
        }
        recordButton.setScaleX(1f);
        recordButton.setScaleY(1f);
        // Each recording gets a new MP4 file in the .camera subdirectory.
        File newFile = FileUtils2.createMp4File(FileManager.getInstance().getSubDir(".camera"));
        cameraSdk.startRecording(newFile.getAbsolutePath(), 200);
    }

    private void onPressDown(MotionEvent event) {
        if (cameraSdk == null || !cameraSdk.isPreviewing()) {
            return;
        }
        // Time and position are stored before the processing check, so pressing is true even when
        // this press is then ignored.
        pressTime = System.currentTimeMillis();
        captureTime = pressTime;
        pressing = true;
        downX = event.getRawX();
        downY = event.getRawY();
        if (processing.getValue() == true) {
            ShopCodebaseLog.debug(TAG, "ignore! processing");
            return;
        }
        pressResult = -1;
        // Modes 1 and 2 do not record on press; every other mode starts recording and the button
        // animation as soon as the finger goes down.
        switch (cameraConfig.mCameraMode) {
            case 1:
            case 2:
                return;
            default:
                startRecord();
                ShopCodebaseLog.debug(TAG, "start record: processing values:" + String.valueOf(processing.getValue()));
                recordButton.startRecordAnim();
                break;
        }
    }

    private void onPressUp(MotionEvent event) {
        if (!pressing || cameraSdk == null) {
            return;
        }
        // In mode 2 each release inside the button toggles recording: the first one starts it, and
        // a later one stops it and marks the result as video. pressing stays true on this path,
        // which startRecord requires.
        if (cameraConfig.mCameraMode == 2 && isInsideButton(event)) {
            if (pressResult == -1 && !cameraSdk.isRecording()) {
                startRecord();
            } else if (cameraSdk.isRecording()) {
                pressResult = 1;
                cameraSdk.stopRecording2();
            }
            processing.setValue(true);
        } else {
            pressing = false;
            long pressDuration = System.currentTimeMillis() - pressTime;
            long captureDuration = System.currentTimeMillis() - captureTime;
            ShopCodebaseLog.debug(TAG, "onPressUp: pressDuration:" + pressDuration + ", captureDuration:" + captureDuration);
            if (processing.getValue() == true) {
                ShopCodebaseLog.errorFormatted(TAG, "is processing, ignore up event!");
                return;
            }
            // Example in the default mode: a 300 ms tap inside the button sets pressResult 0 and
            // stops the recording started on press down, and onRecordStopped, seeing 0, takes the
            // photo; a 1500 ms hold keeps the clip instead.
            if (captureDuration < 1100 && isInsideButton(event)) {
                //考虑到可能会拍照，需要让拍照按钮恢复原貌
                if (pressDuration < 200) {
                    recordButton.restoreAppearance();
                }
                pressResult = 0;
                if (cameraSdk != null && cameraSdk.isRecording()) {
                    ShopCodebaseLog.debug(TAG, "onPressUp: stop record first.");
                    cameraSdk.stopRecording2();
                } else {
                    // With no recording under way, the photo is taken at once.
                    capturePicture();
                }
            } else {
                // Long or outside releases stop recording and mark the result as video; if nothing
                // is recording, nothing further happens.
                if (cameraSdk.isRecording()) {
                    pressResult = 1;
                    cameraSdk.stopRecording2();
                }
            }
            // Set on every release that gets past the checks above, including ones that trigger no
            // action.
            processing.setValue(true);
        }
    }

    private boolean isInsideButton(MotionEvent event) {
        // Movement in any direction counts, e.g. on a 200 px button a release 101 px to the
        // right or left is outside.
        return !(Math.abs(event.getRawX() - downX) > recordButton.getWidth() / 2)
                && !(Math.abs(event.getRawY() - downY) > recordButton.getHeight() / 2);
    }

    private void capturePicture() {
        if (cameraSdk == null) {
            return;
        }
        // The layout is read and the preview paused before capture; onTakePicture2 resumes it.
        DisplayLayout displayLayout = cameraView.getSurfaceView().getDisplayLayout();
        ShopCodebaseLog.debug(TAG, "pause SurfaceView");
        cameraView.getSurfaceView().pause();
        // Each photo goes to a new JPG in the .camera subdirectory; -1 is passed through as the
        // task's quality value.
        pictureCapture.takePicture(cameraSdk, cameraView, displayLayout,
                captureCallback,
                FileUtils2.createJpgFile(FileManager.getInstance().getSubDir(".camera")), -1);
    }

    private final PictureCallback captureCallback = new PictureCallback() {
        @Override
        public void onBitmapCaptured(Bitmap bitmap, int rotation) {
            // Only the size is kept here; the file itself arrives separately through onFileSaved.
            if (bitmap != null) {
                pictureWidth = bitmap.getWidth();
                pictureHeight = bitmap.getHeight();
                ShopCodebaseLog.debug(TAG, "onCaptureSuccess: mPictureWidth:"
                        + pictureWidth + ", mPictureHeight:" + pictureHeight);
            }
        }

        @Override
        public void onFileSaved(File file, Bitmap bitmap, int rotation) {
            ShopCodebaseLog.debug(TAG, "onCaptureSuccess: file:"
                    + file.getAbsolutePath());
            // Error code 0 marks a saved file.
            onTakePicture2(file, 0);
        }

        @Override
        public void onCaptureFailed(int errorCode) {
            ShopCodebaseLog.debug(TAG, "onCaptureFailed: ...");
            onTakePicture2(null, errorCode);
        }
    };

    private void onTakePicture2(File pictureFile, int errorCode) {
        ShopCodebaseLog.debug(TAG, "onTakePicture() called with: pictureFile = [" + pictureFile + "]" + "errorCode=" + errorCode);
        if (cameraSdk == null) {
            ShopCodebaseLog.errorFormatted(TAG, "onPictureTake: sdk is null!");
            return;
        }
        // A failure shows a toast only while the host is visible; in both cases the capture state
        // is reset and the preview resumed.
        if (pictureFile == null || !pictureFile.exists()) {
            ShopCodebaseLog.errorFormatted(TAG, "onPictureTakeFailed resume SurfaceView");
            if (host != null && host.isVisible()) {
                ToastUtils.show(AlbumStrings.toastPictureFailed);
            }
        } else {
            ShopCodebaseLog.debug(TAG, "onPictureTake: photo file exist!");
            notifyPictureTaken(pictureFile);
        }
        resetCapture();
        cameraView.getSurfaceView().resume();
    }

    private void notifyPictureTaken(File path) {
        // Sends the size kept from onBitmapCaptured along with the file path.
        if (host != null) {
            host.onPictureTakeSuccess(path.getAbsolutePath(), pictureWidth, pictureHeight);
        }
    }

    private void notifyRecordFinished(RecordingStats videoData) {
        // Nothing is reported for a null recording result or after onDestroy has cleared host.
        if (videoData != null && host != null) {
            host.onFinishedRecord(videoData.getPath(), videoData.getWidth(), videoData.getHeight(), videoData.getDurationMs());
        }
    }

    /**
     * 这里处理完成录制视频后的 回调
     */
    @Override
    public void onRecordStopped(int state, String path, RecordingStats videoData) {
        if (hintView != null) {
            hintView.setVisibility(View.VISIBLE);
        }
        //不用管流程，先恢复，等picture文件来处理
        if (pressResult == 0) {
            capturePicture();
        } else if (state == 0) {
            notifyRecordFinished(videoData);
        }
        // Runs after the branch above has read pressResult, since resetCapture sets it back to -1.
        recordButton.stopRecordAnim();
        resetCapture();
    }

    @Override
    public void onRecordStarted() {
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View root) {
        // Views are bound only when both the camera and root exist; otherwise the touch listeners
        // are never set.
        if (cameraSdk != null && root != null) {
            bindViews(root);
        }
    }

    @Override
    public void onProgressUpdate(long progress) {
        RecordActionCallbacks.super.onProgressUpdate(progress);
    }


    @Override
    public void onDestroy() {
        // Releases the shutter player; the null camera and host then make onTakePicture2 and the
        // notify methods stop at their null checks.
        if (pictureCapture != null) {
            pictureCapture.releasePlayer();
            pictureCapture = null;
        }
        cameraSdk = null;
        host = null;
    }
}
