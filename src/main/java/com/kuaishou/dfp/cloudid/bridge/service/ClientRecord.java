package com.kuaishou.dfp.cloudid.bridge.service;

import android.os.IBinder;

/**
 * One bound client of DfpBridgeService, known by its binder.
 */
public class ClientRecord {

    public final IBinder binder;

    public ClientRecord(IBinder binder) {
        this.binder = binder;
    }

    public static IBinder getBinder(ClientRecord record) {
        return record.binder;
    }
}
