package tkutil;

/** Array checks of the script-view image code. */
public final class ArrayUtil {

    private ArrayUtil() {
    }

    /** True when the array is null or has no elements. */
    public static <T> boolean isEmptyArray(T[] array) {
        return array == null || array.length == 0;
    }
}
