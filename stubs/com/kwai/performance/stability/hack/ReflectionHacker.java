// Stand-in for the stability SDK's hidden-API unsealer: the JVM that runs this app has no hidden-API
// checks to lift, so unsealing is done as soon as it is asked for.
package com.kwai.performance.stability.hack;

import android.content.Context;

public final class ReflectionHacker {
    private static boolean unsealed;

    private ReflectionHacker() {}

    /** Returns whether reflection on hidden members is allowed afterwards. */
    public static boolean unseal(Context context) {
        unsealed = true;
        return unsealed;
    }
}
