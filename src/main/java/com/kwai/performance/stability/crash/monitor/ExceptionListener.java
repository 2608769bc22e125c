package com.kwai.performance.stability.crash.monitor;

import androidx.annotation.Nullable;

import com.kwai.performance.stability.crash.monitor.message.ExceptionMessage;

import java.io.File;

/** Told when the crash monitor records a crash, and when a crash log is ready to upload. */
public interface ExceptionListener {
    void onExceptionHappened(int type, @Nullable ExceptionMessage message);

    void onExceptionUpload(int type, @Nullable ExceptionMessage message, @Nullable File crashLogFile);
}
