/*
 * Tracks whether an operation was closed and whether cancellation was asked for, reading and
 * writing both flags under lock. close is idempotent. It cancels any pending timeout, closes every
 * registered ChildCloseable, empties the list and only then marks the source closed. After that,
 * isCancellationRequested, removeChild and toString throw IllegalStateException.
 */
package app.concurrent;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * 监听取消操作
 */
public class CancellationSource implements Closeable {

    /**
     * 对象锁
     */
    public final Object lock = new Object();
    /**
     * 是否关闭
     */
    public boolean closed;
    /**
     * 是否请求取消
     */
    public boolean cancellationRequested;
    /**
     * 子关闭对象集合
     */
    public final List<ChildCloseable> children = new ArrayList<>();
    /**
     * 执行器
     */
    public final ScheduledExecutorService scheduler;
    /**
     * 超时任务
     */
    public ScheduledFuture<?> timeoutFuture;

    public CancellationSource() {
        scheduler = TaskExecutors.getScheduledExecutor();
    }

    /**
     * 取消超时
     */
    public final void cancelTimeout() {
        // Passing true lets a timeout task that is already running be interrupted, and clearing
        // the field makes a second call do nothing. This method takes no lock itself; close calls
        // it while holding lock.
        if (timeoutFuture != null) {
            timeoutFuture.cancel(true);
            timeoutFuture = null;
        }
    }

    /**
     * 是否请求取消
     */
    public boolean isCancellationRequested() {
        synchronized (lock) {
            throwIfClosed();
            return cancellationRequested;
        }
    }

    /**
     * 关闭时抛出异常
     */
    public final void throwIfClosed() {
        if (closed) {
            throw new IllegalStateException("Object already closed");
        }
    }

    /**
     * 关闭子对象
     */
    @Override
    public void close() {
        synchronized (lock) {
            if (closed) {
                return;
            }
            cancelTimeout();
            // The loop walks a copy because each child's close calls removeChild, which edits
            // children. closed is still false at this point, so removeChild does not throw.
            for (ChildCloseable child : new ArrayList<>(children)) {
                child.close();
            }
            children.clear();
            closed = true;
        }
    }

    public void removeChild(ChildCloseable child) {
        synchronized (lock) {
            throwIfClosed();
            children.remove(child);
        }
    }

    @Override
    public String toString() {
        return String.format(
                Locale.US,
                "%s@%s[cancellationRequested=%s]",
                CancellationSource.class.getName(),
                Integer.toHexString(hashCode()),
                Boolean.toString(isCancellationRequested()));
    }
}
