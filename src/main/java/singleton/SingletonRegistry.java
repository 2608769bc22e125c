package singleton;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import feedbackstate.FeedBackViewModel;

/**
 * Process-wide singletons looked up by id. Each id has a factory; the instance is created on
 * first lookup and shared afterwards. Unknown ids give null.
 */
public final class SingletonRegistry {

    private static final Map<Integer, Supplier<?>> FACTORIES = new ConcurrentHashMap<>();
    private static final Map<Integer, Object> INSTANCES = new ConcurrentHashMap<>();

    static {
        register(-1890032988, FeedBackViewModel::new);
    }

    private SingletonRegistry() {
    }

    /** Registers the factory of an id; an instance already created is kept. */
    public static void register(int id, Supplier<?> factory) {
        FACTORIES.put(id, factory);
    }

    /** The singleton of the id; callers cast it to the type they expect. */
    public static Object get(int id) {
        Object instance = INSTANCES.get(id);
        if (instance != null) {
            return instance;
        }
        Supplier<?> factory = FACTORIES.get(id);
        if (factory == null) {
            return null;
        }
        synchronized (SingletonRegistry.class) {
            instance = INSTANCES.get(id);
            if (instance == null) {
                instance = factory.get();
                INSTANCES.put(id, instance);
            }
            return instance;
        }
    }
}
