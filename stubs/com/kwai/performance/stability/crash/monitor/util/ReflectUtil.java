// Crash monitor SDK (outside code): reflection helpers it uses to reach framework internals.
package com.kwai.performance.stability.crash.monitor.util;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectUtil {

    private ReflectUtil() {
    }

    /** Value of the named field, looked up through the class and its superclasses. */
    @Nullable
    public static Object getFieldValue(@Nullable Object target, String fieldName) throws Exception {
        if (target == null) {
            return null;
        }
        return findField(target.getClass(), fieldName).get(target);
    }

    public static void setFieldValue(Object target, String fieldName, @Nullable Object value) throws Exception {
        findField(target.getClass(), fieldName).set(target, value);
    }

    /** Calls a no-argument static method of the named class. */
    @Nullable
    public static Object invokeStaticMethod(String className, String methodName) throws Exception {
        Method method = Class.forName(className).getDeclaredMethod(methodName);
        method.setAccessible(true);
        return method.invoke(null);
    }

    private static Field findField(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        for (Class<?> type = clazz; type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // try the superclass
            }
        }
        throw new NoSuchFieldException(fieldName + " in " + clazz.getName());
    }
}
