// Stand-in for the generated-accessor defaults: a new accessor binder filled by a factory, and the factory's set-up.
package accessor;

import app.accessor.AccessorFactory;
import com.smile.gifshow.annotation.provider.v2.AccessorWrapper;
import com.smile.gifshow.annotation.provider.v2.ProviderRegistry;
import com.smile.gifshow.annotation.provider.v2.a_2;

public final class AccessorFactoryDefaults {
    private AccessorFactoryDefaults() {
    }

    /** A new binder filled through every registering form of the factory. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static AccessorWrapper wrap(AccessorFactory factory, Object object) {
        AccessorWrapper wrapper = new AccessorWrapper();
        factory.addToWrapper((a_2) wrapper, object);
        factory.addToWrapper((ProviderRegistry) wrapper, object);
        factory.addToWrapper(wrapper, object);
        return wrapper;
    }

    public static AccessorFactory init(AccessorFactory<?> factory) {
        return factory;
    }
}
