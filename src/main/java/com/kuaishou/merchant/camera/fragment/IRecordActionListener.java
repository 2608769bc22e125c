/*
 * Callbacks for camera events: opening, recording start, progress, stop, a finished recording with
 * its size and duration, closing, and a taken picture.
 */
package com.kuaishou.merchant.camera.fragment;

import com.kwai.camerasdk.models.RecordingStats;

public interface IRecordActionListener {
    void onCameraOpened();

    void onStartRecord();

    void onProgressUpdate(long recordingTime);

    void onStopRecord(int i, String str, RecordingStats recordingStats);

    void onFinishedRecord(String str, int width, int height, long duration);

    void onCameraClosed();

    void onPictureTakeSuccess(String str, int width, int height);
}
