/*
 * Fixed-capacity LIFO pool of reusable objects backed by an array: release pushes onto the top and
 * acquire pops from it. When the pool is built thread-safe, acquire and release hold a private
 * lock. push and pop never lock, so code that calls them directly on a shared pool must
 * synchronize itself.
 */
package app.util.pool;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

public final class ObjectPool<T> {
    public final int maxSize;
    public int size;
    public final Object[] elements;
    // null when the pool is not thread safe
    public final Object lock;

    public ObjectPool(int maxSize, boolean threadSafe) {
        this.maxSize = maxSize;
        this.elements = new Object[maxSize];
        this.lock = threadSafe ? new Object() : null;
    }

    @Nullable
    public final T acquire() {
        Object result = PatchProxy.apply(null, this, ObjectPool.class, "2");
        if (result != PatchProxyResult.class) {
            return (T) result;
        }
        Object instance;
        if (this.lock != null) {
            synchronized (this.lock) {
                instance = this.pop();
            }
        } else {
            instance = this.pop();
        }

        return (T) instance;
    }

    public final T pop() {
        // An empty pool returns null rather than creating an object, so callers of acquire must
        // build a new instance themselves.
        return (T) (0 != this.size ? this.elements[--this.size] : null);
    }

    public final void release(T instance) {
        if (PatchProxy.applyVoidOneRefs(instance, this, ObjectPool.class, "1")) {
            return;
        }
        if (this.lock != null) {
            synchronized (this.lock) {
                this.push(instance);
                Unit unit = Unit.INSTANCE;
            }
        } else {
            this.push(instance);
        }

    }

    public final void push(T instance) {
        // When the pool already holds maxSize objects the instance is dropped without error; with
        // a maxSize of 0 every release is dropped.
        if (this.size <= maxSize - 1) {
            this.elements[this.size++] = instance;
        }

    }
}
