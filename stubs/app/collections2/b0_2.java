// Outside code (collections runtime, shrunk name): in-place list helpers.
package app.collections2;

import java.util.Collections;
import java.util.List;

public final class b0_2 {
    private b0_2() {
    }

    /** Reverses the list in place. */
    public static void m1(List<?> list) {
        Collections.reverse(list);
    }
}
