// Vader log SDK (outside code): the server's log-control settings (which events to keep or drop).
package com.kuaishou.android.vader.config;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class LogControlConfig {

    /** Version of the rules, to skip re-applying the same set. */
    @SerializedName("version")
    public String mVersion;

    /** The control rules as the server sent them. */
    @SerializedName("rules")
    public JsonObject mRules;
}
