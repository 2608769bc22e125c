// Azeroth middleware (outside code): reflection helpers.
package com.kwai.middleware.azeroth.utils;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectUtils {

    private ReflectUtils() {
    }

    /** Value of the named field (searched up the class hierarchy); null when there is none. */
    @Nullable
    public static Object readField(@Nullable Object target, String name) {
        if (target == null) {
            return null;
        }
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    /** Calls the named no-argument method (searched up the class hierarchy); null when there is none. */
    @Nullable
    public static Object invokeMethod(@Nullable Object target, String name) {
        if (target == null) {
            return null;
        }
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Method method = type.getDeclaredMethod(name);
                method.setAccessible(true);
                return method.invoke(target);
            } catch (ReflectiveOperationException ignored) {
                // look in the superclass
            }
        }
        return null;
    }
}
