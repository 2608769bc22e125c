package image.exec;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import app.pipeline.f_2;

/**
 * Adds the lightweight and cached executors to those of f_2. Only the lightweight one is declared
 * non-null.
 */
public interface ExecutorProvider extends f_2 {
    @NonNull
    Executor getLightweightExecutor();

    Executor getCachedExecutor();
}
