/*
 * Receives the availability reply for ModuleAvailabilityCall and passes the status, the possibly
 * null response and the task completer to j.a. Only P0 is overridden, so any other reply kind
 * reaching this callback throws from ModuleCallbackStub.
 */
package moduleinstall;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.j;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.internal.f_2;

import tasks.TaskCompleter;

/**
 * Completes the task from the status, with the availability response as the result.
 */
public final class AvailabilityCallback extends ModuleCallbackStub {
    public final TaskCompleter completer;

    public AvailabilityCallback(f_2 installApi, TaskCompleter completer) {
        this.completer = completer;
    }

    @Override
    public final void P0(Status status, @Nullable ModuleAvailabilityResponse response) {
        j.a(status, response, completer);
    }
}
