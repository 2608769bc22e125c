// Stand-in for Google Play services: a client with connection callbacks and settings.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import callbacks.ConnectionCallback;
import settings.ClientConfig;

/**
 * Only stores the settings and callbacks; the real client reports connection results through the
 * callbacks, and this one never calls them.
 */
public abstract class c_2 extends BaseGmsClient {
    private final ClientConfig clientSettings;
    private final ConnectionCallback connectionCallbacks;
    private final OnConnectionFailedListener connectionFailedListener;

    protected c_2(Context context, Looper looper, int serviceId, ClientConfig clientSettings,
            ConnectionCallback connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, serviceId);
        this.clientSettings = clientSettings;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }
}
