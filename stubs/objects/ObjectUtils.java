// Object helpers (outside code): null-safe equality and hash codes, under the name the models use.
package objects;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return ObjectUtil.equal(a, b);
    }

    public static int hash(Object... values) {
        return ObjectUtil.hash(values);
    }
}
