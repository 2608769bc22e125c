package app.binding;

import java.util.Map;

/**
 * The behaviour of a NativeModule that exposes methods and no properties of its own: it knows the
 * methods that getMethodType names, and no property.
 */
public final class NativeModuleDefaults {

    private NativeModuleDefaults() {
    }

    public static boolean hasProperty(NativeModule<?> module, String name) {
        return false;
    }

    /** Offers every entry of properties to the module; entries it does not know are dropped. */
    public static void setProperties(NativeModule<?> module, Object instance, Map properties) {
        if (properties == null) {
            return;
        }
        for (Object entry : properties.entrySet()) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
            module.trySetProperty(instance, String.valueOf(e.getKey()), e.getValue());
        }
    }

    public static boolean trySetProperty(NativeModule<?> module, Object instance, String name, Object value) {
        return false;
    }

    public static boolean hasMethod(NativeModule<?> module, String name) {
        return name != null && module.getMethodType(name) != 0;
    }

    public static Object getProperty(NativeModule<?> module, Object instance, String name) {
        return null;
    }

    public static void setProperty(NativeModule<?> module, Object instance, String name, Object value) {
        module.trySetProperty(instance, name, value);
    }
}
