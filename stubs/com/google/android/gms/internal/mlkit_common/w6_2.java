// Stand-in for ML Kit's telemetry logger: keeps what it was built with and sends no telemetry.
package com.google.android.gms.internal.mlkit_common;

import android.content.Context;

import mlkit.model.EventSink;

import sdkinternal.ServiceKey;

public final class w6_2 {
    /** Shared marker object the factory reads before building a logger. */
    public static final Object i = new Object();

    public final Context context;
    public final ServiceKey settings;
    public final EventSink sink;
    public final String appId;

    public w6_2(Context context, ServiceKey settings, EventSink sink, String appId) {
        this.context = context;
        this.settings = settings;
        this.sink = sink;
        this.appId = appId;
    }
}
