// Vader log SDK (outside code): what the log server asks the client to do with its logs next.
package com.kuaishou.android.vader.config;

public enum LogPolicy {
    /** Keep uploading as usual. */
    NORMAL,
    /** Wait before the next upload. */
    DELAY,
    /** Drop the pending logs. */
    DISCARD
}
