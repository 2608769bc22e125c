// ANR monitor (outside code): compares two stack traces.
package stackutil;

import java.util.Objects;

public final class StackUtils {

    private StackUtils() {
    }

    /**
     * Number of frames the two stacks share at their ends (the outermost frames, index length-1
     * downwards).
     */
    public static int commonTail(Object[] a, Object[] b) {
        int count = 0;
        int i = a.length - 1;
        int j = b.length - 1;
        while (i >= 0 && j >= 0 && Objects.equals(a[i], b[j])) {
            count++;
            i--;
            j--;
        }
        return count;
    }
}
