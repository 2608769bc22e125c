// Collection helper (outside code): array checks and conversions.
package collection;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ArrayUtil {

    private ArrayUtil() {
    }

    public static <T> boolean isEmpty(@Nullable T[] array) {
        return array == null || array.length == 0;
    }

    public static List<Integer> toList(@Nullable int[] array) {
        List<Integer> list = new ArrayList<>();
        if (array != null) {
            for (int value : array) {
                list.add(value);
            }
        }
        return list;
    }
}
