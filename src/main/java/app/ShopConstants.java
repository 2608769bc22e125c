/*
 * Singleton holding the app tag constant and two mutable statics, sessionId and ROBUST_ID_KEY,
 * whose starting values are set in the static block.
 */
package app;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class ShopConstants {
    @JvmField
    @NotNull
    public static String ROBUST_ID_KEY;
    @JvmField
    @NotNull
    public static String sessionId;
    @NotNull
    public static final ShopConstants instance = new ShopConstants();

    @NotNull
    public static final String APP_TAG = "ksshop";

    static {
        sessionId = "";
        ROBUST_ID_KEY = "robust_id";
    }
}
