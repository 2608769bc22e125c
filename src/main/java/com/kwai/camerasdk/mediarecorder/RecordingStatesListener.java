package com.kwai.camerasdk.mediarecorder;

import com.kwai.camerasdk.models.CaptureImageStats;

/** Told about recording and capture-preview state changes of the media recorder. */
public interface RecordingStatesListener {

    /** Asked before a recording starts; false cancels the start. */
    boolean onStartRecordingVideo();

    void onStopRecordingVideo();

    void onStartCapturePreview();

    void onStopCapturePreview();

    void updateCaptureImageStats(CaptureImageStats stats);
}
