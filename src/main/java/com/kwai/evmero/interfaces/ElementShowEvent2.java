/*
 * Immutable element-show event holding an id, a name, an optional package, optional extra params
 * and CommonParams, built with an AutoValue builder. builder() prefills an empty event name,
 * default CommonParams and a false visibility, and the caller sets the rest. build() returns the
 * value, and runs its checks only while Evmero is enabled. Each public entry first asks
 * PatchProxy, and any result other than the PatchProxyResult.class sentinel is returned in place
 * of the normal body.
 */
package com.kwai.evmero.interfaces;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.evmero.Evmero;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import utils.EventIdChecker;
import utils.TaskLogger;

@AutoValue
public abstract class ElementShowEvent2 {

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setEventId(String eventId);

        public abstract Builder setElementPackage(@Nullable String elementPackage);

        public abstract Builder setExtraParams(@Nullable String extraParams);

        public abstract Builder setEventName(String eventName);

        public abstract Builder setCommonParams(CommonParams commonParams);

        public abstract ElementShowEvent2 autoBuild();

        /**
         * Builder getter for the commonParams already set. setVisible reads it, so commonParams
         * must be set before setVisible is called.
         */
        public abstract CommonParams getCommonParamsBuilder();

        public Builder setVisible(boolean visible) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(visible, this, Builder.class, "2");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            // Visibility is not a property of its own here: the current CommonParams is copied
            // through toBuilder with its debug flag replaced by visible, then stored back.
            return setCommonParams(getCommonParamsBuilder().toBuilder().setDebug(visible).build());
        }

        public ElementShowEvent2 build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (ElementShowEvent2) proxyResult;
            }
            ElementShowEvent2 event = autoBuild();
            // While Evmero is disabled, the event is returned without any of the checks below.
            if (!Evmero.getInstance().isEnabled()) {
                return event;
            }
            // With compression on, an empty event name is only logged as an error, with a fresh
            // exception for the stack trace; the event is still built and returned.
            if (Evmero.getInstance().getConfig().isEnableCompress()
                    && EventIdChecker.isEmpty(event.getEventName())) {
                Azeroth2.INSTANCE.getLogger().e("Evmero",
                        "since logsdk 2.8.5, eventId is must be set in ElementShowEvent",
                        new IllegalArgumentException());
            }
            TaskLogger.checkNonEmpty(event.getEventId());
            return event;
        }
    }

    public static Builder builder() {
        Object proxyResult = PatchProxy.apply(null, null, ElementShowEvent2.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Order matters here: setCommonParams runs before setVisible, which reads that value back
        // through getCommonParamsBuilder.
        return new ElementEvent.Builder()
                .setEventName("")
                .setCommonParams(CommonParams.builder().build())
                .setVisible(false);
    }

    public abstract Builder toBuilder();

    public abstract String getEventId();

    @Nullable
    public abstract String getElementPackage();

    public abstract String getEventName();

    @Nullable
    public abstract String getExtraParams();

    public abstract CommonParams getCommonParams();
}
