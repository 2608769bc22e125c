// Stand-in for the switch-config SDK's source priority: which config source wins when several set a key.
package com.kwai.sdk.switchconfig;

public enum ConfigPriority {
    /** Built-in defaults. */
    LOW,
    /** Values the app loads from its own files. */
    MIDDLE,
    /** Values from the server. */
    HIGH
}
