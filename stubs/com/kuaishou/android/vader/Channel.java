// Log upload SDK (outside code): the upload channels of log events, from sent at once to batched.
package com.kuaishou.android.vader;

public enum Channel {
    REAL_TIME,
    HIGH_FREQ,
    NORMAL,
}
