// Stand-in for the upload SDK's file uploader: there is no upload service here, so a started upload ends at once as failed ("uploader not available").
package com.ks.ksuploader;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;

import dj.TokenInfo;
import dj.TokenProvider;

public class KSFileUploader {
    public static final long ERROR_NOT_AVAILABLE = -1;

    private final Context context;
    private final TokenProvider tokenProvider;
    @Nullable
    private KSUploaderEventListener eventListener;
    private boolean released;

    public KSFileUploader(Context context, TokenProvider tokenProvider) {
        this.context = context;
        this.tokenProvider = tokenProvider;
    }

    public void setEventListener(@Nullable KSUploaderEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Checks the file and the token, then ends the upload: a missing file or token fails with its
     * stage, and a valid request fails because no upload service is reachable.
     */
    public void startUploadFile(String filePath, String taskId, boolean resume) throws Exception {
        if (released) {
            throw new IllegalStateException("uploader released");
        }
        String stage;
        if (filePath == null || !new File(filePath).isFile()) {
            stage = "file";
        } else {
            TokenInfo token = tokenProvider.fetchRickonToken();
            stage = token == null || token.token == null || token.token.isEmpty() ? "token" : "connect";
        }
        KSUploader.log(KSUploaderLogLevel.KSUploaderLogLevel_Warn,
                "task " + taskId + " not uploaded, stage " + stage, ERROR_NOT_AVAILABLE);
        KSUploaderEventListener listener = eventListener;
        if (listener != null) {
            listener.onComplete(KSUploaderCloseReason.KSUploaderCloseReason_UploadFailed, 0, stage, "{}", "",
                    ERROR_NOT_AVAILABLE, "uploader not available");
        }
    }

    public void release() {
        released = true;
        eventListener = null;
    }
}
