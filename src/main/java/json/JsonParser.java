package json;

import androidx.annotation.Nullable;

import com.google.gson.JsonSyntaxException;

/**
 * Parses bridge parameter JSON into model classes.
 */
public final class JsonParser {
    private JsonParser() {
    }

    /** The parsed object, or null for empty or malformed JSON. */
    public static <T> T fromJson(@Nullable String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GsonProvider.GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
