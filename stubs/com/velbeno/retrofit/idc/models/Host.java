// Network library's IDC model (outside code): one API host: its domain, whether it is reached over https, and where the choice came from.
package com.velbeno.retrofit.idc.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Host {
    @Nullable
    @SerializedName("host")
    public String mHost;

    @SerializedName("isHttps")
    public boolean mIsHttps;

    /** Who picked the host, e.g. the scheduler or the IDC selector. */
    @SerializedName("source")
    public int mSource;

    public Host() {
    }

    public Host(@Nullable String host, boolean isHttps, int source) {
        mHost = host;
        mIsHttps = isHttps;
        mSource = source;
    }

    @Override
    public String toString() {
        return (mIsHttps ? "https://" : "http://") + mHost;
    }
}
