// Face-verify SDK (outside code): the levels of the SDK's event recorder (RecordService).
package com.veldavan.face.log;

public final class RecordLevel {
    private RecordLevel() {
    }

    public static final int LOG_DEBUG = 0;
    public static final int LOG_INFO = 1;
    public static final int LOG_WARN = 2;
    public static final int LOG_ERROR = 3;
}
