package app.collections2;

import androidx.annotation.Nullable;

import java.util.List;

/** List helpers. */
public final class ListUtils2 {
    private ListUtils2() {
    }

    /** Removes the last element and returns it; null for a null or empty list. */
    @Nullable
    public static <T> T popLast(@Nullable List<T> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.remove(list.size() - 1);
    }
}
