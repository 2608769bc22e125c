/*
 * Resolves classes by name through customLoader when it is set, and otherwise through
 * Class.forName with the caller's loader.
 */
package com.kwai.camerasdk;

import dalvik.system.DexClassLoader;

public class ClassLoaderHolder {
    public static DexClassLoader pluginLoader;
    public static ClassLoader customLoader;

    public static Class loadClass(String name) throws ClassNotFoundException {
        ClassLoader loader = customLoader;
        if (loader != null) {
            return Class.forName(name, true, loader);
        }

        return Class.forName(name);
    }
}
