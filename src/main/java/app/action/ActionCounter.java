package app.action;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * How often things happened in this process: launches of a dynamic page type, and shows, clicks
 * and exits of a material. The condition matchers compare these counts with material rules.
 */
public final class ActionCounter {

    public static final String LAUNCH = "launch";
    public static final String SHOW = "show";
    public static final String CLICK = "click";
    public static final String EXIT = "exit";

    private static final Map<String, Integer> COUNTS = new ConcurrentHashMap<>();

    private ActionCounter() {
    }

    private static String key(String action, String subject) {
        return action + ":" + subject;
    }

    /** Counts one more action on the subject (a page type or a material id). */
    public static void record(String action, String subject) {
        COUNTS.merge(key(action, subject), 1, Integer::sum);
    }

    public static int count(String action, String subject) {
        Integer count = COUNTS.get(key(action, subject));
        return count == null ? 0 : count;
    }
}
