// Stand-in for Google Play services: proxy of the remote module install service; sends each call over its binder.
package com.google.android.gms.common.moduleinstall.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class c_2 implements IInterface {
    public static final String DESCRIPTOR = "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";

    private final IBinder remote;

    public c_2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** Asks whether the modules are available. */
    public void g1(a_2 callback, ApiFeatureRequest request) throws RemoteException {
        send(1, callback, request, null);
    }

    /** Asks for the intent that installs the modules. */
    public void h1(a_2 callback, ApiFeatureRequest request) throws RemoteException {
        send(2, callback, request, null);
    }

    /** Starts an install; the listener, when given, gets its progress. */
    public void i1(a_2 callback, ApiFeatureRequest request, d_2 listener) throws RemoteException {
        send(3, callback, request, listener);
    }

    /** Releases the modules. */
    public void j1(com.google.android.gms.common.api.internal.c_2.a_2 callback, ApiFeatureRequest request) throws RemoteException {
        send(4, callback, request, null);
    }

    /** Removes a progress listener. */
    public void k1(com.google.android.gms.common.api.internal.c_2.a_2 callback, d_2 listener) throws RemoteException {
        send(6, callback, null, listener);
    }

    private void send(int code, IBinder callback, ApiFeatureRequest request, IBinder listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongBinder(callback);
            if (request != null) {
                data.writeInt(1);
                request.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            data.writeStrongBinder(listener);
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
