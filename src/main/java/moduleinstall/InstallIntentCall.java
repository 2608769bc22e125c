/*
 * Issues the install-intent request: accept wraps the task completer in an IntentResponseCallback
 * and passes it with the stored ApiFeatureRequest to h1 on the c_2 interface returned by q(). The
 * reply later arrives through that callback's v method.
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
 * Asks the module install service for an install intent response for a feature request.
 */
public final class InstallIntentCall implements h_2 {
    public final f_2 installApi;
    public final ApiFeatureRequest request;

    public InstallIntentCall(f_2 installApi, ApiFeatureRequest request) {
        this.installApi = installApi;
        this.request = request;
    }

    @Override
    public final void accept(Object client, Object completer) throws RemoteException {
        // A client or completer of another type throws ClassCastException here, before any request
        // is sent.
        BaseGmsClient moduleInstallClient = (ModuleInstallClient) client;

        TaskCompleter taskCompletionSource = (TaskCompleter) completer;

        IntentResponseCallback callback = new IntentResponseCallback(installApi, taskCompletionSource);

        ((c_2) moduleInstallClient.q())
                .h1(callback, request);
    }
}
