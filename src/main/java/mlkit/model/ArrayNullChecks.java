/*
 * Returns the same array after checking its first length slots for null; the first null found
 * throws with its index, for example "at index 1".
 */
package mlkit.model;

public final class ArrayNullChecks {
    public static Object[] checkElementsNotNull(Object[] arr, int length) {
        for (int start = 0; start < length; ++start) {
            if (arr[start] == null) {
                throw new NullPointerException("at index " + start);
            }
        }
        return arr;
    }
}
