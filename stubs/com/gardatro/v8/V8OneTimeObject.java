// Stand-in for the embedded V8 engine's one-time object: a script object valid for one call, closed afterwards.
package com.gardatro.v8;

/** A script object that is released once the call that used it is over. */
public class V8OneTimeObject extends V8Object {
    public void close() {
        release();
    }
}
