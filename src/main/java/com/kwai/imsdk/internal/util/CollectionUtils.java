package com.kwai.imsdk.internal.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Null-safe helpers for the collections the IM SDK passes around. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Decides whether an element stays in a collection. */
    public interface Predicate<T> {
        boolean evaluate(T entity);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(long[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(byte[] array) {
        return array == null || array.length == 0;
    }

    public static boolean mapIsEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** Whether the collection holds exactly one element. */
    public static boolean isSingle(Collection<?> collection) {
        return collection != null && collection.size() == 1;
    }

    /** The size, 0 for null. */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static <T> int size(T[] array) {
        return array == null ? 0 : array.length;
    }

    public static int size(Map<?, ?> map) {
        return map == null ? 0 : map.size();
    }

    /** A new list with the same elements; an empty list for null. */
    public static <T> List<T> copyFrom(Collection<T> collection) {
        return collection == null ? new ArrayList<>() : new ArrayList<>(collection);
    }

    /** Removes, in place, every element the predicate does not keep. */
    public static <T> void filter(Collection<T> collection, Predicate<? super T> predicate) {
        if (collection == null || predicate == null) {
            return;
        }
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (!predicate.evaluate(iterator.next())) {
                iterator.remove();
            }
        }
    }

    /** Splits the list into consecutive lists of at most {@code size} elements each. */
    public static <T> List<List<T>> splitListToMultiList(List<T> list, int size) {
        List<List<T>> result = new ArrayList<>();
        if (list == null || list.isEmpty() || size <= 0) {
            return result;
        }
        for (int start = 0; start < list.size(); start += size) {
            result.add(new ArrayList<>(list.subList(start, Math.min(list.size(), start + size))));
        }
        return result;
    }

    /** Removes, in place, every element the predicate does not keep, and returns the same list. */
    public static <T> List<T> filter(List<T> list, Predicate<? super T> predicate) {
        filter((Collection<T>) list, predicate);
        return list;
    }
}
