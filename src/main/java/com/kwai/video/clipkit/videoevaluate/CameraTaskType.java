package com.kwai.video.clipkit.videoevaluate;

/**
 * The stages of a camera video quality evaluation: dumping frames, uploading them, and committing
 * the analysis.
 */
public enum CameraTaskType {
    kFrameDump,
    kUpload,
    kCommit
}
