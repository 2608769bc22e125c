package f7;

import com.facebook.imagepipeline.memory.BasePool;

/**
 * Stands in for Fresco's pool statistics tracker under its shrunk name: a pool hands itself to
 * the tracker, then reports reuse, cap hits, allocations, frees and releases (sizes in bytes).
 */
public interface z_2 {
    /** The pool being tracked. */
    void g(BasePool<?> basePool);

    /** A value was reused from the pool. */
    void a(int size);

    /** The soft cap was reached. */
    void c();

    /** The hard cap was reached. */
    void d();

    /** A value was allocated. */
    void b(int size);

    /** A value was freed. */
    void e(int size);

    /** A value was released back to the pool. */
    void f(int size);
}
