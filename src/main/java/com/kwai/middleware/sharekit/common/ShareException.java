/*
 * Unchecked exception for share failures whose toString prints the message as a one-property JSON
 * object instead of the usual class-name prefix, so logs and printed stack traces show JSON.
 */
package com.kwai.middleware.sharekit.common;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@Keep
public class ShareException extends RuntimeException {

    public static final long serialVersionUID = -1793205752402924809L;

    public ShareException() {
    }

    public ShareException(String message) {
        super(message);
    }

    public ShareException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public String toString() {
        Object applyResult = PatchProxy.apply(null, this, ShareException.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return (String) applyResult;
        }
        // For the message "timeout" this returns {"exceptionMessage":"timeout"}, and the exception
        // class name does not appear.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("exceptionMessage", getMessage());
        return jsonObject.toString();
    }
}
