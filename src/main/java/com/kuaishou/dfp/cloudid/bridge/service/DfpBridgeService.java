/*
 * A bound Android service that hands every client the same binder stub and keeps two shared
 * collections: a list of client records looked up by binder identity, and a RemoteCallbackList of
 * callbacks that broadcast pushes a string to. The static accessors give code holding a service
 * reference, such as the stub built with this instance, access to both collections and to
 * broadcast. Each overridable method first asks PatchProxy for a replacement result and returns it
 * whenever the result is not the PatchProxyResult.class marker.
 */
package com.kuaishou.dfp.cloudid.bridge.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import com.kuaishou.dfp.IDfpBridge;
import com.kuaishou.dfp.IDfpCallback;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class DfpBridgeService extends Service {
    /**
     * Scanned by indexOfBinder; entries may be null and are skipped there.
     */
    public List<ClientRecord> clients = new ArrayList();
    public RemoteCallbackList<IDfpCallback> callbacks = new RemoteCallbackList<>();
    /**
     * Created once per service instance, so every onBind returns the same object.
     */
    public final IDfpBridge stub = new DfpBridgeStub(this);

    // Static accessors to the service's state.
    public static int findClientIndex(DfpBridgeService service, IBinder binder) {
        return service.indexOfBinder(binder);
    }

    public static RemoteCallbackList getCallbacks(DfpBridgeService service) {
        return service.callbacks;
    }

    public static List getClients(DfpBridgeService service) {
        return service.clients;
    }

    public static void broadcastMessage(DfpBridgeService service, String message) {
        service.broadcast(message);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Object applyThreeRefs;
        if (PatchProxy.isSupport(DfpBridgeService.class) && (applyThreeRefs = PatchProxy.applyThreeRefs(intent, flags, startId, this, DfpBridgeService.class, "1")) != PatchProxyResult.class) {
            return ((Number) applyThreeRefs).intValue();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.stub;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, DfpBridgeService.class, "2")) {
            return;
        }
        super.onDestroy();
        // kill unregisters every callback, so later broadcasts reach no one.
        this.callbacks.kill();
    }

    public final int indexOfBinder(IBinder binder) {
        Object applyOneRefs = PatchProxy.applyOneRefs(binder, this, DfpBridgeService.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Number) applyOneRefs).intValue();
        }
        // Linear scan matching by reference (==) on the stored binder, so the index of the first
        // match wins and -1 means no record holds that binder.
        for (int i = 0; i < this.clients.size(); i++) {
            try {
                if (this.clients.get(i) != null && ClientRecord.getBinder(this.clients.get(i)) == binder) {
                    return i;
                }
            } catch (Throwable e) {
                // A failing entry is logged and the scan moves on to the next index.
                e.printStackTrace();
            }
        }
        return -1;
    }

    public final void broadcast(String cloudIdSettings) {
        if (PatchProxy.applyVoidOneRefs(cloudIdSettings, this, DfpBridgeService.class, "4")) {
            return;
        }
        try {
            // beginBroadcast returns how many callbacks are registered and must be matched by
            // finishBroadcast before another broadcast can begin.
            int count = this.callbacks.beginBroadcast();
            for (int i = 0; i < count; i++) {
                try {
                    IDfpCallback callback = this.callbacks.getBroadcastItem(i);
                    // Each callback is tried on its own, so one failing client does not stop
                    // delivery to the rest.
                    callback.onMessage(cloudIdSettings);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            this.callbacks.finishBroadcast();
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }
}
