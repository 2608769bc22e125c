// Stand-in for the V8 JavaScript runtime (J2V8's native runtime under its compiled names): no native
// runtime exists here. The handle bookkeeping calls do nothing; every call that would create,
// compare, print or run something in the engine throws IllegalStateException.
package com.eclipsesource.v8;

import bridge.Arguments;
import bridge.Callback;

public class V8 extends a_2 {

    protected V8() {
        super(null);
    }

    private static IllegalStateException noEngine() {
        return new IllegalStateException("No V8 runtime is available");
    }

    /** Checks that the caller is on the runtime's thread; a stand-in runtime has no thread to check. */
    public void a0() {
    }

    /** The native runtime pointer: 0, there is none. */
    public long u0() {
        return 0L;
    }

    /** Checks that [arguments] belong to this runtime. */
    public void W(Arguments arguments) {
        if (arguments != null && arguments.f() != this) {
            throw new Error("Invalid target runtime");
        }
    }

    /** Registers an object the runtime must release with it. */
    public void R(b_2 object) {
    }

    /** Forgets an object released before the runtime. */
    public void I0(b_2 object) {
    }

    /** Releases the native handle of an object. */
    public void E0(long runtimePtr, long handle) {
    }

    public long x0(long runtimePtr) {
        throw noEngine();
    }

    public int v0(long runtimePtr, long handle) {
        throw noEngine();
    }

    public boolean L0(long runtimePtr, long handle, long otherHandle) {
        throw noEngine();
    }

    public void h0(b_2 original, b_2 twin) {
        throw noEngine();
    }

    public int m0(long runtimePtr, long handle, String functionName, long parametersHandle) {
        throw noEngine();
    }

    public String p0(long runtimePtr, long handle, String functionName, long parametersHandle) {
        throw noEngine();
    }

    public void q0(long runtimePtr, long handle, String functionName, long parametersHandle) {
        throw noEngine();
    }

    public void D0(Callback callback, long handle, String name) {
        throw noEngine();
    }

    public String O0(long runtimePtr, long handle) {
        throw noEngine();
    }
}
