package v8.core;

/** A wrapper of a V8 engine object that must be released (closed) when no longer used. */
public interface V8Releasable extends AutoCloseable {
    @Override
    void close();

    /** Old name of close(). */
    @Deprecated
    void release();
}
