/*
 * Gives fixed static defaults for each PayConfig query, and none of them reads the bridge
 * argument. Both lists come back as null rather than empty, so callers must check them.
 */
package pay.verify;

import java.util.List;

public final class PayConfigHelper {

    public static List getBlacklist(PayConfig bridge) {
        return null;
    }

    public static List getWhitelist(PayConfig bridge) {
        return null;
    }

    public static boolean isSupported(PayConfig bridge) {
        return true;
    }

    public static int getVersion(PayConfig bridge) {
        return 2;
    }

    public static boolean isDebugMode(PayConfig bridge) {
        return false;
    }

    public static void setSession(PayConfig bridge, String sdkSession) {
    }

    public static boolean isPaymentEnabled(PayConfig bridge) {
        return false;
    }

    /**
     * Returns the input unchanged, so a null input gives null.
     */
    public static String resolveUrl(PayConfig bridge, String string) {
        return string;
    }
}
