// Service-registry helper of the dependency-injection library: builds a service through its no-arg constructor.
package holder;

import java.lang.reflect.Constructor;

final class ServiceInstances {
    private ServiceInstances() {
    }

    static <T> T create(Class<? extends T> type) {
        try {
            Constructor<? extends T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create service " + type.getName(), e);
        }
    }
}
