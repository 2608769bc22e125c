/*
 * Calls a method by name on an object or on a class named by a string, through reflection. Both
 * entry points use findMethod, which searches the declared methods of the class and then of each
 * superclass. A method matches when its name is equal and its parameters accept the arguments'
 * count and runtime types. A missing class or method, or any failure during the call, gives null,
 * so a null result looks the same as a method that returned null.
 */
package reflect;

import java.lang.reflect.Method;

/** Calls methods by name, private and inherited ones included; a failed call returns null. */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T invoke(Object target, String methodName, Object... args) {
        // A null target returns null before any lookup.
        if (target == null) {
            return null;
        }
        try {
            // The lookup starts at the runtime class, so a subclass's override is found before the
            // superclass version.
            Method method = findMethod(target.getClass(), methodName, args);
            if (method == null) {
                return null;
            }
            // Needed to call private or package-private methods found by the search.
            method.setAccessible(true);
            // The cast is unchecked, so a wrong T fails with ClassCastException at the caller, not
            // here.
            return (T) method.invoke(target, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T invokeStatic(String className, String methodName, Object... args) {
        try {
            // An unknown class name throws ClassNotFoundException, and an instance method called
            // with no receiver throws NullPointerException, so both give null.
            Method method = findMethod(Class.forName(className), methodName, args);
            if (method == null) {
                return null;
            }
            method.setAccessible(true);
            return (T) method.invoke(null, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** The first method of the class or its superclasses with the name whose parameters take the arguments. */
    private static Method findMethod(Class<?> type, String name, Object[] args) {
        // Interfaces are not walked, so default methods are not found. Within one class,
        // getDeclaredMethods has no set order, so which of two matching overloads wins is not
        // defined.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                    return method;
                }
            }
        }
        return null;
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        // Calling with no varargs gives an empty array, and a null array counts as no arguments.
        int count = args == null ? 0 : args.length;
        if (types.length != count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            // A null argument matches any parameter. For example, an int parameter is boxed to
            // Integer, so the argument 5 is accepted.
            if (args[i] != null && !box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        // char is the only primitive left, since void is never a parameter type.
        return Character.class;
    }
}
