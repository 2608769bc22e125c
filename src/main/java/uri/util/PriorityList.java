/*
 * Keeps values in a list ordered by integer priority, highest first, behind the standard List
 * interface. Each value is wrapped in a PriorityEntry held in a linked list. add places a value
 * with defaultPriority and insertByPriority with an explicit one. get, set, size and iterator read
 * through the entries and unwrap their values, which lets AbstractList build its other read
 * methods on top. Iterators walk the same linked list, so removing through one changes this list
 * directly.
 */
package uri.util;

import android.annotation.TargetApi;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.function.Consumer;

public class PriorityList<T> extends AbstractList<T> {
    /**
     * Pairs a value with the priority that fixed its position; changing priority afterwards does
     * not move the entry.
     */
    public static class PriorityEntry<T> {
        public T value;
        public int priority;

        public PriorityEntry(T value, int priority) {
            this.value = value;
            this.priority = priority;
        }
    }

    /**
     * Priority given to values added through add; 0 when the no-argument constructor is used.
     */
    public final int defaultPriority;
    public final LinkedList<PriorityEntry<T>> entries = new LinkedList<>();

    public PriorityList() {
        this(0);
    }

    public PriorityList(int defaultPriority) {
        this.defaultPriority = defaultPriority;
    }

    /**
     * Static accessor the inner iterator uses to reach the entries of its enclosing list.
     */
    public static LinkedList entriesOf(PriorityList priorityList) {
        return priorityList.entries;
    }

    @Override
    public boolean add(T value) {
        Object applyOneRefs = PatchProxy.applyOneRefs(value, this, PriorityList.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        return insertByPriority(value, this.defaultPriority);
    }

    // Inserts before the first entry with a lower priority, so higher priorities come first
    public boolean insertByPriority(T value, int priority) {
        if (PatchProxy.isSupport(PriorityList.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(value, Integer.valueOf(priority), this, PriorityList.class, "1");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Boolean) applyTwoRefs).booleanValue();
            }
        }
        PriorityEntry<T> newEntry = new PriorityEntry<>(value, priority);
        // The empty case needs no search; the general loop would reach addLast with the same
        // result.
        if (this.entries.isEmpty()) {
            return this.entries.add(newEntry);
        }
        ListIterator<PriorityEntry<T>> listIterator = this.entries.listIterator();
        // The strict comparison never stops at an equal priority, so ties keep insertion order.
        // With priorities 5, 3, 3, inserting 4 stops at the first 3, steps back with previous()
        // and adds before it, giving 5, 4, 3, 3. Inserting another 3 finds no lower entry and is
        // appended, giving 5, 3, 3, 3.
        while (listIterator.hasNext()) {
            if (listIterator.next().priority < priority) {
                listIterator.previous();
                listIterator.add(newEntry);
                return true;
            }
        }
        this.entries.addLast(newEntry);
        return true;
    }

    @Override
    public T get(int index) {
        if (PatchProxy.isSupport(PriorityList.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(index), this, PriorityList.class, "6");
            if (applyOneRefs != PatchProxyResult.class) {
                return (T) applyOneRefs;
            }
        }
        // Indexing walks the linked list rather than jumping to the position, and an out-of-range
        // index makes LinkedList.get throw.
        return this.entries.get(index).value;
    }

    @Override
    @NonNull
    public Iterator<T> iterator() {
        Object apply = PatchProxy.apply((Object[]) null, this, PriorityList.class, "9");
        if (apply != PatchProxyResult.class) {
            return (Iterator) apply;
        }
        return new PriorityIterator();
    }

    public class PriorityIterator implements Iterator<T> {
        public final ListIterator<PriorityEntry<T>> delegate;

        public PriorityIterator() {
            this(0);
        }

        /**
         * Starts at the given position in entries, as LinkedList.listIterator(index) does; the
         * no-argument form starts at the front.
         */
        public PriorityIterator(int index) {
            this.delegate = PriorityList.entriesOf(PriorityList.this).listIterator(index);
        }

        @Override
        public boolean hasNext() {
            Object apply = PatchProxy.apply((Object[]) null, this, PriorityIterator.class, "1");
            if (apply != PatchProxyResult.class) {
                return ((Boolean) apply).booleanValue();
            }
            return this.delegate.hasNext();
        }

        @Override
        public T next() {
            Object apply = PatchProxy.apply((Object[]) null, this, PriorityIterator.class, "2");
            if (apply != PatchProxyResult.class) {
                return (T) apply;
            }
            return this.delegate.next().value;
        }

        @Override
        public void remove() {
            if (!PatchProxy.applyVoid((Object[]) null, this, PriorityIterator.class, "3")) {
                // Removes the entry last returned by next from the enclosing list itself.
                this.delegate.remove();
            }
        }

        @Override
        @TargetApi(24)
        public void forEachRemaining(final Consumer<? super T> consumer) {
            if (!PatchProxy.applyVoidOneRefs(consumer, this, PriorityIterator.class, "4")) {
                // Unwraps each remaining entry and passes only its value to the caller's consumer.
                this.delegate.forEachRemaining(new Consumer<PriorityEntry<T>>() {
                    @Override
                    public void accept(PriorityEntry<T> tPriorityEntry) {
                        if (!PatchProxy.applyVoidOneRefs(tPriorityEntry, this, getClass(), "1")) {
                            consumer.accept(tPriorityEntry.value);
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean remove(Object object) {
        Object applyOneRefs = PatchProxy.applyOneRefs(object, this, PriorityList.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        Iterator iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            // Matches by reference with ==, not equals, so an equal but distinct object is not
            // removed. Only the first matching entry is removed, and false means no entry held
            // that exact object.
            if (((PriorityEntry<T>) (PriorityEntry) iterator.next()).value == object) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    @Override
    public T set(int index, T value) {
        if (PatchProxy.isSupport(PriorityList.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, PriorityList.class, "8");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (T) applyTwoRefs;
            }
        }
        // Replaces the value in place and keeps the entry's priority, so set never reorders the
        // list.
        PriorityEntry<T> priorityEntry = this.entries.get(index);
        T oldValue = priorityEntry.value;
        priorityEntry.value = value;
        return oldValue;
    }

    @Override
    public int size() {
        Object apply = PatchProxy.apply((Object[]) null, this, PriorityList.class, "5");
        return apply != PatchProxyResult.class ? ((Number) apply).intValue() : this.entries.size();
    }
}
