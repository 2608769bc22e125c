package moduleinstall;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.e_2;
import com.google.android.gms.common.api.internal.j;
import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.f_2;

import java.util.concurrent.atomic.AtomicReference;

import tasks.TaskCompleter;

/**
 * Stores the install response, completes the task from the status, and then hands
 * the listener's key to the install API when required.
 */
public final class InstallStartCallback extends ModuleCallbackStub {
    public final f_2 installApi;
    public final AtomicReference resultHolder;
    public final TaskCompleter completer;
    public final InstallStatusListener listener;

    public InstallStartCallback(f_2 installApi,
                                AtomicReference resultHolder,
                                TaskCompleter completer,
                                InstallStatusListener listener) {
        this.installApi = installApi;
        this.resultHolder = resultHolder;
        this.completer = completer;
        this.listener = listener;
    }

    @Override
    public final void c0(Status status, @Nullable ModuleInstallResponse response) {
        // A null response leaves the holder unchanged, so a continuation reading it may still see
        // null and fail with RESULT_INTERNAL_ERROR.
        if (response != null) {
            resultHolder.set(response);
        }
        // The response is stored before the task completes, so anything that reads the holder once
        // the task finishes already finds it. The task result itself is always null.
        j.a(status, null, completer);
        // Skipped only when the status passes isSuccess() and the response is missing or fails areModulesAlreadyInstalled()
        if (!status.isSuccess() || (response != null && response.areModulesAlreadyInstalled())) {
            installApi.m(e_2.c(listener, InstallStatusListener.class.getSimpleName()), 27306);
        }
    }
}
