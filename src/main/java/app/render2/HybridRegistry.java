package app.render2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the hybrid engine settings in use: every registered set, and the one the bowl core was
 * initialised with (the latest registered set when none was given).
 */
public final class HybridRegistry {

    private static final HybridRegistry INSTANCE = new HybridRegistry();

    private final List<HybridOptions> registered = new CopyOnWriteArrayList<>();
    private volatile HybridOptions options;

    private HybridRegistry() {
    }

    public static HybridRegistry getInstance() {
        return INSTANCE;
    }

    public void register(HybridOptions hybridOptions) {
        if (hybridOptions != null) {
            registered.add(hybridOptions);
        }
    }

    public void init(HybridOptions hybridOptions) {
        options = hybridOptions;
    }

    public HybridOptions getOptions() {
        if (options != null) {
            return options;
        }
        return registered.isEmpty() ? null : registered.get(registered.size() - 1);
    }
}
