// Script view framework (outside code): the attribute binder of one native view type. It creates the
// view for a lookup key and applies style attributes that a script sets on it.
package binder;

import bridge.LookupKey;

import java.util.Map;

public interface MediaSourceBinder<T> {

    void applyAttrs(Object view, Map<String, Object> props);

    void applyAttr(Object view, String propName, Object propValue);

    T createView(LookupKey lookupKey);

    boolean hasProp(String name);

    /** The key under which the binder's props may be cached, or null when they may not. */
    String canCacheProp();

    String propName(int index);

    boolean setProp(Object view, String propName, Object propValue);

    boolean hasMethod(String name);

    Object getProp(Object view, String propName);

    Object callMethod(Object view, String methodName, Object[] args);

    String getName();

    int propIndex(String propName);
}
