// Dynamic-UI engine (outside code): the engine's entry for host hooks; holds the provider of extra info added to error reports.
package com.kuaishou.tachikoma.api;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

public final class TKApi {
    private static final TKApi INSTANCE = new TKApi();

    /** Gives extra info (app state) to attach to engine error reports. */
    public interface ExtraInfoProvider {
        JsonObject getExtraInfo();
    }

    @Nullable
    private volatile ExtraInfoProvider extraInfoProvider;

    private TKApi() {
    }

    public static TKApi getInstance() {
        return INSTANCE;
    }

    @Nullable
    public ExtraInfoProvider getExtraInfoProvider() {
        return extraInfoProvider;
    }

    public void setExtraInfoProvider(@Nullable ExtraInfoProvider provider) {
        this.extraInfoProvider = provider;
    }
}
