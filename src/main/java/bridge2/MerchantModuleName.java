/*
 * Returns the fixed name "merchant" for any argument, including null.
 */
package bridge2;

import org.jetbrains.annotations.NotNull;

public final class MerchantModuleName {
    @NotNull
    public static String getModuleName(MerchantBridge merchant) {
        return "merchant";
    }
}
