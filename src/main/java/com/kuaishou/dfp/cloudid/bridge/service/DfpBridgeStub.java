/*
 * Adds and removes client records and callbacks on the service's lists while holding the service's
 * monitor, so register and unregister calls do not interleave; publish hands the settings to the
 * service's broadcast without taking that lock.
 */
package com.kuaishou.dfp.cloudid.bridge.service;

import android.os.IBinder;

import com.kuaishou.dfp.IDfpBridge;
import com.kuaishou.dfp.IDfpCallback;

import java.util.List;

/**
 * The bridge the service hands to binding clients: keeps one ClientRecord per client binder and
 * forwards published settings to every registered callback.
 */
public class DfpBridgeStub extends IDfpBridge {

    private final DfpBridgeService service;

    public DfpBridgeStub(DfpBridgeService service) {
        this.service = service;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void registerCallback(IBinder client, IDfpCallback callback) {
        synchronized (service) {
            // A binder that already has a record gets no second one, but its callback is still
            // passed to register on every call.
            if (DfpBridgeService.findClientIndex(service, client) < 0) {
                ((List<ClientRecord>) DfpBridgeService.getClients(service)).add(new ClientRecord(client));
            }
            if (callback != null) {
                DfpBridgeService.getCallbacks(service).register(callback);
            }
        }
    }

    @Override
    public void unregisterCallback(IBinder client, IDfpCallback callback) {
        synchronized (service) {
            // The record is found by its binder and removed by index; an unknown client leaves the
            // list unchanged, yet its callback is still unregistered.
            int index = DfpBridgeService.findClientIndex(service, client);
            if (index >= 0) {
                DfpBridgeService.getClients(service).remove(index);
            }
            if (callback != null) {
                DfpBridgeService.getCallbacks(service).unregister(callback);
            }
        }
    }

    @Override
    public void publish(String cloudIdSettings) {
        DfpBridgeService.broadcastMessage(service, cloudIdSettings);
    }
}
