/*
 * Error value passed between frame-extraction nodes: an errCode of 0 means success and any other
 * code a failure with an optional message and cause; copy() returns a separate instance whose
 * fields can then change independently.
 */
package com.kwai.video.clipkit.frameextraction.framework;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class FEXError {
    public String errMsg;
    public int errCode = 0;
    public Throwable throwable;

    public FEXError() {

    }

    public FEXError copy() {
        Object patchResult = PatchProxy.apply(null, this, FEXError.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (FEXError) patchResult;
        }
        return new FEXError(errCode, errMsg, throwable);
    }

    public FEXError(int err, String msg) {
        errCode = err;
        errMsg = msg;
    }

    public FEXError(int err, String msg, Throwable t) {
        errCode = err;
        errMsg = msg;
        throwable = t;
    }

    public boolean isOK() {
        return errCode == 0;
    }
}
