// Stand-in for Google Play services: one call made on a connected client, completing a task.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface h_2 {
    void accept(Object client, Object completer) throws RemoteException;
}
