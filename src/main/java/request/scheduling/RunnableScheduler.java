package request.scheduling;

import androidx.annotation.Nullable;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import okhttp3.Request;

/**
 * The request may be null. The annotations require a non-null Disposable for every scheduled
 * runnable.
 */
public interface RunnableScheduler {
    /**
     * Schedule a task
     * @param runnable The runnable of the task
     * @param request The request the task belongs to, may be null
     * @return the Disposable of the scheduled task
     */
    @NonNull Disposable schedule(@NonNull Runnable runnable, @Nullable Request request);
}
