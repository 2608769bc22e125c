/*
 * Supplies the image pipeline's executors as one process-wide object. It keeps
 * DefaultExecutorSupplier's executors, except that local storage reads, writes and thumbnail work
 * all go to the shared IOCoroutineExecutor. It adds a cached pool and a single-thread lightweight
 * executor, both built in the constructor.
 */
package image.exec;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.common.executor.IOCoroutineExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.facebook.imagepipeline.core.DefaultExecutorSupplier;
import com.facebook.imagepipeline.core.PriorityThreadFactory;

import concurrent.NamedThreadFactory;

public class ImageExecutor extends DefaultExecutorSupplier implements ExecutorProvider {

    /**
     * Computed once when the class loads; on a device reporting 8 processors this is 16, used as
     * both the core and the maximum size of the cached pool.
     */
    public static final int MAX_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2;
    public final Executor cachedExecutor;
    public final Executor lightweightExecutor;

    public static class SingletonHolder {
        public static final ImageExecutor INSTANCE = new ImageExecutor();

        public static ImageExecutor getInstance() {
            return INSTANCE;
        }
    }

    @NonNull
    public static ImageExecutor getInstance() {
        Object apply = PatchProxy.apply(null, null, ImageExecutor.class, "1");
        if (apply != PatchProxyResult.class) {
            return (ImageExecutor) apply;
        }
        return SingletonHolder.getInstance();
    }

    @Override
    public Executor getCachedExecutor() {
        return this.cachedExecutor;
    }

    @Override
    @NonNull
    public Executor forLocalStorageRead() {
        // All three local IO methods return this same executor, so storage reads, writes and
        // thumbnail work compete for it.
        return IOCoroutineExecutor.INSTANCE;
    }

    @Override
    @NonNull
    public Executor forLocalStorageWrite() {
        return IOCoroutineExecutor.INSTANCE;
    }

    @Override
    @NonNull
    public Executor forThumbnailProducer() {
        return IOCoroutineExecutor.INSTANCE;
    }

    @Override
    @NonNull
    public Executor getLightweightExecutor() {
        return this.lightweightExecutor;
    }

    public ImageExecutor() {
        // Passes the processor count to DefaultExecutorSupplier as its number of CPU-bound
        // threads.
        super(Runtime.getRuntime().availableProcessors());
        // Core threads may time out, so no thread is kept alive: idle threads end after 60 seconds. Threads
        // are named "kwai-image-cached-pool-<pool>-<n>".
        ThreadPoolExecutor cachedPool = new ThreadPoolExecutor(MAX_POOL_SIZE, MAX_POOL_SIZE, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory("kwai-image-cached-pool"));
        cachedPool.allowCoreThreadTimeOut(true);
        // Because core size equals maximum size and the queue is unbounded, the pool grows to
        // MAX_POOL_SIZE threads and then queues further tasks instead of rejecting them.
        this.cachedExecutor = cachedPool;
        // A single thread, so lightweight tasks run one at a time in submission order; the factory
        // gives that thread priority 10.
        this.lightweightExecutor = Executors.newSingleThreadExecutor(new PriorityThreadFactory(10, "KwaiImageLightWeightBackgroundExecutor", true));
    }
}
