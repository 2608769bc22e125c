/*
 * Contract for event sinks: event name, key-value text, a write-to-file flag and an optional
 * source.
 */
package com.kwai.video.logging;

public interface EventLogger {

    public void logEvent(String source, String event, String kvs, boolean writeToFile);
    public void logEvent(String event, String kvs, boolean writeToFile);
}
