/*
 * Reply handler for InstallResponseCall: c0 passes the status, the possibly null
 * ModuleInstallResponse and the completer to j.a. The other reply methods keep
 * ModuleCallbackStub's throwing behaviour.
 */
package moduleinstall;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.j;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.f_2;

import tasks.TaskCompleter;

/**
 * Completes the task from the status, with the install response as the result.
 */
public final class InstallResponseCallback extends ModuleCallbackStub {
    /**
     * Set once at construction to the completer that the call's accept received.
     */
    public final TaskCompleter completer;

    public InstallResponseCallback(f_2 installApi, TaskCompleter completer) {
        this.completer = completer;
    }

    @Override
    public final void c0(Status status, @Nullable ModuleInstallResponse response) {
        j.a(status, response, completer);
    }
}
