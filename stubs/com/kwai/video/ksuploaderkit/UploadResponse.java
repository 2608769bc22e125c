// Stand-in for the upload SDK's result of one task: final status, tokens of the uploaded file (and cover) and its path.
package com.kwai.video.ksuploaderkit;

public class UploadResponse {

    private final KSUploaderKitCommon.Status status;
    private final String fileToken;
    private final String coverToken;
    private final String filePath;
    private final KSUploaderKitCommon.MediaType fileMediaType;

    public UploadResponse(KSUploaderKitCommon.Status status, String fileToken, String coverToken, String filePath,
                          KSUploaderKitCommon.MediaType fileMediaType) {
        this.status = status;
        this.fileToken = fileToken;
        this.coverToken = coverToken;
        this.filePath = filePath;
        this.fileMediaType = fileMediaType;
    }

    public KSUploaderKitCommon.Status status() {
        return status;
    }

    public String fileToken() {
        return fileToken;
    }

    public String coverToken() {
        return coverToken;
    }

    public String filePath() {
        return filePath;
    }

    public KSUploaderKitCommon.MediaType fileMediaType() {
        return fileMediaType;
    }
}
