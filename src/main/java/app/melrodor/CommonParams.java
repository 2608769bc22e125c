/*
 * Carries the shared user, device, session and page values attached to log events; Nullable fields
 * may stay unset, and extraParams holds an immutable map of JSON values.
 */
package app.melrodor;

import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonElement;

public class CommonParams {
    @Nullable
    public String userId;
    public String deviceId;
    public String appVersion;
    @Nullable
    public String channel;
    @Nullable
    public ImmutableMap<String, JsonElement> extraParams;
    public boolean isOffline;
    @Nullable
    public String referUrl;
    @Nullable
    public String sessionId;
    @Nullable
    public JsonElement clientExtra;
}
