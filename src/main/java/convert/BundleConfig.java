package convert;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Turns JSON-like maps (from configs or JS) into Bundles for React-Native initial props. */
public final class BundleConfig {

    private BundleConfig() {
    }

    /**
     * Copies each entry by its type: strings, numbers and booleans as such, nested maps as
     * bundles, lists as ArrayLists of converted values; anything else as its string form. Null
     * values are skipped.
     */
    @NonNull
    public static Bundle toBundle(@Nullable Map<String, ?> map) {
        Bundle bundle = new Bundle();
        if (map == null) {
            return bundle;
        }
        for (Map.Entry<String, ?> e : map.entrySet()) {
            put(bundle, e.getKey(), e.getValue());
        }
        return bundle;
    }

    /**
     * The same for a map held as Serializable (a Gson LinkedTreeMap or a HashMap); a value that is
     * not a map gives an empty bundle.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static Bundle toBundle(@Nullable Serializable map) {
        return map instanceof Map ? toBundle((Map<String, ?>) map) : new Bundle();
    }

    /** The same for a JSON object: its members as Gson reads them into a map. */
    @NonNull
    @SuppressWarnings("unchecked")
    public static Bundle jsonToBundle(@Nullable JsonObject json) {
        return json == null ? new Bundle() : toBundle((Map<String, ?>) new Gson().fromJson(json, Map.class));
    }

    @SuppressWarnings("unchecked")
    private static void put(Bundle bundle, String key, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Number) {
            bundle.putDouble(key, ((Number) value).doubleValue());
        } else if (value instanceof Map) {
            bundle.putBundle(key, toBundle((Map<String, ?>) value));
        } else if (value instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(item instanceof Map ? toBundle((Map<String, ?>) item) : item);
            }
            bundle.putSerializable(key, list);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            bundle.putString(key, String.valueOf(value));
        }
    }
}
