package com.kuaishou.dfp;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * A client of the device-fingerprint bridge: told each time the cloud-id settings change.
 */
public interface IDfpCallback extends IInterface {

    void onMessage(String cloudIdSettings) throws RemoteException;
}
