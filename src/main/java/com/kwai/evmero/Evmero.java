package com.kwai.evmero;

import androidx.annotation.Nullable;

import com.kwai.evmero.interfaces.EvmeroConfig;

/**
 * Entry of the event log library: holds the config it was set up with. Until {@link #init} runs
 * the library counts as disabled and has no config, so callers skip their checks and logging.
 */
public final class Evmero {

    private static final Evmero INSTANCE = new Evmero();

    @Nullable
    private volatile EvmeroConfig mConfig;
    private volatile boolean mEnabled;

    private Evmero() {
    }

    public static Evmero getInstance() {
        return INSTANCE;
    }

    public static Evmero get() {
        return INSTANCE;
    }

    public void init(@Nullable EvmeroConfig config) {
        mConfig = config;
        mEnabled = config != null;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled && mConfig != null;
    }

    @Nullable
    public EvmeroConfig getConfig() {
        return mConfig;
    }
}
