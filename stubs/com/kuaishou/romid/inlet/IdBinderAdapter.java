// Device-id SDK (outside code): reads the id from a vendor id service's binder.
package com.kuaishou.romid.inlet;

import android.os.IBinder;
import android.os.RemoteException;

/** Reads the id through one vendor's binder interface. */
public interface IdBinderAdapter {

    String readId(IBinder service) throws IllegalStateException, RemoteException;
}
