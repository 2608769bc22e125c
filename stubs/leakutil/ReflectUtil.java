// Stand-in for the leak-fix library's reflection helper: reads and writes hidden fields, giving null/false when they are missing.
package leakutil;

import java.lang.reflect.Field;

public final class ReflectUtil {
    private ReflectUtil() {
    }

    public static Class<?> findClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /** The field declared by the class or one of its superclasses, made accessible; null when none. */
    public static Field findField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException | RuntimeException e) {
                // try the superclass
            }
        }
        return null;
    }

    public static Object getStaticField(Class<?> clazz, String name) {
        return getField(clazz, null, name);
    }

    public static Object getStaticFieldByClassName(String className, String name) {
        Class<?> clazz = findClass(className);
        return clazz == null ? null : getStaticField(clazz, name);
    }

    public static Object getField(Class<?> clazz, Object target, String name) {
        Field field = clazz == null ? null : findField(clazz, name);
        if (field == null) {
            return null;
        }
        try {
            return field.get(target);
        } catch (IllegalAccessException | RuntimeException e) {
            return null;
        }
    }

    /** Sets the field; false when it is missing or can't be written. */
    public static boolean setField(Class<?> clazz, Object target, String name, Object value) {
        Field field = clazz == null ? null : findField(clazz, name);
        if (field == null) {
            return false;
        }
        try {
            field.set(target, value);
            return true;
        } catch (IllegalAccessException | RuntimeException e) {
            return false;
        }
    }
}
