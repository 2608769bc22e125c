/*
 * Starts an install with progress reporting: accept builds an InstallStartCallback from the shared
 * resultHolder, the completer and the listener, then sends it with the request and the
 * ListenerHolderCallback to i1 on the c_2 interface returned by q(). The resultHolder is passed as
 * the same reference, so a response the callback stores there is visible to any other code holding
 * that AtomicReference, such as an InstallResultContinuation built with it.
 */
package moduleinstall;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.h_2;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.moduleinstall.internal.c_2;
import com.google.android.gms.common.moduleinstall.internal.f_2;

import java.util.concurrent.atomic.AtomicReference;

import tasks.TaskCompleter;

/**
 * Sends an install request together with the status callback holder to the module install service.
 */
public final class InstallStartCall implements h_2 {
    public final f_2 installApi;
    /**
     * The same reference goes to InstallStartCallback, which sets it only when the reply carries a
     * non-null response.
     */
    public final AtomicReference resultHolder;
    /**
     * Kept so InstallStartCallback can hand it to installApi.m after a failed status or an
     * already-installed response.
     */
    public final InstallStatusListener listener;
    public final ApiFeatureRequest request;
    public final ListenerHolderCallback callbackHolder;

    public InstallStartCall(f_2 installApi,
                            AtomicReference resultHolder,
                            InstallStatusListener listener,
                            ApiFeatureRequest request,
                            ListenerHolderCallback callbackHolder) {
        this.installApi = installApi;
        this.resultHolder = resultHolder;
        this.listener = listener;
        this.request = request;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void accept(Object client, Object completer) throws RemoteException {
        BaseGmsClient moduleInstallClient = (ModuleInstallClient) client;
        TaskCompleter taskCompletionSource = (TaskCompleter) completer;

        InstallStartCallback callback = new InstallStartCallback(installApi, resultHolder,
                taskCompletionSource, listener);

        ((c_2) moduleInstallClient.q())
                .i1(callback, request, callbackHolder);
    }
}
