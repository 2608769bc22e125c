// Stand-in for Google Play services: callback interface of calls that answer with a status only.
package com.google.android.gms.common.api.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface c_2 extends IInterface {
    void T(Status status) throws RemoteException;

    /** Local end of the callback, to be handed to the service. */
    abstract class a_2 extends Binder implements c_2 {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
