/*
 * Issues an install request whose reply carries only a status: accept wraps the completer in an
 * InstallStatusCallback and passes it with the request to i1 on the c_2 interface returned by q(),
 * with null in the listener-holder slot.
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
 * Sends an install request without a status callback holder; the task completes
 * with no result.
 */
public final class InstallStatusCall implements h_2 {
    public final f_2 installApi;
    public final ApiFeatureRequest request;

    public InstallStatusCall(f_2 installApi, ApiFeatureRequest request) {
        this.installApi = installApi;
        this.request = request;
    }

    @Override
    public final void accept(Object client, Object completer) throws RemoteException {
        BaseGmsClient moduleInstallClient = (ModuleInstallClient) client;

        TaskCompleter taskCompletionSource = (TaskCompleter) completer;

        // The reply must arrive through n0; a c0 reply here would throw
        // UnsupportedOperationException from ModuleCallbackStub.
        InstallStatusCallback callback = new InstallStatusCallback(installApi, taskCompletionSource);

        ((c_2) moduleInstallClient.q())
                .i1(callback, request, null);
    }
}
