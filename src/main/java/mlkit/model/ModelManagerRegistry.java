package mlkit.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import inject.Provider;

/** Finds the manager for a kind of model among the registrations the components contribute. */
public final class ModelManagerRegistry {
    private final Map<Class<?>, Provider<?>> managers = new HashMap<>();

    public ModelManagerRegistry(Set<Registration> registrations) {
        if (registrations != null) {
            for (Registration registration : registrations) {
                managers.put(registration.modelType, registration.managerProvider);
            }
        }
    }

    /** The manager for this kind of model, or null if none was registered. */
    public Object getManager(Class<?> modelType) {
        Provider<?> provider = managers.get(modelType);
        return provider == null ? null : provider.get();
    }

    /** One kind of model and the provider of its manager. */
    public static final class Registration {
        final Class<?> modelType;
        final Provider<?> managerProvider;

        public Registration(Class<?> modelType, Provider<?> managerProvider) {
            this.modelType = modelType;
            this.managerProvider = managerProvider;
        }
    }
}
