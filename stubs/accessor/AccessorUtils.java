// Stand-in for the generated-accessor helpers: a new registry filled by a factory, and the factory's set-up.
package accessor;

import app.accessor.AccessorFactory;
import com.smile.gifshow.annotation.provider.v2.ProviderRegistry;
import com.smile.gifshow.annotation.provider.v2.a_2;

/**
 * Helpers the generated accessor factories delegate to. The registry made is a
 * {@link ProviderRegistry}, so it serves callers that expect either it or its plain table.
 */
public final class AccessorUtils {

    private AccessorUtils() {
    }

    /** A new registry filled by the factory, through both of its registering forms. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <W> W createWrapper(AccessorFactory factory, Object object) {
        ProviderRegistry registry = new ProviderRegistry();
        factory.addToWrapper((a_2) registry, object);
        factory.addToWrapper(registry, object);
        return (W) registry;
    }

    public static <W> W createRegistry(AccessorFactory<?> factory, Object object) {
        return createWrapper(factory, object);
    }

    public static <W> W toWrapper(AccessorFactory<?> factory, Object object) {
        return createWrapper(factory, object);
    }

    public static <W> W wrap(AccessorFactory<?> factory, Object object) {
        return createWrapper(factory, object);
    }

    public static <W> W defaultAccessorBinder(AccessorFactory<?> factory, Object object) {
        return createWrapper(factory, object);
    }

    public static AccessorFactory init(AccessorFactory<?> factory) {
        return factory;
    }

    public static AccessorFactory initFactory(AccessorFactory<?> factory) {
        return factory;
    }

    public static AccessorFactory defaultInit(AccessorFactory<?> factory) {
        return factory;
    }
}
