/*
 * Holds experiment values in one process-wide instance backed by a ConcurrentHashMap, so threads
 * can put and read without locking. Because that map rejects nulls, put drops a null key and
 * treats a null value as removal. The typed getters convert the stored value and fall back to the
 * default when it is missing or cannot be converted.
 */
package app.abtest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values of the A/B experiments the user is in, by key. The app puts the values it receives;
 * keys without a value give the caller's default.
 */
public final class AbTestManager {
    private static final AbTestManager INSTANCE = new AbTestManager();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private AbTestManager() {
    }

    public static AbTestManager getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public int getInt(String key, int defaultValue) {
        Object value = key == null ? null : values.get(key);
        // Numbers are truncated by intValue, so 2.9 gives 2, but the string "2.9" fails to parse
        // and gives the default.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = key == null ? null : values.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Only "true", in any letter case, gives true. Any other string gives false, never the
        // default.
        if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        Object value = key == null ? null : values.get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }
}
