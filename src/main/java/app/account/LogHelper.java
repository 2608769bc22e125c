/*
 * Static fallback for the real-time log plugin. logError accepts the error details and discards
 * them, leaving the logger untouched.
 */
package app.account;

import com.kuaishou.merchant.core.pluginInterface.IMerchantRealTimeLogPlugin;

/**
 * Default no-op implementation for {@link IMerchantRealTimeLogPlugin}.
 */
public final class LogHelper {

    public static void logError(IMerchantRealTimeLogPlugin logger, String tag, String message, String serviceId, String extraData, Throwable throwable) {
    }
}
