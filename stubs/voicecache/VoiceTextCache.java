// Stand-in for the voice-to-text cache: converted text results kept in memory by voice file uri.
package voicecache;

import android.util.LruCache;

import java.util.Collections;
import java.util.List;

public final class VoiceTextCache {
    private static final LruCache<String, List<String>> CACHE = new LruCache<>(200);

    private VoiceTextCache() {
    }

    /** The converted results cached for the voice at this uri; empty when there are none. */
    public static List<String> get(String uri) {
        List<String> texts = uri == null ? null : CACHE.get(uri);
        return texts == null ? Collections.<String>emptyList() : texts;
    }

    /** Caches the result for the uri, replacing an earlier one. */
    public static void put(String uri, String text) {
        if (uri != null && text != null) {
            CACHE.put(uri, Collections.singletonList(text));
        }
    }
}
