package score.model;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Merges priority-ranked model values: every value the source holds is set on the target through
 * its {@code setX(value, priority)} setter, so it replaces the target's own value only where that
 * one was set with a lower or equal priority. Values the source does not hold are left alone.
 */
public final class ScoreModelUtils {

    private ScoreModelUtils() {
    }

    /** Merges the source's values into the target with the given priority; returns the target. */
    @Nullable
    public static <T> T merge(@Nullable T source, @Nullable T target, int priority) {
        if (source == null || target == null) {
            return target;
        }
        for (Method setter : target.getClass().getMethods()) {
            Class<?>[] types = setter.getParameterTypes();
            if (!setter.getName().startsWith("set") || Modifier.isStatic(setter.getModifiers())
                    || types.length != 2 || types[1] != int.class || types[0].isPrimitive()) {
                continue;
            }
            String name = setter.getName().substring(3);
            Method getter = findGetter(source.getClass(), "get" + name);
            if (getter == null || getter.getReturnType().isPrimitive()) {
                // a value kept in text form next to a typed getter (getLoadingTimeoutText)
                getter = findGetter(source.getClass(), "get" + name + "Text");
            }
            if (getter == null || !types[0].isAssignableFrom(getter.getReturnType())) {
                continue;
            }
            try {
                Object value = getter.invoke(source);
                if (value != null) {
                    setter.invoke(target, value, priority);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot merge " + name, e);
            }
        }
        return target;
    }

    @Nullable
    private static Method findGetter(Class<?> type, String name) {
        try {
            return type.getMethod(name);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
