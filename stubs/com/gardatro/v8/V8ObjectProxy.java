// Stand-in for the embedded V8 engine's object proxy: a script object backed by a Java object; with no engine, it only keeps that object.
package com.gardatro.v8;

/** A script-side object whose calls go to a Java object. */
public class V8ObjectProxy extends V8Object {
    public V8ObjectProxy(V8 v8, Object nativeObject) {
        this.v8 = v8;
        setNativeObject(nativeObject);
    }
}
