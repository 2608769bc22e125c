/*
 * Runs calls into native code so that a first UnsatisfiedLinkError triggers exactly one more
 * attempt. Both methods let PatchProxy answer first.
 */
package com.kwai.link;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import functional2.Supplier2;

public class JniCaller {

    /**
     * Invokes a native call, retrying it once if it fails with an UnsatisfiedLinkError.
     */
    public static Object objectCall(Supplier2 objectSupplier) {
        // Any result other than PatchProxyResult.class is returned as is, and the supplier never
        // runs.
        Object result = PatchProxy.applyOneRefs(objectSupplier, null, JniCaller.class, "1");
        if (result != PatchProxyResult.class) {
            return result;
        }
        try {
            return objectSupplier.get();
        } catch (UnsatisfiedLinkError e) {
            return objectSupplier.get();
        }
    }

    public static void voidCall(Runnable method) {
        if (PatchProxy.applyVoidOneRefs(method, null, JniCaller.class, "2")) {
            return;
        }
        try {
            method.run();
        } catch (UnsatisfiedLinkError e) {
            // A second UnsatisfiedLinkError is not caught, so it propagates to the caller.
            method.run();
        }
    }
}
