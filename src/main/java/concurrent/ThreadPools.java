/*
 * Creates single-thread executors whose worker thread comes from a fresh NamedThreadFactory, so
 * the thread carries the given name, a pool number and a thread number, and runs at background OS
 * priority.
 */
package concurrent;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ThreadPools {

    public static ExecutorService newSingleThreadExecutor(String name) {
        Object result = PatchProxy.applyOneRefs(name, null, ThreadPools.class, "1");
        if (result != PatchProxyResult.class) {
            return (ExecutorService) result;
        }
        // Each call builds a new factory, so each executor takes its own pool number even when the
        // name repeats: two calls with "io" and no other factory made in between give threads
        // io-1-1 and io-2-1.
        return Executors.newSingleThreadExecutor(new NamedThreadFactory(name));
    }

    public static ScheduledExecutorService newSingleThreadScheduledExecutor(String name) {
        Object result = PatchProxy.applyOneRefs(name, null, ThreadPools.class, "2");
        if (result != PatchProxyResult.class) {
            return (ScheduledExecutorService) result;
        }
        return Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(name));
    }

}
