/*
 * Unchecked exception whose message is fixed at construction from a context object carrying a
 * business lookup key and a detail text.
 */
package com.kuaishou.snow;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Snow底层异常
 */
public class SnowException extends RuntimeException {
    public SnowException(SnowExceptionContext context) {
        // The context must be non-null, and its text is taken once here, so later edits to its
        // fields do not change the message.
        super(context.toString());
    }

    public static class SnowExceptionContext {

        /**
         * 检索业务的key
         */
        public String bizKey;

        /**
         * 异常的详细信息
         */
        public String detail;

        @NonNull
        @Override
        public String toString() {
            // When PatchProxy returns anything other than the PatchProxyResult.class sentinel,
            // that value is cast and returned in place of the built-in text.
            Object patched = PatchProxy.apply(null, this, SnowExceptionContext.class, "1");
            if (patched != PatchProxyResult.class) {
                return (String) patched;
            }
            // No separator precedes mDetail, so bizKey "a" and detail "b" give
            // "SnowExceptionContext: mBizKey = amDetail = b"; null fields print as null.
            return "SnowExceptionContext: mBizKey = " + bizKey + "mDetail = " + detail;
        }
    }
}
