/*
 * Tracks which threads hold a ThreadOwner's slot, with a reference count of those holders. A
 * non-shared holder keeps only the first thread bound to it. A shared holder also records other
 * distinct threads in a set and counts each of them once.
 */
package app.thread2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.thread.ThreadOwner;

import java.util.HashSet;
import java.util.Set;

public class ThreadHolder2 {
    public static final int STATUS_IDLE = 1;
    //绑定状态
    public static final int STATUS_BOUND = 2;
    public static final int STATUS_FAILED = 3;
    private static final int MAX_FAILURES = 3;
    public Thread thread;
    private long startTime;
    // 记录最后一次失败时间
    private long lastFailureTime;
    private long lastActiveTime;
    private long timeoutMillis;
    private ThreadOwner owner;
    private final int tid;
    private final boolean shared;
    /**
     * Incremented once for the first bound thread and once for each new waiting thread. Example:
     * in a shared holder, binding A, then B, then B again gives 2.
     */
    private int acquireCount = 0; // 引用计数器

    private int bindState = -1;
    private int retryCount = 0;
    private int status = STATUS_IDLE;
    private Set<Thread> waitingThreads;
    private int failureCount = 0;

    public ThreadHolder2(ThreadOwner owner, long timeoutMillis, boolean shared) {
        this.tid = owner.id;
        this.owner = owner;
        this.timeoutMillis = timeoutMillis;
        this.shared = shared;
        // waitingThreads exists only for shared holders; bindThread touches it only when shared is
        // true.
        if (shared) {
            waitingThreads = new HashSet<>();
        }
    }

    public void bindThread(Thread thread) {
        if (PatchProxy.applyVoidOneRefs(thread, this, ThreadHolder2.class, "2")) {
            return;
        }
        // 只有在未绑定线程时绑定
        if (this.thread == null) {
            this.thread = thread;
            // Later calls with a different thread leave this.thread unchanged, so in a non-shared
            // holder they do nothing.
            acquireCount++;
        }
        if (this.shared && this.thread != thread) {
            // Set.add returns false for a thread that is already waiting, so repeated binds of the
            // same thread do not raise the count.
            if (waitingThreads.add(thread)) {
                acquireCount++;
            }

        }
    }

    public void setOwner(ThreadOwner owner) {
        this.owner = owner;
    }

    public String getThreadName() {
        Object result = PatchProxy.apply(null, this, ThreadHolder2.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Name lookup falls back from the bound thread, to the owner's name, to "Unknown".
        return thread != null ? thread.getName() : (owner != null ? owner.name : "Unknown");
    }

    public boolean isFailed() {
        // Reports failure once three failures have been counted.
        return failureCount >= MAX_FAILURES;
    }

    /**
     * 是否绑定到具体线程（如果有）
     */
    public boolean isBound() {
        // A shared holder always reports false, even when a thread is bound.
        return shared ? false : thread != null;
    }

    /**
     * 重置绑定信息（用于释放前清理）
     */
    public void reset() {
        // Resets the count, owner, timestamps and timeout and sets status back to idle; the bound
        // thread and the waiting set keep their values.
        this.acquireCount = 0;
        this.owner = null;
        this.startTime = 0;
        this.lastFailureTime = 0;
        this.lastActiveTime = 0;
        this.timeoutMillis = 0;
        this.status = STATUS_IDLE;
    }

    public void rebindOwner(ThreadOwner owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, ThreadHolder2.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return "ThreadHolder {" +
                "tid=" + tid +
                ", name=" + (owner != null ? owner.name : null) +
                ", bind=" + isBound() +
                ", failure=" + isFailed() +
                ", status=" + status +
                "}@" + Integer.toHexString(hashCode());
    }
}
