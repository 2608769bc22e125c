/*
 * Null-tolerant equals and hash helpers that use java.util.Objects on API 19 and above and an
 * equivalent hand-written path below it, each behind a patch hook.
 */
package app.util;

import android.annotation.SuppressLint;
import android.os.Build;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Arrays;
import java.util.Objects;

@SuppressLint("NewApi")
public class ObjectsCompat2 {

    public static final boolean safeEquals(Object a, Object b) {
        Object proxyResult = PatchProxy.applyTwoRefs(a, b, null, ObjectsCompat2.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }

        if (Build.VERSION.SDK_INT >= 19) {
            return Objects.equals(a, b);
        } else {
            // Gives the same result as Objects.equals: two nulls are equal, and a null and a
            // non-null are not.
            return (a == b) || (a != null && a.equals(b));
        }
    }

    public static int safeHash(Object... values) {
        Object proxyResult = PatchProxy.applyOneRefs(values, null, ObjectsCompat2.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }

        if (Build.VERSION.SDK_INT >= 19) {
            return Objects.hash(values);
        } else {
            // Gives the same value as Objects.hash; for example, calling with no arguments hashes
            // to 1 on either path.
            return Arrays.hashCode(values);
        }
    }

    /** Same as {@link #safeEquals(Object, Object)}. */
    public static boolean isEqual(Object a, Object b) {
        return safeEquals(a, b);
    }
}
