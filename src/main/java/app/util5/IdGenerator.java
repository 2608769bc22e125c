/*
 * Builds string ids by appending a process-wide counter to the current time in milliseconds; for
 * example, time 1000 with counter 5 gives "10005".
 */
package app.util5;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class IdGenerator {
    public static volatile int counter;

    public static String nextId() {
        Object id = PatchProxy.apply(null, null, IdGenerator.class, "1");
        if (id != PatchProxyResult.class) {
            return (String) id;
        }
        String result = String.valueOf(System.currentTimeMillis());
        int value;
        // The increment runs under the class lock, so concurrent callers each get a distinct
        // counter value.
        synchronized (IdGenerator.class) {
            value = ++counter;
        }
        return result + value;
    }
}
