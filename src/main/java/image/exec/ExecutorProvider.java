package image.exec;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import com.facebook.imagepipeline.core.ExecutorSupplier;

/**
 * Adds the lightweight and cached executors to those of ExecutorSupplier. Only the lightweight one is declared
 * non-null.
 */
public interface ExecutorProvider extends ExecutorSupplier {
    @NonNull
    Executor getLightweightExecutor();

    Executor getCachedExecutor();
}
