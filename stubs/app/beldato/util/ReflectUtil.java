// Reflection helpers of the leak fixers (outside code): look up classes and static fields, null when absent.
package app.beldato.util;

import java.lang.reflect.Field;

/** Reflection that returns null instead of throwing when a class or field is missing. */
public final class ReflectUtil {
    private ReflectUtil() {}

    public static Class<?> forName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    public static Object getStaticField(Class<?> cls, String fieldName) {
        if (cls == null || fieldName == null) {
            return null;
        }
        try {
            Field f = cls.getDeclaredField(fieldName);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
