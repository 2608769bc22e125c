/*
 * Sorted map whose smallest keys live in a binary-searched array of at most 16 entries and whose
 * larger keys spill into an overflow map. Lookups search the array first and fall back to the
 * overflow; put pushes the largest array entry out when the array is full, and array removal pulls
 * the smallest overflow entry back in, so the array stays full whenever overflow holds anything.
 * Every write goes through checkMutable, which throws once release has run.
 */
package ocr.proto;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A map sorted by key that keeps its first entries in an array and the rest in an overflow
 * {@link TreeMap}; {@link #release()} makes it read-only.
 */
public abstract class TrackedMapBase extends AbstractMap {
    private static final int ARRAY_SIZE = 16;

    /**
     * Sorted by key; put and removeArrayEntryAt keep every key here below every overflow key.
     */
    private final List<ComparableEntry> entries = new ArrayList<>();
    /**
     * Starts as the shared empty map; mutableOverflow swaps in a TreeMap on first write, and
     * release may wrap it read-only.
     */
    private Map<Comparable, Object> overflowEntries = Collections.emptyMap();
    private boolean immutable;

    protected TrackedMapBase(Object unused) {
    }

    public static void checkMutable(TrackedMapBase map) {
        if (map.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    public static Map getOverflowEntries(TrackedMapBase map) {
        // Returns the live overflow map itself, not a copy.
        return map.overflowEntries;
    }

    public static int getEntryCount(TrackedMapBase map) {
        return map.entries.size();
    }

    public static Object[] getEntries(TrackedMapBase map) {
        return map.entries.toArray();
    }

    public static Object removeEntryAt(TrackedMapBase map, int index) {
        return map.removeArrayEntryAt(index);
    }

    /** Makes the map read-only. */
    public void release() {
        if (!immutable) {
            // An empty overflow becomes the empty map instead of a wrapper.
            overflowEntries = overflowEntries.isEmpty()
                    ? Collections.emptyMap() : Collections.unmodifiableMap(overflowEntries);
            immutable = true;
        }
    }

    public boolean isImmutable() {
        return immutable;
    }

    public Map.Entry entryAt(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size() + overflowEntries.size();
    }

    @Override
    public boolean containsKey(Object key) {
        Comparable k = (Comparable) key;
        // binarySearch covers only the array, so a miss falls back to the overflow map.
        return binarySearch(k) >= 0 || overflowEntries.containsKey(k);
    }

    @Override
    public Object get(Object key) {
        Comparable k = (Comparable) key;
        int index = binarySearch(k);
        return index >= 0 ? entries.get(index).getValue() : overflowEntries.get(k);
    }

    @Override
    public Object put(Object key, Object value) {
        checkMutable(this);
        Comparable k = (Comparable) key;
        int index = binarySearch(k);
        if (index >= 0) {
            // An existing key keeps its array slot; the entry's setValue result is returned.
            return entries.get(index).setValue(value);
        }
        // Decodes binarySearch's -(insertion point + 1): with 16 array entries and a key above
        // them all, index is -17, insert is 16, and the pair goes straight to overflow.
        int insert = -(index + 1);
        if (insert >= ARRAY_SIZE) {
            return mutableOverflow().put(k, value);
        }
        if (entries.size() == ARRAY_SIZE) {
            // Full array: the largest array entry moves to overflow to make room, keeping the
            // 16-entry cap and sorted order.
            ComparableEntry last = entries.remove(ARRAY_SIZE - 1);
            mutableOverflow().put(last.getComparableKey(), last.getValue());
        }
        entries.add(insert, new ComparableEntry(this, k, value));
        return null;
    }

    @Override
    public void clear() {
        checkMutable(this);
        entries.clear();
        if (!overflowEntries.isEmpty()) {
            overflowEntries.clear();
        }
    }

    @Override
    public Object remove(Object key) {
        checkMutable(this);
        Comparable k = (Comparable) key;
        int index = binarySearch(k);
        if (index >= 0) {
            return removeArrayEntryAt(index);
        }
        return overflowEntries.isEmpty() ? null : overflowEntries.remove(k);
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new EntryIterator(TrackedMapBase.this, null);
            }

            @Override
            public int size() {
                return TrackedMapBase.this.size();
            }
        };
    }

    private Object removeArrayEntryAt(int index) {
        checkMutable(this);
        Object removed = entries.remove(index).getValue();
        if (!overflowEntries.isEmpty()) {
            Iterator<Map.Entry<Comparable, Object>> it = mutableOverflow().entrySet().iterator();
            // The smallest overflow key is larger than every remaining array key, so appending it
            // at the end keeps the array sorted.
            Map.Entry<Comparable, Object> first = it.next();
            entries.add(new ComparableEntry(this, first.getKey(), first.getValue()));
            it.remove();
        }
        return removed;
    }

    @SuppressWarnings("unchecked")
    private int binarySearch(Comparable key) {
        int low = 0;
        int high = entries.size() - 1;
        while (low <= high) {
            // The unsigned shift halves the sum correctly even if low + high passes the int range.
            int mid = (low + high) >>> 1;
            int cmp = key.compareTo(entries.get(mid).getComparableKey());
            if (cmp < 0) {
                high = mid - 1;
            } else if (cmp > 0) {
                low = mid + 1;
            } else {
                return mid;
            }
        }
        // A miss returns -(insertion point + 1), always negative: a key below every entry gives
        // low 0 and -1.
        return -(low + 1);
    }

    private SortedMap<Comparable, Object> mutableOverflow() {
        checkMutable(this);
        if (!(overflowEntries instanceof TreeMap)) {
            // Copies whatever the overflow holds into a TreeMap once; later writes reuse that
            // TreeMap.
            overflowEntries = new TreeMap<>(overflowEntries);
        }
        return (SortedMap<Comparable, Object>) overflowEntries;
    }
}
