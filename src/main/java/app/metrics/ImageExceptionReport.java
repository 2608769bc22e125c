/*
 * Builds a compact JSON string describing an image exception event. toString emits an event name
 * for three event types, the Java backtrace when non-empty, and nested bs_info and distance
 * objects. Each nested toJson returns null when it has no set fields, and toString then leaves
 * that key out. Unset values are the empty string for text and UNSET_VALUE for coordinates, so
 * defaults never reach the output, and a report with nothing set serializes to {}.
 */
package app.metrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.metrics.ExceptionEventEnum;

public class ImageExceptionReport {
    /**
     * A real coordinate of exactly -1.0 cannot be told apart from unset and is omitted.
     */
    public static final double UNSET_VALUE = -1.0;
    public static final String EMPTY_STRING = "";
    public ExceptionEventEnum eventType = ExceptionEventEnum.UNKNOWN;
    public final BizInfo bizInfo = new BizInfo();
    public final DistanceInfo distanceInfo = new DistanceInfo();
    /**
     * Must stay non-null, since toString calls isEmpty on it.
     */
    public String javaBacktrace = EMPTY_STRING;

    @NonNull
    @Override
    public String toString() {
        Object applyDefault = PatchProxy.apply(null, this, ImageExceptionReport.class, "1");
        if (applyDefault != PatchProxyResult.class) {
            return (String) applyDefault;
        }
        JsonObject reportJson = new JsonObject();
        // eventType must be non-null, as switching on a null enum throws NullPointerException; any
        // other constant, including the default UNKNOWN, adds no event key.
        switch (eventType) {
            case REPEAT_INIT:
                reportJson.addProperty("event", "repeat_init");
                break;
            case INVALID_COORD:
                reportJson.addProperty("event", "invalid_coord");
                break;
            case NULL_URL:
                reportJson.addProperty("event", "null_url");
                break;
        }
        if (!javaBacktrace.isEmpty()) {
            reportJson.addProperty("mJavaBacktrace", javaBacktrace);
        }
        // Each nested toJson is called twice, building its object again for the add.
        if (bizInfo.toJson() != null) {
            reportJson.add("bs_info", bizInfo.toJson());
        }
        if (distanceInfo.toJson() != null) {
            reportJson.add("distance", distanceInfo.toJson());
        }
        return reportJson.toString();
    }

    /**
     * Its string fields must stay non-null, since toJson calls isEmpty on each.
     */
    public static class BizInfo {
        public String bizFt = EMPTY_STRING;
        public String bizExtra = EMPTY_STRING;
        public String bizType = EMPTY_STRING;
        public String scene = EMPTY_STRING;

        @Nullable
        public JsonObject toJson() {
            Object applyDefault = PatchProxy.apply(null, this, BizInfo.class, "1");
            if (applyDefault != PatchProxyResult.class) {
                return (JsonObject) applyDefault;
            }
            JsonObject json = new JsonObject();
            if (!bizFt.isEmpty()) {
                json.addProperty("biz_ft", bizFt);
            }
            if (!bizExtra.isEmpty()) {
                try {
                    // bizExtra is embedded as a parsed JSON object, not as a string; if parsing
                    // throws, the stack trace is printed and biz_extra is left out while the other
                    // keys remain.
                    json.add("biz_extra", new Gson().fromJson(bizExtra, JsonObject.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!bizType.isEmpty()) {
                json.addProperty("biz_type", bizType);
            }
            if (!scene.isEmpty()) {
                json.addProperty("scene", scene);
            }
            // Returning null instead of an empty object lets the caller drop the key.
            return json.size() > 0 ? json : null;
        }
    }

    public static class DistanceInfo {
        public double x = UNSET_VALUE;
        public double y = UNSET_VALUE;

        public JsonObject toJson() {
            Object applyDefault = PatchProxy.apply(null, this, DistanceInfo.class, "1");
            if (applyDefault != PatchProxyResult.class) {
                return (JsonObject) applyDefault;
            }
            JsonObject json = new JsonObject();
            // Exact comparison with the sentinel: x = -1.0 and y = 3.5 yield {"y":3.5}.
            if (x != UNSET_VALUE) {
                json.addProperty("x", x);
            }
            if (y != UNSET_VALUE) {
                json.addProperty("y", y);
            }
            return json.size() > 0 ? json : null;
        }
    }
}
