/*
 * Finds a method by name and by the runtime types of its arguments, searching the class and then
 * each superclass, and invokes static methods by class name.
 */
package reflect.util;

import com.ss.android.ttvecamera.j;

import java.lang.reflect.Method;

public class ReflectUtil {
    public static final String TAG = "TEReflectUtil";

    public static Method findMethod(Class<? extends Object> clazz, String methodName,
                                     Object[] args) {

        Method[] methods = clazz.getDeclaredMethods();
        for (Method method : methods) {
            // Methods of any visibility match, since declared methods are scanned. When several
            // overloads match, the first in getDeclaredMethods order wins.
            if (method.getName().equals(methodName) && matchArgs(method.getParameterTypes(), args)) {
                return method;
            }
        }

        Class<?> superClazz = clazz.getSuperclass();
        if (superClazz != null) {
            return findMethod(superClazz, methodName, args);
        }

        return null;
    }

    public static boolean matchArgs(Class<?>[] classes, Object[] args) {
        if (classes == null || classes.length == 0) {
            if (args == null || args.length == 0) {
                return true;
            }

            return false;
        }

        // classes != null && classes.length > 0
        if (args == null || classes.length != args.length) {
            return false;
        }

        for (int i = 0; i < classes.length; ++i) {
            if (args[i] == null) {
                continue;
            }

            // Null arguments match any type. A primitive parameter such as int never matches a
            // boxed argument, because int.class is not assignable from Integer.class.
            if (classes[i].isAssignableFrom(args[i].getClass()) == false) {
                return false;
            }
        }

        return true;
    }

    /**
     * call class's static methods
     */
    public static <T> T invokeStatic(String className, String methodName, Object[] args) {
        try {
            Class<?> clazz = Class.forName(className);
            Method method = findMethod(clazz, methodName, args);
            // A missing method leaves method null, so this line throws NullPointerException. That
            // and any other reflection failure are logged and turned into a null result.
            method.setAccessible(true);

            return (T) method.invoke(null, args);
        } catch (Exception e) {
            j.j(TAG, "couldn't invoke " + methodName + ", " + e);
            return null;
        }
    }
}
