package app.provider;

import com.smile.gifshow.annotation.provider.v2.AccessorWrapper;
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

    default void addToWrapper(AccessorWrapper wrapper, T object) {
    }

    /** Prepares the factory; returns it. */
    default AccessorFactory init() {
        return this;
    }

    /** A new accessor table with the accessors this factory registers for the object. */
    @SuppressWarnings("unchecked")
    default <W> W createWrapper(Object object) {
        a_2 wrapper = new a_2();
        addToWrapper(wrapper, (T) object);
        return (W) wrapper;
    }

    default <W> W wrap(Object object) {
        return createWrapper(object);
    }

    default <W> W toWrapper(Object object) {
        return createWrapper(object);
    }

    default <W> W createRegistry(Object object) {
        return createWrapper(object);
    }

    default <W> W createAccessorBinder(Object object) {
        return createWrapper(object);
    }
}
