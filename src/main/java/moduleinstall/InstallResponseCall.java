/*
 * Issues an install request whose reply is a ModuleInstallResponse: accept wraps the completer in
 * an InstallResponseCallback and passes it with the request to i1 on the c_2 interface returned by
 * q().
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
 * with the install response.
 */
public final class InstallResponseCall implements h_2 {
    public final f_2 installApi;
    public final ApiFeatureRequest request;

    public InstallResponseCall(f_2 installApi, ApiFeatureRequest request) {
        this.installApi = installApi;
        this.request = request;
    }

    @Override
    public final void accept(Object client, Object completer) throws RemoteException {
        BaseGmsClient moduleInstallClient = (ModuleInstallClient) client;

        TaskCompleter taskCompletionSource = (TaskCompleter) completer;

        // The null third argument means no ListenerHolderCallback is attached, unlike
        // InstallStartCall, which passes one in the same slot of i1 for status updates.
        InstallResponseCallback callback = new InstallResponseCallback(installApi, taskCompletionSource);

        ((c_2) moduleInstallClient.q())
                .i1(callback, request, null);
    }
}
