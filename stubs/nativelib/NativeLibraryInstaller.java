// Native-library path installer (outside code): adds a folder to the native library search path of a class loader, as Android's DexPathList.addNativePath does. Off Android (no such path list) nothing is added.
package nativelib;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;

public final class NativeLibraryInstaller {

    private NativeLibraryInstaller() {
    }

    /** Adds {@code dir} to the loader's native library folders; returns whether it was added. */
    public static boolean install(ClassLoader classLoader, File dir) {
        if (classLoader == null || dir == null || !dir.isDirectory()) {
            return false;
        }
        try {
            Field pathListField = findField(classLoader.getClass(), "pathList");
            if (pathListField == null) {
                return false;
            }
            pathListField.setAccessible(true);
            Object pathList = pathListField.get(classLoader);
            Method addNativePath = pathList.getClass().getDeclaredMethod("addNativePath", Collection.class);
            addNativePath.setAccessible(true);
            addNativePath.invoke(pathList, Collections.singletonList(dir.getAbsolutePath()));
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
