/*
 * Reflection helpers that call methods, read and write fields, and build instances by class or
 * class name. Argument types come from each argument's runtime class, or from the declared type in
 * a TypedArg wrapper, and are matched against parameter lists, with PRIMITIVE_MAP letting a boxed
 * type stand for its primitive. Method and instance-field lookups walk up the superclass chain
 * over declared members and force accessibility. Methods that declare checked exceptions have
 * wrappers that catch every Throwable and rethrow it through propagate.
 */
package app.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ReflectUtils {

    /**
     * Pairs a value with the type to match it as, e.g. new TypedArg<>(Integer.TYPE, 5) so a method
     * taking int is found, or a typed null for an overload that needs a specific class.
     */
    public static class TypedArg<T> {
        public final Class<? extends T> type;
        public final T value;

        public TypedArg(Class<? extends T> type, T value) {
            this.type = type;
            this.value = value;
        }
    }

    /**
     * Maps each boxed class and each primitive class to the primitive, so Integer.class and
     * int.class both give int; any key absent here maps to null.
     */
    public static final Map<Class<?>, Class<?>> PRIMITIVE_MAP = new HashMap<>();

    static {
        PRIMITIVE_MAP.put(Boolean.class, Boolean.TYPE);
        PRIMITIVE_MAP.put(Byte.class, Byte.TYPE);
        PRIMITIVE_MAP.put(Character.class, Character.TYPE);
        PRIMITIVE_MAP.put(Short.class, Short.TYPE);
        PRIMITIVE_MAP.put(Integer.class, Integer.TYPE);
        PRIMITIVE_MAP.put(Float.class, Float.TYPE);
        PRIMITIVE_MAP.put(Long.class, Long.TYPE);
        PRIMITIVE_MAP.put(Double.class, Double.TYPE);
        PRIMITIVE_MAP.put(Boolean.TYPE, Boolean.TYPE);
        PRIMITIVE_MAP.put(Byte.TYPE, Byte.TYPE);
        PRIMITIVE_MAP.put(Character.TYPE, Character.TYPE);
        PRIMITIVE_MAP.put(Short.TYPE, Short.TYPE);
        PRIMITIVE_MAP.put(Integer.TYPE, Integer.TYPE);
        PRIMITIVE_MAP.put(Float.TYPE, Float.TYPE);
        PRIMITIVE_MAP.put(Long.TYPE, Long.TYPE);
        PRIMITIVE_MAP.put(Double.TYPE, Double.TYPE);
    }

    public static <T> T invokeStaticByName(String className, String methodName, Object... args) {
        try {
            return invokeStaticMethod(Class.forName(className), methodName, args);
        } catch (Throwable e) {
            throw propagate(e);
        }
    }

    public static <T> T invokeStaticMethod(Class<?> clazz, String methodName, Object... args) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        // With no arguments both helpers return null, which the lookup treats as an empty
        // parameter list and Method.invoke accepts for a method without parameters.
        return (T) findMethod(clazz, methodName, toClasses(args)).invoke(null, unwrapArgs(args));
    }

    /**
     * Null and empty arrays count as the same empty list. Per position, a null argument class fits
     * any non-primitive parameter; otherwise the parameter must be assignable from it, or both
     * types must map to the same primitive. Example: parameter int with argument Integer passes
     * (int equals int), parameter long with Integer fails (long differs from int), and parameter
     * int with a null argument fails.
     */
    public static boolean isParamsAssignable(Class<?>[] foundParamTypes, Class<?>[] methodParams) {
        boolean assignable = true;
        int i = 0;
        if (foundParamTypes == null) {
            if (!(methodParams == null || methodParams.length == 0)) {
                assignable = false;
            }
            return assignable;
        } else if (methodParams == null) {
            if (foundParamTypes.length != 0) {
                assignable = false;
            }
            return assignable;
        } else if (foundParamTypes.length != methodParams.length) {
            return false;
        } else {
            while (i < foundParamTypes.length) {
                if (methodParams[i] == null ? foundParamTypes[i].isPrimitive() : !foundParamTypes[i].isAssignableFrom(methodParams[i])) {
                    Map<Class<?>, Class<?>> map = PRIMITIVE_MAP;
                    if (!map.containsKey(foundParamTypes[i]) || !map.get(foundParamTypes[i]).equals(map.get(methodParams[i]))) {
                        return false;
                    }
                }
                i++;
            }
            return true;
        }
    }

    public static Method findMatchingMethod(Method[] methods, String name, Class<?>[] params) {
        // The first name and parameter match in array order is returned, and getDeclaredMethods
        // gives no set order, so two matching overloads may resolve either way.
        Objects.requireNonNull(name, "Method name must not be null.");
        for (Method m : methods) {
            if (m.getName().equals(name) && isParamsAssignable(m.getParameterTypes(), params)) {
                return m;
            }
        }
        return null;
    }

    public static <T> T invokeMethod(Object object, String name, Object... args) {
        try {
            return invokeMethodUnchecked(object, name, args);
        } catch (Throwable th) {
            throw propagate(th);
        }
    }

    public static <T> T invokeMethodUnchecked(Object object, String name, Object... args) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        // Lookup starts at the object's runtime class, so object must be non-null and a subclass
        // declaration is found before a superclass one of the same shape.
        return (T) findMethod(object.getClass(), name, toClasses(args)).invoke(object, unwrapArgs(args));
    }

    /**
     * Searches the declared methods, private ones included, of clazz and then each superclass
     * until the parent is null; interfaces are not searched, and a miss throws
     * NoSuchMethodException with no message.
     */
    public static Method findMethod(Class<?> clazz, String name, Class<?>... params) throws NoSuchMethodException, SecurityException {
        Method method = findMatchingMethod(clazz.getDeclaredMethods(), name, params);
        if (method == null) {
            if (clazz.getSuperclass() != null) {
                return findMethod(clazz.getSuperclass(), name, params);
            }
            throw new NoSuchMethodException();
        }
        method.setAccessible(true);
        return method;
    }

    public static <T> T getFieldValue(Object object, String name) {
        try {
            return getFieldValueUnchecked(object, name);
        } catch (Throwable th) {
            throw propagate(th);
        }
    }

    /**
     * Steps to the superclass after each miss and throws once the chain runs out, so the nearest
     * declaration of the name wins over a hidden superclass field.
     */
    public static <T> T getFieldValueUnchecked(Object object, String name) throws NoSuchFieldException, IllegalAccessException {
        Class<?> cls = object.getClass();
        Field f = null;
        while (f == null) {
            try {
                f = cls.getDeclaredField(name);
                f.setAccessible(true);
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            }
            if (cls == null) {
                throw new NoSuchFieldException();
            }
        }
        f.setAccessible(true);
        return (T) f.get(object);
    }

    public static <T> T getStaticField(Class<?> clazz, String name) {
        try {
            return getStaticFieldUnchecked(clazz, name);
        } catch (Throwable th) {
            throw propagate(th);
        }
    }

    public static <T> T getStaticFieldByName(String className, String name) {
        try {
            return getStaticFieldFromName(className, name);
        } catch (Throwable th) {
            throw propagate(th);
        }
    }

    /**
     * Unlike the instance lookup, only fields declared directly on clazz are seen; a static field
     * declared on a superclass raises NoSuchFieldException.
     */
    public static <T> T getStaticFieldUnchecked(Class<?> clazz, String name) throws NoSuchFieldException, IllegalAccessException {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(null);
    }

    public static <T> T getStaticFieldFromName(String className, String name) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        return getStaticFieldUnchecked(Class.forName(className), name);
    }

    public static <T> T newInstance2(Class<?> clazz, Object... args) {
        try {
            return newInstanceUnchecked(clazz, args);
        } catch (Throwable e) {
            throw propagate(e);
        }
    }

    public static <T> T newInstanceByName(String className, Object... args) {
        try {
            return newInstanceFromName(className, args);
        } catch (Throwable th) {
            throw propagate(th);
        }
    }

    public static <T> T newInstanceUnchecked(Class<?> clazz, Object... args) throws SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException {
        // getConstructor needs a public constructor whose parameter types equal the argument
        // classes exactly, without the PRIMITIVE_MAP matching used for methods, so an Integer
        // argument reaches an int constructor only as a TypedArg with Integer.TYPE.
        return (T) clazz.getConstructor(toClasses(args)).newInstance(unwrapArgs(args));
    }

    public static <T> T newInstanceFromName(String className, Object... args) throws SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException, ClassNotFoundException {
        return newInstanceUnchecked(Class.forName(className), args);
    }

    /**
     * Returns rather than throws so callers can write throw propagate(e); a RuntimeException
     * passes through unchanged and anything else, such as an InvocationTargetException, becomes
     * the cause of a new RuntimeException.
     */
    public static RuntimeException propagate(Throwable throwable) {
        if (throwable instanceof RuntimeException) {
            return (RuntimeException) throwable;
        }
        return new RuntimeException(throwable);
    }

    public static void setFieldValue(Object object, String name, Object value) {
        try {
            setFieldValueUnchecked(object, name, value);
        } catch (Throwable th) {
            throw propagate(th);
        }
    }

    /**
     * Uses the same superclass walk as getFieldValueUnchecked, so the nearest field with the name
     * is the one written.
     */
    public static void setFieldValueUnchecked(Object object, String name, Object value) throws NoSuchFieldException, IllegalAccessException {
        Class<?> cls = object.getClass();
        Field f = null;
        while (f == null) {
            try {
                f = cls.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            }
            if (cls == null) {
                throw new NoSuchFieldException();
            }
        }
        f.setAccessible(true);
        f.set(object, value);
    }

    /**
     * Null or empty args give a null array; a null element stays null, a TypedArg contributes its
     * declared type, and any other value its runtime class.
     */
    public static Class<?>[] toClasses(Object... args) {
        Class<?>[] classes;
        if (args == null || args.length <= 0) {
            classes = null;
        } else {
            classes = new Class<?>[args.length];
            for (int index = 0; index < args.length; index++) {
                Object obj = args[index];
                if (obj == null || !(obj instanceof TypedArg)) {
                    if (obj == null) {
                        classes[index] = null;
                    } else {
                        classes[index] = obj.getClass();
                    }
                } else {
                    classes[index] = ((TypedArg<?>) obj).type;
                }
            }
        }
        return classes;
    }

    /**
     * Keeps positions aligned with toClasses, replacing each TypedArg by its value and leaving
     * other elements, null included, as they are.
     */
    public static Object[] unwrapArgs(Object... args) {
        Object[] unwrapped;
        if (args == null || args.length <= 0) {
            unwrapped = null;
        } else {
            unwrapped = new Object[args.length];
            for (int index = 0; index < args.length; index++) {
                Object arg = args[index];
                if (arg == null || !(arg instanceof TypedArg)) {
                    unwrapped[index] = arg;
                } else {
                    unwrapped[index] = ((TypedArg<?>) arg).value;
                }
            }
        }
        return unwrapped;
    }
}
