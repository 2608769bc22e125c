// The recording screen's shutter sounds: the system start/stop-recording sounds play when a video
// recording starts and when it ends.
package app.record;

import android.media.MediaActionSound;

import com.kuaishou.merchant.camera.CameraManager2;
import com.kwai.camerasdk.models.RecordingStats;

import action.RecordActionCallbacks;

public class ShutterController implements RecordActionCallbacks {
    public CameraManager2 cameraManager;
    public MediaActionSound sound;

    public ShutterController(CameraManager2 cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public void onCameraOpened() {
        if (sound == null) {
            sound = new MediaActionSound();
            sound.load(MediaActionSound.START_VIDEO_RECORDING);
            sound.load(MediaActionSound.STOP_VIDEO_RECORDING);
        }
    }

    @Override
    public void onRecordStarted() {
        if (sound != null) {
            sound.play(MediaActionSound.START_VIDEO_RECORDING);
        }
    }

    @Override
    public void onRecordStopped(int state, String path, RecordingStats stats) {
        if (sound != null) {
            sound.play(MediaActionSound.STOP_VIDEO_RECORDING);
        }
    }

    @Override
    public void onDestroy() {
        if (sound != null) {
            sound.release();
            sound = null;
        }
        cameraManager = null;
    }
}
