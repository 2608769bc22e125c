// Script view framework (outside code): shared behaviour of the attribute binders. Each binder's
// props are numbered in the order they are first set; set, get and call go through the binder and the
// view's public methods.
package binder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ViewBinderSupport {

    private static final Map<Class<?>, List<String>> PROPS = new ConcurrentHashMap<>();
    private static final Map<Object, Map<String, Object>> VALUES =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private ViewBinderSupport() {
    }

    /** A radius in px from a script number. */
    public static float toRadius(Number value) {
        return value == null ? 0f : Math.max(0f, value.floatValue());
    }

    public static int toInt(Number value) {
        return value == null ? 0 : value.intValue();
    }

    public static float toFloat(Number value) {
        return value == null ? 0f : value.floatValue();
    }

    private static List<String> props(MediaSourceBinder<?> binder) {
        return PROPS.computeIfAbsent(binder.getClass(), k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    public static boolean hasProp(MediaSourceBinder<?> binder, String name) {
        return props(binder).contains(name);
    }

    /** Props of the script view binders are applied on each update, never cached. */
    public static String canCacheProp(MediaSourceBinder<?> binder) {
        return null;
    }

    public static String propName(MediaSourceBinder<?> binder, int index) {
        List<String> list = props(binder);
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static int propIndex(MediaSourceBinder<?> binder, String propName) {
        return props(binder).indexOf(propName);
    }

    /** Applies the prop through the binder and remembers it; false when the binder rejects it. */
    public static boolean setProp(MediaSourceBinder<?> binder, Object view, String propName, Object propValue) {
        try {
            binder.applyAttr(view, propName, propValue);
        } catch (RuntimeException e) {
            return false;
        }
        List<String> list = props(binder);
        if (!list.contains(propName)) {
            list.add(propName);
        }
        VALUES.computeIfAbsent(view, k -> new ConcurrentHashMap<>()).put(propName, propValue == null ? NULL : propValue);
        return true;
    }

    private static final Object NULL = new Object();

    public static Object getProp(MediaSourceBinder<?> binder, Object view, String propName) {
        Map<String, Object> values = VALUES.get(view);
        Object value = values == null ? null : values.get(propName);
        return value == NULL ? null : value;
    }

    public static boolean hasMethod(MediaSourceBinder<?> binder, String name) {
        for (Method method : binder.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** Calls the view's public method of that name and argument count. */
    public static Object callMethod(MediaSourceBinder<?> binder, Object view, String methodName, Object[] args) {
        int count = args == null ? 0 : args.length;
        for (Method method : view.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == count) {
                try {
                    return method.invoke(view, args == null ? new Object[0] : args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("call " + methodName + " failed", e);
                }
            }
        }
        return null;
    }

    public static String getName(MediaSourceBinder<?> binder) {
        return binder.getClass().getSimpleName();
    }
}
