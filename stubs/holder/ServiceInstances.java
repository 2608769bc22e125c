// Service-registry helper of the dependency-injection library: builds a service through its no-arg constructor; a plugin type with no plugin installed gives none.
package holder;

import java.lang.reflect.Constructor;

final class ServiceInstances {
    private ServiceInstances() {
    }

    /** Null for a plugin type (interface or abstract) that no installed plugin implements. */
    static <T> T create(Class<? extends T> type) {
        if (type.isInterface() || java.lang.reflect.Modifier.isAbstract(type.getModifiers())) {
            return null;
        }
        try {
            Constructor<? extends T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create service " + type.getName(), e);
        }
    }
}
