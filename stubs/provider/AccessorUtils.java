// Stand-in for the generated-accessor support of the provider library: fills a registry with the values an object offers.
package provider;

import com.smile.gifshow.annotation.provider.v2.ProviderRegistry;
import com.smile.gifshow.annotation.provider.v2.a_2;

/** Helpers the generated accessor factories delegate to. */
public final class AccessorUtils {

    private AccessorUtils() {
    }

    /** A new registry filled by the factory, through both of its registering forms. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ProviderRegistry createWrapper(AccessorFactory factory, Object object) {
        ProviderRegistry registry = new ProviderRegistry();
        factory.addToWrapper((a_2) registry, object);
        factory.addToWrapper(registry, object);
        return registry;
    }

    public static AccessorFactory initFactory(AccessorFactory<?> factory) {
        return factory;
    }
}
