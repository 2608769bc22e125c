package com.kwai.imsdk;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * A user's online state: status 1 is online, 2 is recently offline (with the time the user went
 * offline), anything else unknown or offline.
 */
public class UserStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_RECENTLY_OFFLINE = 2;

    private final String userId;
    private final int status;
    private final long lastOfflineTime;

    public UserStatus(String userId, int status, long lastOfflineTime) {
        this.userId = userId;
        this.status = status;
        this.lastOfflineTime = lastOfflineTime;
    }

    public String getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }

    /** When the user went offline, in milliseconds since the epoch; 0 when unknown. */
    public long getLastOfflineTime() {
        return lastOfflineTime;
    }

    @NonNull
    @Override
    public String toString() {
        return "UserStatus{userId=" + userId + ", status=" + status + ", lastOfflineTime=" + lastOfflineTime + "}";
    }
}
