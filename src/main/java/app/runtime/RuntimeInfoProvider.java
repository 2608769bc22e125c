package app.runtime;

import com.google.gson.JsonObject;

import org.json.JSONObject;

/** Facts about the running app (memory, threads, device) as JSON, for diagnostics reports. */
public interface RuntimeInfoProvider {
    JSONObject toJSONObject();

    JsonObject toGsonObject();
}
