// Stand-in for the event log library's entry: holds the config it was set up with; events are not uploaded here.
package com.kwai.kanas;

import android.app.Application;

import androidx.annotation.Nullable;

import com.kwai.kanas.interfaces.EvmeroConfig;

public final class Evmero {
    private static final Evmero INSTANCE = new Evmero();

    private volatile EvmeroConfig config = EvmeroConfig.defaults();
    @Nullable
    private volatile Application application;

    private Evmero() {
    }

    public static Evmero get() {
        return INSTANCE;
    }

    public static Evmero getInstance() {
        return INSTANCE;
    }

    public void init(Application application, @Nullable EvmeroConfig config) {
        this.application = application;
        if (config != null) {
            this.config = config;
        }
    }

    /** The config set up at init; before that, every event is kept. */
    public EvmeroConfig getConfig() {
        return config;
    }
}
