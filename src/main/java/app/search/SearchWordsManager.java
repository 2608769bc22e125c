package app.search;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The search words the home page got from the server (the "direct" words that open a result at once). */
public final class SearchWordsManager {
    private static final SearchWordsManager INSTANCE = new SearchWordsManager();

    private volatile List<Object> directWords = Collections.emptyList();

    private SearchWordsManager() {
    }

    public static SearchWordsManager getInstance() {
        return INSTANCE;
    }

    /** Replaces the direct words; null clears them. */
    public void setDirectWords(List<?> words) {
        directWords = words == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<Object>(words));
    }
}
