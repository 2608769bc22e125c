// Link rule engine (outside code): the registry of rule conditions that runs a page's match task.
package app.source;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.match.MatchCallback;
import app.match.MatchTask;
import rule.Condition;

/** Conditions by type (a later one of a type replaces the earlier); dispatch runs a task's material request. */
public final class MediaSourceManager {

    private final Map<String, Condition> conditions = new ConcurrentHashMap<>();

    public void register(Condition condition) {
        if (condition != null && condition.getType() != null) {
            conditions.put(condition.getType(), condition);
        }
    }

    /** Hands the callback to the task and requests its materials; the callback hears the result. */
    public void dispatch(MatchTask task, MatchCallback callback) {
        task.setCallback(callback);
        task.requestMaterials(new ArrayList<>(task.materials.values()));
    }
}
