/*
 * Issues the availability query: accept casts its arguments, wraps the completer in an
 * AvailabilityCallback and passes it with the stored ApiFeatureRequest to g1 on the c_2 interface
 * returned by q(). The answer comes back through AvailabilityCallback.P0.
 */
package moduleinstall;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.h_2;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.moduleinstall.internal.c_2;
import com.google.android.gms.common.moduleinstall.internal.f_2;

import tasks.TaskCompleter;

/**
 * Asks the module install service about module availability for a feature request.
 */
public final class ModuleAvailabilityCall implements h_2 {
    public final f_2 installApi;
    public final ApiFeatureRequest request;

    public ModuleAvailabilityCall(f_2 installApi, ApiFeatureRequest request) {
        this.installApi = installApi;
        this.request = request;
    }

    @Override
    public final void accept(Object client, Object completer) throws RemoteException {
        // A client or completer of another type throws ClassCastException here, before anything
        // reaches the service.
        BaseGmsClient moduleInstallClient = (ModuleInstallClient) client;
        TaskCompleter taskCompletionSource = (TaskCompleter) completer;

        AvailabilityCallback callback = new AvailabilityCallback(installApi, taskCompletionSource);

        ((c_2) moduleInstallClient.q()).g1(callback, request);
    }
}
