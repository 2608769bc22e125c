// Stand-in for the upload SDK's shared constants (media, service, scene, mode and status kinds).
package com.kwai.video.ksuploaderkit;

/** Constants shared by the uploader's configuration and callbacks. */
public final class KSUploaderKitCommon {

    private KSUploaderKitCommon() {
    }

    /** What is uploaded. */
    public enum MediaType {
        Image,
        Video,
        VideoWithCover,
        File
    }

    /** Upload service the file goes to. */
    public enum ServiceType {
        General
    }

    /** Business scene of the upload. */
    public enum SceneType {
        General,
        VideoQualityEvaluatePublish
    }

    /** Whether the file goes in one piece or in fragments. */
    public enum UploadMode {
        Whole,
        Fragment
    }

    /** State of an upload task. */
    public enum Status {
        Start,
        Uploading,
        Success,
        Fail,
        Cancel
    }
}
