// Crash monitor (outside code): what the monitor kept of the app run a crash happened in, read back to fill crash records.
package com.kwai.performance.stability.crash.monitor.message;

import java.io.Serializable;

/** The app version of the run a crash belongs to; "Unknown" until known. */
public class RecoverMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    public String mVersionCode = "Unknown";
}
