// Stand-in for the generated-accessor support of the provider library: fills a registry with the values an object offers.
package provider;

import com.smile.gifshow.annotation.provider.v2.ProviderRegistry;
import com.smile.gifshow.annotation.provider.v2.a_2;

/**
 * Made by the accessor processor for one class: registers accessors for the fields of an object
 * of that class. Generated factories override the forms they use; the rest do nothing.
 */
public interface AccessorFactory<T> {

    default void addToWrapper(a_2 wrapper, T object) {
    }

    default void addToWrapper(ProviderRegistry registry, T object) {
    }

    /** Prepares the factory; returns it. */
    default AccessorFactory init() {
        return this;
    }

    /** A new registry with the accessors this factory registers for the object. */
    default ProviderRegistry createWrapper(Object object) {
        return AccessorUtils.createWrapper(this, object);
    }
}
