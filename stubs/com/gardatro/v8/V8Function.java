// Stand-in for the embedded V8 engine's function handle: there is no script to run, so a call returns undefined (null).
package com.gardatro.v8;

public class V8Function extends V8Object {

    public Object call(V8Object receiver, V8Array parameters) {
        return null;
    }

    /** Calls with the given values as the parameters. */
    public Object call(V8Object receiver, Object... args) {
        V8Array parameters = new V8Array();
        for (Object arg : args) {
            parameters.push(arg);
        }
        return call(receiver, parameters);
    }
}
