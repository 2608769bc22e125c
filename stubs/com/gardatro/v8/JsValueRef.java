// Stand-in for the embedded V8 engine's value reference: keeps a script value for a native owner until released.
package com.gardatro.v8;

/** A held script value and the native object holding it; get gives null once released. */
public class JsValueRef<T extends V8Value> {

    private T value;
    private final Object owner;

    public JsValueRef(T value, Object owner) {
        this.value = value;
        this.owner = owner;
    }

    public T get() {
        return value;
    }

    public Object getOwner() {
        return owner;
    }

    /** Drops the hold on the value. */
    public void release() {
        value = null;
    }
}
