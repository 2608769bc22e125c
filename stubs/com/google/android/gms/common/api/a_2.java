// Stand-in for Google Play services: an API description and the builder of its client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import callbacks.ConnectionCallback;
import settings.ClientConfig;

public final class a_2 {
    private final String name;
    private final a_3 clientBuilder;

    public a_2(String name, a_3 clientBuilder) {
        this.name = name;
        this.clientBuilder = clientBuilder;
    }

    public String getName() {
        return name;
    }

    public a_3 getClientBuilder() {
        return clientBuilder;
    }

    /** Builds the client of an API. */
    public abstract static class a_3 {
        public abstract f_2 b(Context context, Looper looper, ClientConfig clientSettings, Object apiOptions,
                ConnectionCallback connectionCallbacks, OnConnectionFailedListener connectionFailedListener);
    }

    /** A connected (or connecting) client of an API. */
    public interface f_2 {
        boolean isConnected();

        void disconnect();
    }

    /** Options of an API. */
    public interface d_2 {
        /** The API takes no options. */
        final class d_3 implements d_2 {
            public d_3() {
            }
        }
    }
}
