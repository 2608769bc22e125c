// Stand-in for the middleware reflection helper: reads a field by name up the class hierarchy.
package com.kwai.middleware.skywalker.utils;

import java.lang.reflect.Field;

public final class ReflectUtils {
    private ReflectUtils() {
    }

    /** The field's value, or null when the object is null or has no such field. */
    public static Object getField(Object target, String name) {
        if (target == null || name == null) {
            return null;
        }
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException | RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    public static Object getFieldValue(Object target, String name) {
        return getField(target, name);
    }
}
