/*
 * Segment with an id and a previous segment, holding a fixed number of slots in an
 * AtomicReferenceArray that are each read and written atomically. Cancellation stores a shared
 * symbol in a slot and then calls onSlotCleaned.
 */
package app.semaphore;

import java.util.concurrent.atomic.AtomicReferenceArray;

import internal.Segment;
import internal.Symbol;

import kotlinx.coroutines.sync.SemaphoreKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SemaphoreSegment extends Segment<SemaphoreSegment> {
    @NotNull
    public AtomicReferenceArray cells = new AtomicReferenceArray(SemaphoreKt.h());
    
    public SemaphoreSegment(long id, @Nullable SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }
    
    @Override
    public int getMaxSlots() {
        return SemaphoreKt.h();
    }
    
    @Nullable
    public final Object getSlot(int index) {
        AtomicReferenceArray slots = this.cells;
        return slots.get(index);
    }
    
    @Nullable
    public final Object exchangeSlot(int index, @Nullable Object value) {
        AtomicReferenceArray slots = this.cells;
        return slots.getAndSet(index, value);
    }
    
    public final void setSlot(int index, @Nullable Object value) {
        AtomicReferenceArray slots = this.cells;
        slots.set(index, value);
    }
    
    // Marks the slot as cancelled and notifies the segment
    public final void clearSlot(int index) {
        Symbol cancelled = SemaphoreKt.e();
        AtomicReferenceArray slots = this.cells;
        slots.set(index, cancelled);
        // The symbol is stored before onSlotCleaned runs, so the segment already sees the slot as
        // cancelled.
        onSlotCleaned();
    }
    
    /**
     * Succeeds only if the slot still holds the same reference as expect, compared with ==, not
     * equals.
     */
    public final boolean casSlot(int index, @Nullable Object expect, @Nullable Object update) {
        AtomicReferenceArray slots = this.cells;
        return slots.compareAndSet(index, expect, update);
    }
    
    @NotNull
    public String toString() {
        long id = this.getId();
        return "SemaphoreSegment[id=" + id + ", hashCode=" + this.hashCode() + ']';
    }
}
