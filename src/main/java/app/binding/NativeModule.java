package app.binding;

import androidx.annotation.Nullable;

import java.util.Map;

import bridge.LookupKey;

/**
 * Binding of one native class to the script runtime: creates the instance a script asks for and
 * calls its methods and properties by name. Methods are listed in getMethodSignatures as
 * type#name#index entries.
 */
public interface NativeModule<T> {

    /** Creates the native object for the script object named by key. */
    T newInstance(LookupKey key);

    /** The key under which the module's properties may be cached; "0" when they may not. */
    String canCacheProp();

    /** The name of the method at index, or null when there is none. */
    String getMethodName(int index);

    Object invokeMethod(Object instance, String name, @Nullable Object[] args);

    /** The type of the named method; 0 when the module has no such method. */
    int getMethodType(String name);

    String getMethodSignatures();

    boolean hasProperty(String name);

    void setProperties(Object instance, Map properties);

    /** Sets the named property when the module has it; false when it has not. */
    boolean trySetProperty(Object instance, String name, Object value);

    boolean hasMethod(String name);

    Object getProperty(Object instance, String name);

    void setProperty(Object instance, String name, Object value);
}
