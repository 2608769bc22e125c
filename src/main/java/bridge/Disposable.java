package bridge;

import java.io.Closeable;

/** A handle that owns resources; {@link #release} is the older name of {@link #close}. */
public interface Disposable extends Closeable {
    @Override
    void close();

    void release();
}
