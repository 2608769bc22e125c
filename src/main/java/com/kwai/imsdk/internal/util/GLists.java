package com.kwai.imsdk.internal.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** List helpers of the IM SDK. */
public final class GLists {
    private GLists() {
    }

    /** Splits a list into consecutive sublists of {@code size} elements (the last may be shorter). */
    public static <T> List<List<T>> partition(List<T> list, int size) {
        if (size <= 0) {
            throw new IllegalArgumentException("size must be positive: " + size);
        }
        if (list == null || list.isEmpty()) {
            return Collections.emptyList();
        }
        List<List<T>> parts = new ArrayList<>((list.size() + size - 1) / size);
        for (int start = 0; start < list.size(); start += size) {
            parts.add(new ArrayList<>(list.subList(start, Math.min(list.size(), start + size))));
        }
        return parts;
    }
}
