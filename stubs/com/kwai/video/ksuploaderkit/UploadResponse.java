// Stand-in for the upload SDK's result of one task: final status code, tokens of the uploaded file (and cover) and its path.
package com.kwai.video.ksuploaderkit;

public class UploadResponse {

    private final long status;
    private final String fileToken;
    private final String coverToken;
    private final String filePath;
    private final KSUploaderKitCommon.MediaType fileMediaType;

    public UploadResponse(long status, String fileToken, String coverToken, String filePath,
                          KSUploaderKitCommon.MediaType fileMediaType) {
        this.status = status;
        this.fileToken = fileToken;
        this.coverToken = coverToken;
        this.filePath = filePath;
        this.fileMediaType = fileMediaType;
    }

    /** Result code of the task: 0 when it succeeded, else the uploader's error code. */
    public long status() {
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
