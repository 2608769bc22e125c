/*
 * Fixed ring of reusable LogRecord2 objects indexed by a shared counter. obtain takes the next
 * slot, creates records lazily, and claims free ones with compare-and-set on available. When slots
 * stay busy it falls back to a new record that is not stored in the pool. release resets a record
 * so its slot can be claimed again.
 */
package app.log11;

import java.util.concurrent.atomic.AtomicInteger;

public class RecordPool {
    public static final int COUNTER_LIMIT = 1 << 16;
    public AtomicInteger counter;
    public LogRecord2[] pool;

    public RecordPool(int poolSize) {
        // A power-of-two size makes counter & (size - 1) equal counter mod size; for example, size
        // 8 and counter 13 give index 5.
        Assertions.check((poolSize & (poolSize - 1)) == 0, "The poolSize is not 2^n.");
        counter = new AtomicInteger(0);
        pool = new LogRecord2[poolSize];
    }

    public LogRecord2 obtain() {
        return acquire(0, pool.length);
    }

    public LogRecord2 acquire(int start, int end) {
        int counter = this.counter.getAndIncrement();
        // Past 65536 the counter is reset with compare-and-set, which succeeds only if no other
        // thread has incremented it since; past 131072 it is reset unconditionally.
        if (counter > COUNTER_LIMIT) {
            this.counter.compareAndSet(counter, 0);
            if (counter > (COUNTER_LIMIT << 1)) {
                this.counter.set(0);
            }
        }
        int index = counter & (pool.length - 1);
        LogRecord2 record = pool[index];
        // An empty slot gets a new record, which is stored and marked taken before being returned.
        if (record == null) {
            record = new LogRecord2();
            pool[index] = record;
            record.available.set(false);
            return record;
        }
        if (record.available.compareAndSet(true, false)) {
            return record;
        }
        // A busy slot leads to a retry with the next counter value; obtain on a pool of 8 tries at
        // most 9 slots before creating a record outside the pool.
        if (end > 0 && start < end) {
            return acquire(start + 1, end);
        }
        return new LogRecord2();
    }

    public void release(LogRecord2 logRecord) {
        logRecord.recycle();
    }

}
