// Stand-in for Google Play services: a client bound to a Play-services service; there is no such service here, so it never connects.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.a_2;

public abstract class BaseGmsClient implements a_2.f_2 {
    private final Context context;
    private final Looper looper;
    private final int serviceId;
    private IInterface service;

    protected BaseGmsClient(Context context, Looper looper, int serviceId) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
    }

    public Context getContext() {
        return context;
    }

    public Looper getLooper() {
        return looper;
    }

    public int getServiceId() {
        return serviceId;
    }

    /** Interface descriptor of the service. */
    public abstract String r();

    /** Action of the intent that binds the service. */
    public abstract String s();

    /** Wraps the service's binder in its interface. */
    public abstract IInterface f(IBinder binder);

    /** Whether the service is reached through the module container. */
    public boolean U() {
        return false;
    }

    /** Features the client needs. */
    public Feature[] i() {
        return new Feature[0];
    }

    /** Least Play-services version the client needs. */
    public int L() {
        return 0;
    }

    /** Whether the client may use the service without sign-in. */
    public boolean v() {
        return false;
    }

    /** The bound service; fails while the client is not connected (always, here). */
    public final IInterface q() throws DeadObjectException {
        IInterface current = service;
        if (current == null) {
            throw new DeadObjectException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return current;
    }

    @Override
    public boolean isConnected() {
        return service != null;
    }

    @Override
    public void disconnect() {
        service = null;
    }
}
