/*
 * Holds the log SDK's start settings, filled through a Builder whose build() hands itself to the
 * package-private constructor, which takes each field once. The Builder turns null strings into ""
 * and null hosts into an empty list, so those fields are never null, while the oaid provider,
 * extra param provider and logger may stay null. Several accessors wrap these values in suppliers
 * or an ErrorSink that read them on each call, so callers get providers rather than raw fields.
 */
package com.kwai.evmero.interfaces;

import android.content.Context;

import androidx.annotation.Nullable;

import app.evmero.api.ExtraParamProvider;
import app.evmero.api.Logger2;
import app.evmero.api.Supplier2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The log SDK's start config, built with {@link #builder(Context)}: ids, hosts, platform, the extra
 * parameter provider, the logger and the switches.
 */
public class EvmeroInitConfig {

    /**
     * Receives errors the SDK reports instead of throwing them; it is also the SDK's logger, so
     * its parts can log through it.
     */
    public interface ErrorSink extends Logger2 {
        void reportError(Throwable throwable);
    }

    public final Context context;
    public final String iuid;
    public final String channel;
    public final int platform;
    public final boolean enableTrace;
    public final List<String> hosts;
    public final String deviceId;
    @Nullable
    public final Supplier2<String> oaidProvider;
    @Nullable
    public final ExtraParamProvider extraParamProvider;
    @Nullable
    public final Logger2 logger;
    public final boolean debugMode;
    public final boolean enableSilent;
    public final boolean enableAuto;

    /**
     * Package-private, so instances come from Builder.build(); the builder's fields are read at
     * this moment, so setter calls made on the same builder afterwards don't change this config.
     */
    EvmeroInitConfig(Builder builder) {
        context = builder.context;
        iuid = builder.iuid;
        channel = builder.channel;
        platform = builder.platform;
        enableTrace = builder.enableTrace;
        // The list is stored as passed, so a caller who keeps and changes it changes this config's
        // hosts too.
        hosts = builder.hosts;
        deviceId = builder.deviceId;
        oaidProvider = builder.oaidProvider;
        extraParamProvider = builder.extraParamProvider;
        logger = builder.logger;
        debugMode = builder.debugMode;
        enableSilent = builder.enableSilent;
        enableAuto = builder.enableAuto;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /** The install user id. */
    public String getIuid() {
        return iuid;
    }

    /** The device id. */
    public Supplier2<String> getDeviceIdSupplier() {
        // The lambda reads a final field, so every get() returns the same id, "" when none was
        // set.
        return () -> deviceId;
    }

    /** The platform code. */
    public int getPlatform() {
        return platform;
    }

    /** Where the SDK reports errors: the logger, when one is set. */
    public ErrorSink getErrorSink() {
        // A new sink is built on each call; with no logger, all three methods do nothing and
        // errors are dropped.
        return new ErrorSink() {
            @Override
            public void reportError(Throwable throwable) {
                // Errors take the same path as logged throwables, not a separate channel.
                logThrowable(throwable);
            }

            @Override
            public void log(String tag, String message) {
                if (logger != null) {
                    logger.log(tag, message);
                }
            }

            @Override
            public void logThrowable(Throwable throwable) {
                if (logger != null) {
                    logger.logThrowable(throwable);
                }
            }
        };
    }

    /** The extra report parameters of the provider. */
    public Supplier2<Map<String, String>> getExtraParamsSupplier() {
        // The provider is asked again on each get(), so values it changes show through; without a
        // provider the supplier yields null.
        return () -> extraParamProvider != null ? extraParamProvider.getExtraParams() : null;
    }

    /** Whether the mcc parameter is reported: always, unless a provider says otherwise. */
    @Nullable
    public Supplier2<Boolean> getReportMccSupplier() {
        // Returning null leaves callers to apply their own default.
        return null;
    }

    public static class Builder {
        final Context context;
        /**
         * Strings start as "" rather than null, and the setters keep that by mapping null to "".
         */
        String iuid = "";
        String channel = "";
        /**
         * Platform stays 0 and every switch false unless set.
         */
        int platform;
        boolean enableTrace;
        List<String> hosts = Collections.emptyList();
        String deviceId = "";
        Supplier2<String> oaidProvider;
        ExtraParamProvider extraParamProvider;
        Logger2 logger;
        boolean debugMode;
        boolean enableSilent;
        boolean enableAuto;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setIuid(String iuid) {
            this.iuid = iuid != null ? iuid : "";
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel != null ? channel : "";
            return this;
        }

        public Builder setPlatform(int platform) {
            this.platform = platform;
            return this;
        }

        public Builder setEnableTrace(boolean enableTrace) {
            this.enableTrace = enableTrace;
            return this;
        }

        public Builder setHosts(List<String> hosts) {
            // For example, setHosts(null) leaves hosts as Collections.emptyList(), which is
            // immutable, so code adding to config.hosts would throw UnsupportedOperationException.
            this.hosts = hosts != null ? hosts : Collections.emptyList();
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId != null ? deviceId : "";
            return this;
        }

        public Builder setOaidProvider(Supplier2<String> oaidProvider) {
            this.oaidProvider = oaidProvider;
            return this;
        }

        public Builder setExtraParamProvider(ExtraParamProvider provider) {
            this.extraParamProvider = provider;
            return this;
        }

        public Builder setLogger(Logger2 logger) {
            this.logger = logger;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setEnableSilent(boolean enableSilent) {
            this.enableSilent = enableSilent;
            return this;
        }

        public Builder setEnableAuto(boolean enableAuto) {
            this.enableAuto = enableAuto;
            return this;
        }

        /**
         * No field is checked here; a null context passed to builder() stays null.
         */
        public EvmeroInitConfig build() {
            return new EvmeroInitConfig(this);
        }
    }
}
