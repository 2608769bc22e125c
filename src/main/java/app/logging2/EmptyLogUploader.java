/*
 * Implements LogUploader with an upload that writes an info line tagged UPLOADER_NAME through
 * ShopCodebaseLog and returns null, unless PatchProxy supplies a LogResponse first.
 */
package app.logging2;

import com.kuaishou.android.vader.config.LogResponse;
import com.kuaishou.android.vader.persistent.LogRecord;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import logupload.LogUploader;
import logupload.UploadConfig;
import app.log3.ShopCodebaseLog;

/**
 * Placeholder uploader that only logs a warning and never returns a response.
 */
public class EmptyLogUploader implements LogUploader {

    public static final String UPLOADER_NAME = "EmptyUploader";

    @Override
    public LogResponse upload(List<LogRecord> logs, UploadConfig config) {
        Object result = PatchProxy.applyTwoRefs(logs, config, this, EmptyLogUploader.class, "1");
        if (result != PatchProxyResult.class) {
            return (LogResponse) result;
        }
        ShopCodebaseLog.info(UPLOADER_NAME, "empty logger, invalid usage");
        // Neither logs nor config is read, so every unpatched call yields null regardless of batch
        // size, including for an empty list.
        return null;
    }
}
