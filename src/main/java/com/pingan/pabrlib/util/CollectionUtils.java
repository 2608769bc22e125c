/*
 * Small null-tolerant checks and conversions for collections and arrays. getBlocks lazily splits a
 * list into consecutive fixed-size sublists for batch processing.
 */
package com.pingan.pabrlib.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

public class CollectionUtils {
    public static <T> boolean isEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> Set<T> difference(Collection<T> all, Collection<T> subs) {
        // Copies into a HashSet, so duplicates in all collapse and the result has no order;
        // neither input is changed.
        Set<T> set = new HashSet<T>(all);
        set.removeAll(subs);
        return set;
    }

    public static <T> List<T> toList(Collection<T> sets) {
        if (sets instanceof List) {
            // Returns the same instance, not a copy, so edits to the result change the caller's
            // list.
            return (List<T>) sets;
        }
        return new ArrayList<T>(sets);
    }

    public static <T> Iterable<List<T>> getBlocks(Collection<T> list, final int blockSize) {
        // Copies first, so the blocks are views of a stable list rather than of the caller's
        // collection.
        return getBlocks(new ArrayList<T>(list), blockSize);
    }

    public static <T> Iterable<List<T>> getBlocks(final List<T> list, final int blockSize) {
        return new Iterable<List<T>>() {
            @Override
            public Iterator<List<T>> iterator() {
                return new Iterator<List<T>>() {
                    public int ptr = 0;
                    // The size is read once per iterator. blockSize must be positive: at zero, ptr
                    // never advances and hasNext stays true.
                    public final int count = list.size();

                    @Override
                    public boolean hasNext() {
                        return ptr < count;
                    }

                    @Override
                    public List<T> next() {
                        if (!hasNext()) {
                            throw new NoSuchElementException();
                        }

                        // Example: 5 items with block size 2 give [0,2), [2,4), then [4,5), so the
                        // last block is shorter. Each block is a subList view of list.
                        int endIndex = Math.min(ptr + blockSize, count);
                        List<T> subList = list.subList(ptr, endIndex);
                        ptr = endIndex;
                        return subList;
                    }

                    @Override
                    public void remove() {
                    }
                };
            }
        };
    }

    public static <T> String[] toStringArray(Collection<T> arraysList) {
        String[] arrays = new String[arraysList.size()];
        Iterator<T> iterator = arraysList.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            // String.valueOf turns a null element into "null" rather than throwing.
            arrays[i++] = String.valueOf(iterator.next());
        }
        return arrays;
    }

    public static boolean isEmpty(Object[] objs) {
        return objs == null || objs.length <= 0;
    }
}
