// Log upload SDK (outside code): sends a batch of stored log records and returns the server's answer.
package logupload;

import com.kuaishou.android.vader.config.LogResponse;
import com.kuaishou.android.vader.persistent.LogRecord;

import java.util.List;

public interface LogUploader {
    LogResponse upload(List<LogRecord> logs, UploadConfig config);
}
