// Stand-in for the upload SDK's task settings: token, file, task id, media and service kind.
package com.kwai.video.ksuploaderkit;

public class KSUploaderKitConfig {

    private final String token;
    private final String filePath;
    private final String taskId;
    private final KSUploaderKitCommon.MediaType mediaType;
    private final KSUploaderKitCommon.ServiceType serviceType;

    public KSUploaderKitConfig(String token, String filePath, String taskId,
                               KSUploaderKitCommon.MediaType mediaType, KSUploaderKitCommon.ServiceType serviceType) {
        this.token = token;
        this.filePath = filePath;
        this.taskId = taskId;
        this.mediaType = mediaType;
        this.serviceType = serviceType;
    }

    public String getToken() {
        return token;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTaskId() {
        return taskId;
    }

    public KSUploaderKitCommon.MediaType getMediaType() {
        return mediaType;
    }
}
