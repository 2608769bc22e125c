package com.veltefen.idocr.util;

/** Settings of the ID-card reading SDK that the host sets before use. */
public final class SdkParams {

    private SdkParams() {}

    /** Whether the logger also writes its lines to the log file; off unless the host turns it on. */
    public static volatile boolean logToFile = false;
}
