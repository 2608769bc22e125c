/*
 * Keeps one shared registry with the version and time conditions registered, and forwards each
 * match task and its callback to that registry.
 */
package app.match;

import app.source.MediaSourceManager;
import condition.TimeCondition;
import condition.VersionCondition;

public class MatchManager {

    public static final MatchManager instance = new MatchManager();

    public final MediaSourceManager registry = new MediaSourceManager();

    /**
     * Each new instance builds its own registry with the default conditions; instance is the
     * shared one.
     */
    public MatchManager() {
        registerDefaults();
    }

    public static MatchManager getInstance() {
        return instance;
    }

    public void dispatch(MatchTask task, MatchCallback callback) {
        // A null task, or a task with null materials, returns without calling the callback at all.
        if (task == null || task.materials == null) {
            return;
        }
        registry.dispatch(task, callback);
    }

    public final void registerDefaults() {
        registry.register(new VersionCondition());
        registry.register(new TimeCondition());
    }
}
