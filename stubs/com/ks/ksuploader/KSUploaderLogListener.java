// Stand-in for the upload SDK's log sink: each log line with its level and the SDK's code.
package com.ks.ksuploader;

public interface KSUploaderLogListener {
    void onLog(KSUploaderLogLevel level, String log, long code);
}
