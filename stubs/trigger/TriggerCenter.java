// Stand-in for the marketing-trigger registry: keeps the triggers registered per event type.
package trigger;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.trigger.BaseTrigger;

/** Triggers by event type ("pageEnter", ...); a later trigger for the same type replaces the earlier one. */
public final class TriggerCenter {

    private static final TriggerCenter INSTANCE = new TriggerCenter();

    private final Map<String, BaseTrigger> triggers = new ConcurrentHashMap<>();

    private TriggerCenter() {
    }

    public static TriggerCenter getInstance() {
        return INSTANCE;
    }

    public void addTrigger(String type, BaseTrigger trigger) {
        if (type == null || trigger == null) {
            return;
        }
        BaseTrigger old = triggers.put(type, trigger);
        if (old != null && old != trigger) {
            old.onDestroy();
        }
    }

    @Nullable
    public BaseTrigger getTrigger(String type) {
        return type == null ? null : triggers.get(type);
    }

    public void removeTrigger(String type) {
        BaseTrigger old = type == null ? null : triggers.remove(type);
        if (old != null) {
            old.onDestroy();
        }
    }
}
