package com.kuaishou.dfp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The device-fingerprint bridge a client binds to: it registers a callback to receive the
 * cloud-id settings and may publish new settings to every registered client.
 */
public abstract class IDfpBridge extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract void registerCallback(IBinder client, IDfpCallback callback);

    public abstract void unregisterCallback(IBinder client, IDfpCallback callback);

    public abstract void publish(String cloudIdSettings);
}
