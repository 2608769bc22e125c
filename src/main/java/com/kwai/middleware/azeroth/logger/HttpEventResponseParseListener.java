package com.kwai.middleware.azeroth.logger;

/**
 * An HTTP event listener whose report can wait until the response body has been parsed, so the
 * business result code goes out with the call's timings.
 */
public interface HttpEventResponseParseListener {
    /** Holds the report back until {@link #responseParseEnded} is called. */
    void delayLogToResponseParsed();

    /** The response was parsed; errorCode is the business result code (0 when none). */
    void responseParseEnded(int errorCode);
}
