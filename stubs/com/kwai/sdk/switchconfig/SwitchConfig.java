// Stand-in for the remote switch-config SDK's config entry: holds a value with its version and tag; no remote fetch, so unknown switches give their default.
package com.kwai.sdk.switchconfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SwitchConfig {
    private static final SwitchConfig INSTANCE = new SwitchConfig();
    private static final Map<String, SwitchConfig> sLocal = new ConcurrentHashMap<>();

    private String key;
    private JsonElement value;
    private String version;
    private String varTag;
    private int policyType;

    public SwitchConfig() {
    }

    public SwitchConfig(JsonElement value) {
        this.value = value;
    }

    /** The process-wide entry point for reading switches by key. */
    public static SwitchConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        SwitchConfig config = key == null ? null : sLocal.get(key);
        return config == null ? defaultValue : config.getBooleanValue(defaultValue);
    }

    public boolean getBooleanValue(boolean defaultValue) {
        if (value == null || !value.isJsonPrimitive()) return defaultValue;
        JsonPrimitive p = value.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) return p.getAsInt() != 0;
        String s = p.getAsString();
        if ("true".equalsIgnoreCase(s)) return true;
        if ("false".equalsIgnoreCase(s)) return false;
        return defaultValue;
    }

    /** The key the config was read under. */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public JsonElement getValue() {
        return value;
    }

    public void setValue(JsonElement value) {
        this.value = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVarTag() {
        return varTag;
    }

    public void setVarTag(String varTag) {
        this.varTag = varTag;
    }

    public int getPolicyType() {
        return policyType;
    }

    /** The whole entry as JSON: value, version, varTag and policyType. */
    public JsonObject getSwitchConfigJson() {
        JsonObject json = new JsonObject();
        if (value != null) json.add("value", value);
        if (version != null) json.addProperty("version", version);
        if (varTag != null) json.addProperty("varTag", varTag);
        json.addProperty("policyType", policyType);
        return json;
    }

    /** The value read as typeOfT; the default when there is no value or it doesn't parse. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(java.lang.reflect.Type typeOfT, T defaultValue) {
        if (value == null || value.isJsonNull() || typeOfT == null) {
            return defaultValue;
        }
        try {
            T parsed = new com.google.gson.Gson().fromJson(value, typeOfT);
            return parsed != null ? parsed : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
