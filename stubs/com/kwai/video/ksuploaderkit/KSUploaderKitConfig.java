// Stand-in for the upload SDK's task settings: token, file, task id, media and service kind; or,
// for a batch, one token and upload name per file, with the server host and upload options.
package com.kwai.video.ksuploaderkit;

public class KSUploaderKitConfig {
    private final String[] tokens;
    private final String[] filePaths;
    private final String[] fileNames;
    private String taskId;
    private final KSUploaderKitCommon.MediaType mediaType;
    private final KSUploaderKitCommon.ServiceType serviceType;
    private String serverHost;
    private KSUploaderKitCommon.UploadMode uploadMode = KSUploaderKitCommon.UploadMode.Fragment;
    private boolean enableResume;
    private String sessionId;

    public KSUploaderKitConfig(String token, String filePath, String taskId,
                               KSUploaderKitCommon.MediaType mediaType, KSUploaderKitCommon.ServiceType serviceType) {
        this.tokens = new String[]{token};
        this.filePaths = new String[]{filePath};
        this.fileNames = new String[]{null};
        this.taskId = taskId;
        this.mediaType = mediaType;
        this.serviceType = serviceType;
    }

    /** A batch: tokens, files and upload names go together by index. */
    public KSUploaderKitConfig(String[] tokens, String[] filePaths, String[] fileNames) {
        this.tokens = tokens;
        this.filePaths = filePaths;
        this.fileNames = fileNames;
        this.mediaType = null;
        this.serviceType = null;
    }

    /** The (first) file's token. */
    public String getToken() {
        return tokens.length > 0 ? tokens[0] : null;
    }

    /** The (first) file's path. */
    public String getFilePath() {
        return filePaths.length > 0 ? filePaths[0] : null;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskID(String taskId) {
        this.taskId = taskId;
    }

    public KSUploaderKitCommon.MediaType getMediaType() {
        return mediaType;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public void setUploadMode(KSUploaderKitCommon.UploadMode uploadMode) {
        this.uploadMode = uploadMode;
    }

    public void setEnableResume(boolean enableResume) {
        this.enableResume = enableResume;
    }

    public void setSessionID(String sessionId) {
        this.sessionId = sessionId;
    }
}
