// Outside code (page container library): the state of each page by key (prepared, shown, finished)
// and the value it carries.
package fv0;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PageStore {
    public static final PageStore instance = new PageStore();

    public enum State { PREPARED, ACTIVE, DISMISSED, FINISHED }

    private final Map<String, State> states = new ConcurrentHashMap<>();
    private final Map<String, String> values = new ConcurrentHashMap<>();

    private PageStore() {
    }

    private void setValue(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public void preparePage(String key, String value) {
        states.put(key, State.PREPARED);
        setValue(key, value);
    }

    public void updatePage(String key, String value) {
        states.put(key, State.ACTIVE);
        setValue(key, value);
    }

    public void setPageValue(String key, String value) {
        setValue(key, value);
    }

    public void dismissPage(String key) {
        states.put(key, State.DISMISSED);
    }

    public void finishPage(String key) {
        states.put(key, State.FINISHED);
    }

    /** Forgets the page's value but keeps its state. */
    public void releasePage(String key) {
        values.remove(key);
    }

    public void removePage(String key) {
        states.remove(key);
        values.remove(key);
    }

    public State getState(String key) {
        return key == null ? null : states.get(key);
    }

    public String getValue(String key) {
        return key == null ? null : values.get(key);
    }
}
