/*
 * Keeps a process-wide set of managers that register and unregister through static calls.
 */
package app.logicunit;

import androidx.annotation.NonNull;

import com.kuaishou.bowl.core.logicunit.BaseLogicUnitManager;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the registered logic unit managers.
 */
public class LogicUnitRegistry {

    /**
     * Copy-on-write set: registering the same manager twice keeps one entry, and iteration sees a
     * snapshot, so concurrent changes never break a loop.
     */
    public static final Set<BaseLogicUnitManager> managers = new CopyOnWriteArraySet<>();

    public static void register(@NonNull BaseLogicUnitManager manager) {
        managers.add(manager);
    }

    public static void unregister(@NonNull BaseLogicUnitManager manager) {
        managers.remove(manager);
    }
}
