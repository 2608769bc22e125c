// Thread pool of the album SDK (outside code): a ThreadPoolExecutor whose idle threads end after the keep-alive time.
package executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** A thread pool whose threads, core ones included, end when idle for the keep-alive time. */
public class IdleTimeoutExecutor extends ThreadPoolExecutor {
    public IdleTimeoutExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        if (keepAliveTime > 0 && corePoolSize > 0) {
            allowCoreThreadTimeOut(true);
        }
    }
}
