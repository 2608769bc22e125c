package com.pingan.pabrlib.util;

import com.pingan.pabrlib.FaceDetectionApplication;
import com.pingan.pabrlib.model.LogModel;

import java.util.List;

/**
 * Collects the SDK's log lines for its on-screen log window: each line is appended to
 * {@link FaceDetectionApplication#logs}, which keeps the latest {@link #MAX_LINES} lines.
 */
public final class CoreProcess {
    public static final int MAX_LINES = 500;
    private static final CoreProcess INSTANCE = new CoreProcess();

    private CoreProcess() {}

    public static CoreProcess getInstance() {
        return INSTANCE;
    }

    public void addLog(String logMsg, boolean error) {
        List<LogModel> logs = FaceDetectionApplication.logs;
        synchronized (logs) {
            logs.add(new LogModel(error ? "E" : "I", "pabr", logMsg));
            while (logs.size() > MAX_LINES) {
                logs.remove(0);
            }
        }
    }

    public void clear() {
        List<LogModel> logs = FaceDetectionApplication.logs;
        synchronized (logs) {
            logs.clear();
        }
    }
}
