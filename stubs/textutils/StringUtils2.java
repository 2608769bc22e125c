// Stand-in for the web container's string helper: null-safe, case-sensitive comparison.
package textutils;

public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
