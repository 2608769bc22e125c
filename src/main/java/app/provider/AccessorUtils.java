package app.provider;

import com.smile.gifshow.annotation.provider.v2.a_2;

/**
 * Helpers the generated accessor factories delegate to: a new accessor table filled by the factory,
 * and the factory's set-up.
 */
public final class AccessorUtils {

    private AccessorUtils() {
    }

    /** A new accessor table with the accessors the factory registers for the object. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <W> W createWrapper(AccessorFactory factory, Object object) {
        a_2 wrapper = new a_2();
        factory.addToWrapper(wrapper, object);
        return (W) wrapper;
    }

    public static <W> W createWrapperDefault(AccessorFactory<?> factory, Object object) {
        return createWrapper(factory, object);
    }

    public static <W> W wrap(AccessorFactory<?> factory, Object object) {
        return createWrapper(factory, object);
    }

    public static <W> W wrapObject(AccessorFactory<?> factory, Object object) {
        return createWrapper(factory, object);
    }

    public static <W> W toWrapper(AccessorFactory<?> factory, Object object) {
        return createWrapper(factory, object);
    }

    public static <W> W buildRegistry(AccessorFactory<?> factory, Object object) {
        return createWrapper(factory, object);
    }

    public static <W> W createRegistry(AccessorFactory<?> factory, Object object) {
        return createWrapper(factory, object);
    }

    public static <W> W defaultAccessorBinder(AccessorFactory<?> factory, Object object) {
        return createWrapper(factory, object);
    }

    public static AccessorFactory init(AccessorFactory<?> factory) {
        return factory;
    }

    public static AccessorFactory initAccessor(AccessorFactory<?> factory) {
        return factory;
    }

    public static AccessorFactory initDefault(AccessorFactory<?> factory) {
        return factory;
    }

    public static AccessorFactory initFactory(AccessorFactory<?> factory) {
        return factory;
    }

    public static AccessorFactory defaultInit(AccessorFactory<?> factory) {
        return factory;
    }
}
