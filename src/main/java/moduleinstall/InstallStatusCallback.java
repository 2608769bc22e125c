/*
 * Reply handler for InstallStatusCall: n0 passes the status with a null result and the completer
 * to j.a, while every other reply method still throws from ModuleCallbackStub.
 */
package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.j;
import com.google.android.gms.common.moduleinstall.internal.f_2;

import tasks.TaskCompleter;

/**
 * Completes the task from the reported status, with no result.
 */
public final class InstallStatusCallback extends ModuleCallbackStub {
    public final TaskCompleter completer;

    public InstallStatusCallback(f_2 installApi, TaskCompleter completer) {
        this.completer = completer;
    }

    @Override
    public final void n0(Status status) {
        j.a(status, null, completer);
    }
}
