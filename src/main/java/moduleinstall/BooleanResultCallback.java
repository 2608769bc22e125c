/*
 * Reply handler used by ApiFeatureListenerCall: when T delivers a status, it passes that status
 * with Boolean.TRUE and the completer to j.a, since this reply carries no payload of its own.
 */
package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.c_2;
import com.google.android.gms.common.api.internal.j;
import com.google.android.gms.common.moduleinstall.internal.f_2;

import tasks.TaskCompleter;

/**
 * Completes the task from the reported status, with true as the result.
 */
public final class BooleanResultCallback extends c_2.a_2 {
    public final TaskCompleter completer;

    public BooleanResultCallback(f_2 installApi, TaskCompleter completer) {
        this.completer = completer;
    }

    @Override
    public final void T(Status status) {
        j.a(status, Boolean.TRUE, completer);
    }
}
