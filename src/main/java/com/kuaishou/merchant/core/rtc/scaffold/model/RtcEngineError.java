/*
 * Holds one immutable RTC error record: a category, a readable message, an SDK code, an optional
 * stage and an optional cause. The public constructor sets every field. The static factories cover
 * the common cases, and each one first lets PatchProxy supply a replacement result. Any value
 * other than the PatchProxyResult class sentinel is returned as is, and the normal construction is
 * skipped. toString gives a one-line summary for logs.
 */
package com.kuaishou.merchant.core.rtc.scaffold.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * RTC 错误描述。
 */
public final class RtcEngineError {

    public enum Type {
        NOT_INITIALIZED,
        INIT_FAILED,
        JOIN_ROOM_FAILED,
        SDK_EXCEPTION,
        NPE,
        INVALID_PARAM,
        LEAVINGROOM_ERROR
    }

    @NonNull public final Type type;
    @NonNull public final String message;
    /**
     * All three factories pass 0 here, so only a direct constructor call can record a nonzero SDK
     * code.
     */
    public final int sdkCode;
    /**
     * Only sdkException fills this; the other factories leave it null.
     */
    @Nullable public final String stage;
    @Nullable public final Throwable cause;

    public RtcEngineError(@NonNull Type type, @NonNull String message, int sdkCode,
                          @Nullable String stage, @Nullable Throwable cause) {
        this.type = type;
        this.message = message;
        this.sdkCode = sdkCode;
        this.stage = stage;
        this.cause = cause;
    }

    @NonNull
    public static RtcEngineError notInitialized() {
        // PatchProxyResult.class is the sentinel for "no replacement", so the error is only built
        // locally when PatchProxy returns exactly that class object.
        Object result = PatchProxy.apply(null, null, RtcEngineError.class, "1");
        if (result != PatchProxyResult.class) {
            return (RtcEngineError) result;
        }
        return new RtcEngineError(Type.NOT_INITIALIZED,
                "RTC engine not initialized", 0, null, null);
    }

    @NonNull
    public static RtcEngineError invalidParam(@NonNull String detail) {
        Object result = PatchProxy.applyOneRefs(detail, null, RtcEngineError.class, "3");
        if (result != PatchProxyResult.class) {
            return (RtcEngineError) result;
        }
        return new RtcEngineError(Type.INVALID_PARAM, detail, 0, null, null);
    }

    @NonNull
    public static RtcEngineError sdkException(@NonNull String stage,
                                               @NonNull Throwable cause) {
        Object result = PatchProxy.applyTwoRefs(stage, cause, null, RtcEngineError.class, "2");
        if (result != PatchProxyResult.class) {
            return (RtcEngineError) result;
        }
        // For example, stage "join" and an IllegalStateException with message "boom" give "SDK
        // threw IllegalStateException at join: boom". A cause with no message shows "null" after
        // the colon.
        String message = "SDK threw " + cause.getClass().getSimpleName()
                + " at " + stage + ": " + cause.getMessage();
        return new RtcEngineError(Type.SDK_EXCEPTION, message, 0, stage, cause);
    }

    @NonNull
    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, RtcEngineError.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The cause is left out, so this string carries no stack trace; read the cause field to
        // get one.
        return "RtcEngineError{type=" + type + ", message=" + message
                + ", sdkCode=" + sdkCode + ", stage=" + stage + "}";
    }
}
