/*
 * Continuation for a finished task: then ignores the incoming task and decides the outcome solely
 * from whatever has been stored in resultHolder.
 */
package moduleinstall;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.f_2;
import com.google.android.gms.tasks.b_2;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.atomic.AtomicReference;

import tasks.TaskFactory;

/**
 * Replaces a void task result with the stored ModuleInstallResponse, or fails
 * with an internal error if none was stored.
 */
public final class InstallResultContinuation implements b_2 {
    public final AtomicReference resultHolder;

    public InstallResultContinuation(AtomicReference resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final Task<Object> then(Object voidTask) {
        int i = f_2.n;
        Object installResponse = resultHolder.get();
        // A stored value is cast and handed to TaskFactory.fromResult; an empty holder instead
        // yields TaskFactory.fromException with an ApiException carrying RESULT_INTERNAL_ERROR. A
        // stored object that is not a ModuleInstallResponse throws ClassCastException at the cast.
        return installResponse != null
                ? TaskFactory.fromResult((ModuleInstallResponse) installResponse)
                : TaskFactory.fromException(new ApiException(Status.RESULT_INTERNAL_ERROR));
    }
}
