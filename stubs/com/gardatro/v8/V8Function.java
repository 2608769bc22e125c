// Stand-in for the embedded V8 engine's function handle: there is no script to run, so a call returns undefined (null).
package com.gardatro.v8;

public class V8Function extends V8Object {

    public Object call(V8Object receiver, V8Array parameters) {
        return null;
    }
}
