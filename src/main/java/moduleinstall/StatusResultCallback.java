/*
 * Reply handler for StatusOnlyCall: T passes the status with a null result and the completer to
 * j.a, like BooleanResultCallback except that no Boolean.TRUE value is supplied.
 */
package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.c_2;
import com.google.android.gms.common.api.internal.j;
import com.google.android.gms.common.moduleinstall.internal.f_2;

import tasks.TaskCompleter;

/**
 * Completes the task from the reported status, with no result.
 */
public final class StatusResultCallback extends c_2.a_2 {
    public final TaskCompleter completer;

    public StatusResultCallback(f_2 installApi, TaskCompleter completer) {
        this.completer = completer;
    }

    @Override
    public final void T(Status status) {
        j.a(status, null, completer);
    }
}
