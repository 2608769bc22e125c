/*
 * Detaches itself from its parent CancellationSource on the first close, under the shared lock,
 * then drops parent and callback so later calls return at once.
 */
package app.concurrent;

import java.io.Closeable;

/**
 * 子关闭监听器
 */
public class ChildCloseable implements Closeable {

    public Object lock;
    public CancellationSource parent;
    public Runnable callback;
    public boolean closed;

    @Override
    public void close() {
        synchronized (lock) {
            if (closed) {
                return;
            }
            closed = true;
            parent.removeChild(this);
            parent = null;
            callback = null;
        }
    }
}
