// Stand-in for Godzilla's HTTP-DNS configuration, as the server's JSON config gives it (read with Gson).
package com.kuaishou.godzilla.httpdns;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResolveConfig {
    /** Hosts resolved ahead of use. */
    @SerializedName("hosts")
    public List<String> mHosts = new ArrayList<>();
    /** Lifetime of a resolved address, in ms. */
    @SerializedName("ttlMs")
    public long mTtlMs = 300_000L;
    /** Whether resolving pauses while the app is in the background. */
    @SerializedName("pauseOnBackground")
    public boolean mPauseOnBackground;
}
