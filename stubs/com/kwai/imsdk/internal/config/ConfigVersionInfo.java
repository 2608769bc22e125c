// Outside code (the IM SDK's remote config versions): the config version the server announces, from when it is valid and over how many minutes clients move to it.
package com.kwai.imsdk.internal.config;

import com.google.gson.annotations.SerializedName;

public class ConfigVersionInfo {
    @SerializedName("version")
    private int version;
    @SerializedName("validTimestamp")
    private long validTimestamp;
    /** Minutes over which clients spread the update; 0 all at once, negative never. */
    @SerializedName("duration")
    private long duration;

    public int getVersion() {
        return version;
    }

    public long getValidTimestamp() {
        return validTimestamp;
    }

    public long getDuration() {
        return duration;
    }

    /** Whether the announced version is newer than the local one. */
    public boolean versionUpdate(int localVersion) {
        return version > localVersion;
    }
}
