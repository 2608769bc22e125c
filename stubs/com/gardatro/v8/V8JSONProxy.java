// Stand-in for the embedded V8 engine's JSON proxy: a script-side object that stands for a Java object handed to the engine.
package com.gardatro.v8;

/** Wraps the Java object the script side sees through the proxy; getNativeObject gives it back. */
public class V8JSONProxy extends V8Object {

    private final Object nativeObject;

    public V8JSONProxy(Object nativeObject) {
        this.nativeObject = nativeObject;
    }

    public Object getNativeObject() {
        return nativeObject;
    }

    /** The proxy a script sees for the wrapped object. */
    public static V8JSONProxy createProxyForWrapper(V8 v8, NativeObjectWrapper wrapper) {
        V8JSONProxy proxy = new V8JSONProxy(wrapper.getTarget());
        proxy.v8 = v8;
        return proxy;
    }
}
