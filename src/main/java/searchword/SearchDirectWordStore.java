package searchword;

import java.util.List;

import app.search.SearchWordsManager;

/** Keeps the home page's direct search words for the search screen. */
public final class SearchDirectWordStore {

    private static final SearchDirectWordStore INSTANCE = new SearchDirectWordStore();

    private SearchDirectWordStore() {
    }

    public static SearchDirectWordStore getInstance() {
        return INSTANCE;
    }

    /** Replaces the stored words; null clears them. */
    public void saveDirectWords(List<?> words) {
        SearchWordsManager.getInstance().setDirectWords(words);
    }
}
