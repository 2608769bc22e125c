/*
 * Bridges a task-based call to the module install service: accept receives the client and the task
 * completer, wraps the completer in a BooleanResultCallback, and passes that callback with the
 * stored ListenerHolderCallback to k1 on the c_2 interface returned by q().
 */
package moduleinstall;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.h_2;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.moduleinstall.internal.c_2;
import com.google.android.gms.common.moduleinstall.internal.f_2;

import tasks.TaskCompleter;

/**
 * Sends the status callback holder to the module install service; the task
 * completes with true as its result.
 */
public final class ApiFeatureListenerCall implements h_2 {
    public final f_2 installApi;
    public final ListenerHolderCallback callbackHolder;

    public ApiFeatureListenerCall(f_2 installApi,
                                  ListenerHolderCallback callbackHolder) {
        this.installApi = installApi;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void accept(Object client, Object completer) throws RemoteException {
        // Both casts assume these argument types; any other type throws ClassCastException before
        // anything reaches the service.
        BaseGmsClient moduleInstallClient = (ModuleInstallClient) client;
        TaskCompleter taskCompletionSource = (TaskCompleter) completer;

        BooleanResultCallback callback = new BooleanResultCallback(installApi, taskCompletionSource);

        ((c_2) moduleInstallClient.q()).k1(callback, callbackHolder);
    }
}
