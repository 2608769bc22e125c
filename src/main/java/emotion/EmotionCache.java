package emotion;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Per-message notes of the emotion animation (e.g. that a message's animation already played),
 * keyed by message id. At most 200 keys are kept; the eldest go first.
 */
public final class EmotionCache {
    private static final int MAX_KEYS = 200;

    private static final Map<String, List<String>> CACHE =
            new LinkedHashMap<String, List<String>>(16, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, List<String>> eldest) {
                    return size() > MAX_KEYS;
                }
            };

    private EmotionCache() {}

    /** A copy of the entries for key; empty when there are none. */
    @NonNull
    public static synchronized List<String> get(@Nullable String key) {
        List<String> values = key == null ? null : CACHE.get(key);
        return values == null ? Collections.<String>emptyList() : new ArrayList<>(values);
    }

    public static synchronized void put(@Nullable String key, @Nullable String value) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = CACHE.get(key);
        if (values == null) {
            values = new ArrayList<>();
            CACHE.put(key, values);
        }
        values.add(value);
    }

    public static synchronized void remove(@Nullable String key) {
        if (key != null) {
            CACHE.remove(key);
        }
    }
}
