// Stand-in for the shared string helpers: null-safe emptiness check.
package strutil;

public final class StringHelper {

    private StringHelper() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
