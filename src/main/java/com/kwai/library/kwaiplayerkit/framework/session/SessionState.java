package com.kwai.library.kwaiplayerkit.framework.session;

/** State of a playback session. */
public enum SessionState {
    IDLE,
    PREPARING,
    PREPARED,
    PLAYING,
    PAUSED,
    COMPLETED,
    ERROR,
    RELEASED
}
