// Value entry of the remote switch-config SDK (outside code): one switch value as JSON, converted on read.
package xx0;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import config.ConfigParser;

/** One switch value; readers convert it to the type they need and fall back to their default. */
public class f_2 implements ConfigParser {
    private static final Gson GSON = new Gson();

    @Nullable
    private final JsonElement value;

    public f_2(@Nullable JsonElement value) {
        this.value = value;
    }

    /** The raw JSON value, or null. */
    @Nullable
    public JsonElement b() {
        return value;
    }

    /** The value as typeOfT, or defaultValue when missing or not convertible. */
    public <T> T c(Type typeOfT, T defaultValue) {
        if (value == null || value.isJsonNull()) {
            return defaultValue;
        }
        try {
            JsonElement element = value;
            // Structured values often arrive as a JSON string.
            if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
                    && typeOfT != String.class) {
                String s = value.getAsString().trim();
                if (s.startsWith("{") || s.startsWith("[")) {
                    element = GSON.fromJson(s, JsonElement.class);
                }
            }
            T result = GSON.fromJson(element, typeOfT);
            return result == null ? defaultValue : result;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** The value as a boolean; numbers count as true when not 0. */
    public boolean a(boolean defaultValue) {
        if (value == null || !value.isJsonPrimitive()) {
            return defaultValue;
        }
        JsonPrimitive p = value.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            return p.getAsDouble() != 0;
        }
        String s = p.getAsString();
        if ("true".equalsIgnoreCase(s)) {
            return true;
        }
        if ("false".equalsIgnoreCase(s)) {
            return false;
        }
        return defaultValue;
    }

    @Override
    public <T> T parse(Type typeOfT, T defaultValue) {
        return c(typeOfT, defaultValue);
    }
}
