// Stand-in for the embedded V8 engine's native-object wrapper: marks a Java object to be handed to a script as a proxy rather than copied.
package com.gardatro.v8;

/** A Java object a script sees through a proxy. */
public class NativeObjectWrapper {
    private final Object target;

    public NativeObjectWrapper(Object target) {
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }
}
