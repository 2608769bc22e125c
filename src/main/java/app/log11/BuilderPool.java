/*
 * Hands out StringBuilder wrappers from a fixed array of slots. A slot is claimed by flipping its
 * builder's available flag from true to false, and release resets the builder to free it. A shared
 * counter picks the slot to probe, so each retry takes the next counter value and so a different
 * slot. When every probe finds a builder in use, a fresh builder is returned that no slot holds,
 * so releasing it only clears it.
 */
package app.log11;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicInteger;

public class BuilderPool {
    public static final int COUNTER_LIMIT = 65536;
    public AtomicInteger counter = new AtomicInteger(0);
    public ReusableBuilder[] slots;

    public BuilderPool(int size) {
        slots = new ReusableBuilder[size];
    }

    public ReusableBuilder obtain(int length) {
        if (PatchProxy.isSupport(BuilderPool.class)) {
            Object result = PatchProxy.applyOneRefs(length, this, BuilderPool.class, "2");
            if (result != PatchProxyResult.class) {
                return (ReusableBuilder) result;
            }
        }
        return tryAcquire(0, slots.length, length);
    }

    public ReusableBuilder tryAcquire(int tries, int times, int length) {
        if (PatchProxy.isSupport(BuilderPool.class)) {
            Object result = PatchProxy.applyThreeRefs(tries, times, length, this, BuilderPool.class, "3");
            if (result != PatchProxyResult.class) {
                return (ReusableBuilder) result;
            }
        }
        int v = counter.getAndIncrement();
        if (v > COUNTER_LIMIT) {
            counter.compareAndSet(v, 0);
            if (v > COUNTER_LIMIT * 2) {
                // Once the counter passes twice COUNTER_LIMIT it is forced back to 0, which keeps
                // it far below int overflow.
                counter.set(0);
            }
        }
        // The mask maps the counter onto the array only when the array size is a power of two.
        // With size 8, v = 13 gives 13 & 7 = 5.
        int index = v & (slots.length - 1);
        ReusableBuilder ret = slots[index];
        if (ret == null) {
            ret = new ReusableBuilder(length);
            slots[index] = ret;
            ret.available.set(false);
        } else {
            if (ret.available.compareAndSet(true, false)) return ret;
            // obtain passes times = slots.length with tries = 0, so with 8 slots there are up to 9
            // probes before falling back to an unpooled builder.
            if ((times > 0) && (tries < times)) {
                return tryAcquire(tries + 1, times, length);
            }
            ret = new ReusableBuilder(length);
        }
        return ret;
    }

    public void release(ReusableBuilder builder) {
        if (PatchProxy.applyVoidOneRefs(builder, this, BuilderPool.class, "1")) {
            return;
        }
        builder.reset();
    }
}
