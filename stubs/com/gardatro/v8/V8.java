// Stand-in for the embedded V8 engine's runtime: no script engine runs here; it only tracks whether it was released.
package com.gardatro.v8;

public class V8 extends V8Object {

    public static V8 createV8Runtime() {
        return new V8();
    }

    /** Scripts cannot run without the engine. */
    public Object executeScript(String script) {
        throw new IllegalStateException("V8 engine not available");
    }
}
