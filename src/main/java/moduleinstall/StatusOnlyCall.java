/*
 * Sends a feature request through j1 on the c_2 interface returned by q(), with a
 * StatusResultCallback wrapping the completer; unlike the install calls, the reply comes through T
 * on c_2.a_2 instead of a ModuleCallbackStub method.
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
 * Sends a feature request to the module install service; the task completes with no result.
 */
public final class StatusOnlyCall implements h_2 {
    public final f_2 installApi;
    public final ApiFeatureRequest request;

    public StatusOnlyCall(f_2 installApi, ApiFeatureRequest request) {
        this.installApi = installApi;
        this.request = request;
    }

    @Override
    public final void accept(Object client, Object completer) throws RemoteException {
        // Both casts assume these argument types and throw ClassCastException otherwise, before j1
        // is reached.
        BaseGmsClient moduleInstallClient = (ModuleInstallClient) client;
        TaskCompleter taskCompletionSource = (TaskCompleter) completer;

        StatusResultCallback callback = new StatusResultCallback(installApi, taskCompletionSource);

        ((c_2) moduleInstallClient.q())
                .j1(callback, request);
    }
}
