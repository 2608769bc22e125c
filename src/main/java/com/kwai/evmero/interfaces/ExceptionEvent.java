/*
 * Immutable exception event carrying a message, an optional event id, an int type and
 * CommonParams. builder() presets default CommonParams and type 2 and leaves the message to the
 * caller. build() passes the built message to TaskLogger.checkNonEmpty before returning.
 */
package com.kwai.evmero.interfaces;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import utils.TaskLogger;

@AutoValue
public abstract class ExceptionEvent {

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setMessage(String message);

        public abstract Builder setEventId(@Nullable String eventId);

        public abstract Builder setCommonParams(CommonParams commonParams);

        public abstract Builder setType(int type);

        public abstract ExceptionEvent autoBuild();

        public ExceptionEvent build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return (ExceptionEvent) proxyResult;
            }
            ExceptionEvent event = autoBuild();
            // The check runs on the built value, after autoBuild, so it sees exactly what callers
            // of message() will read.
            TaskLogger.checkNonEmpty(event.message());
            return event;
        }
    }

    public static Builder builder() {
        Object proxyResult = PatchProxy.apply(null, null, ExceptionEvent.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // type starts at 2 and eventId is left unset, which its nullable getter allows.
        return new ExceptionEventImpl.Builder()
                .setCommonParams(CommonParams.builder().build())
                .setType(2);
    }

    public abstract Builder toBuilder();

    /**
     * message必须设置
     */
    public abstract String message();

    @Nullable
    public abstract String eventId();

    public abstract int type();

    /**
     * commonParams 数据不可为 null
     */
    public abstract CommonParams commonParams();
}
