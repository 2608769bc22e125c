/*
 * Reply handler for InstallIntentCall: v passes the status, the possibly null
 * ModuleInstallIntentResponse and the completer to j.a. Only v is overridden, so c0, n0 or P0
 * arriving here throw UnsupportedOperationException.
 */
package moduleinstall;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.j;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.internal.f_2;

import tasks.TaskCompleter;

/**
 * Completes the task from the status, with the install intent response as the result.
 */
public final class IntentResponseCallback extends ModuleCallbackStub {
    public final TaskCompleter completer;

    public IntentResponseCallback(f_2 installApi, TaskCompleter completer) {
        this.completer = completer;
    }

    @Override
    public final void v(Status status, @Nullable ModuleInstallIntentResponse response) {
        j.a(status, response, completer);
    }
}
