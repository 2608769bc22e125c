// Stand-in for the search keyword landing service: the server-delivered table that sends some search
// keywords straight to a landing page instead of the result page. No table is delivered here, so a
// keyword has a landing URL only once one was put into this manager.
package app.landing;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class KeywordLandingManager {

    private static final KeywordLandingManager INSTANCE = new KeywordLandingManager();

    /** Keyword (trimmed) to landing URL. */
    private final Map<String, String> landingUrls = new ConcurrentHashMap<>();

    private KeywordLandingManager() {
    }

    public static KeywordLandingManager getInstance() {
        return INSTANCE;
    }

    /** The landing URL of the keyword; null when the keyword has none. */
    @Nullable
    public String getLandingUrl(@Nullable String keyword) {
        if (keyword == null) {
            return null;
        }
        return landingUrls.get(keyword.trim());
    }
}
