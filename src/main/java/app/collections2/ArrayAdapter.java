/*
 * Wraps Arrays.asList, so the list is fixed-size and writes through to the array.
 */
package app.collections2;

import java.util.Arrays;
import java.util.List;

public class ArrayAdapter {

    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
