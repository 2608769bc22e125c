/*
 * Logs shop messages at four levels, each both to the local KwaiLog logger and to a real-time log
 * plugin fetched from ServiceRegistry, tagged with a one-letter level (D, I, W, E) and a codebase
 * name. The tag-only methods (debug, info, warn, error and their throwable and formatted forms)
 * log locally first, then report under MERCHANT_SHOP_CODEBASE, and swallow any Throwable so
 * logging cannot break the caller. The *WithCodebase methods pick the codebase and forward to a
 * report* method, which makes the plugin call; neither layer catches. Every method first offers
 * its arguments to PatchProxy and returns at once if it reports the call handled.
 */
package app.log3;

import com.kuaishou.merchant.core.pluginInterface.IMerchantRealTimeLogPlugin;
import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;

import app.service2.ServiceRegistry;

public class ShopCodebaseLog {
    /**
     * Same string that the tag-only methods pass as a literal when they report.
     */
    public static final String codebase = "MERCHANT_SHOP_CODEBASE";

    public static void debug(String tag, String message) {
        if (PatchProxy.applyVoidTwoRefs(tag, message, null, ShopCodebaseLog.class, "1")) {
            return;
        }
        try {
            KwaiLog.v(tag, message);
            // Goes through debugWithCodebase rather than reportDebug, so a second PatchProxy check
            // runs; the catch below also covers a failing plugin lookup.
            debugWithCodebase("MERCHANT_SHOP_CODEBASE", tag, message);
        } catch (Throwable ignored) {
        }
    }

    public static void debugWithCodebase(String codebase, String tag, String message) {
        if (PatchProxy.applyVoidThreeRefs(codebase, tag, message, null, ShopCodebaseLog.class, "3")) {
            return;
        }
        reportDebug(codebase, tag, message, null);
    }

    public static void debugWithThrowable(String tag, String message, Throwable throwable) {
        if (PatchProxy.applyVoidThreeRefs(tag, message, throwable, null, ShopCodebaseLog.class, "2")) {
            return;
        }
        try {
            KwaiLog.v(tag, message, throwable);
            // Reports directly with the throwable, so the plugin receives it as well as KwaiLog.
            reportDebug("MERCHANT_SHOP_CODEBASE", tag, message, throwable);
        } catch (Throwable ignored) {
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        if (PatchProxy.applyVoidThreeRefs(tag, message, throwable, null, ShopCodebaseLog.class, "14")) {
            return;
        }
        try {
            KwaiLog.e(tag, message, throwable);
            reportError("MERCHANT_SHOP_CODEBASE", tag, message, throwable);
        } catch (Throwable ignored) {
        }
    }

    public static void errorFormatted(String tag, String format, Object... args) {
        if (PatchProxy.applyVoidThreeRefs(tag, format, args, null, ShopCodebaseLog.class, "13")) {
            return;
        }
        try {
            // Only KwaiLog.f receives args; the remote report gets the format string unchanged, so
            // "id=%s" is reported as "id=%s".
            KwaiLog.f(tag, format, args);
            errorWithCodebase("MERCHANT_SHOP_CODEBASE", tag, format);
        } catch (Throwable ignored) {
        }
    }

    public static void errorWithCodebase(String codebase, String tag, String message) {
        if (PatchProxy.applyVoidThreeRefs(codebase, tag, message, null, ShopCodebaseLog.class, "15")) {
            return;
        }
        // No try here: a failure in the plugin lookup or log call reaches whoever called
        // errorWithCodebase directly, while error and errorFormatted catch it.
        reportError(codebase, tag, message, null);
    }

    /**
     * An error of the shop's page graph (web pages, cookies), reported like error() but with no
     * throwable: the message carries the cause.
     */
    public static void graphErrorLog(String tag, String message) {
        // Passes a null throwable, so both KwaiLog.e and the plugin receive only the message.
        error(tag, message, null);
    }

    public static void info(String tag, String message) {
        if (PatchProxy.applyVoidTwoRefs(tag, message, null, ShopCodebaseLog.class, "5")) {
            return;
        }
        try {
            KwaiLog.i(tag, message);
            infoWithCodebase("MERCHANT_SHOP_CODEBASE", tag, message);
        } catch (Throwable ignored) {
        }
    }

    public static void infoWithCodebase(String codebase, String tag, String message) {
        if (PatchProxy.applyVoidThreeRefs(codebase, tag, message, null, ShopCodebaseLog.class, "7")) {
            return;
        }
        reportInfo(codebase, tag, message, null);
    }

    public static void infoWithThrowable(String tag, String message, Throwable throwable) {
        if (PatchProxy.applyVoidThreeRefs(tag, message, throwable, null, ShopCodebaseLog.class, "6")) {
            return;
        }
        try {
            KwaiLog.i(tag, message, throwable);
            reportInfo("MERCHANT_SHOP_CODEBASE", tag, message, throwable);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Sends one entry with level "D" to the real-time log plugin and writes nothing to KwaiLog;
     * the info, warn and error variants below differ only in the level letter. Nothing is caught,
     * so a failed service lookup or cast throws to the caller.
     */
    public static void reportDebug(String codebase, String tag, String message, Throwable throwable) {
        if (PatchProxy.applyVoidFourRefs(codebase, tag, message, throwable, null, ShopCodebaseLog.class, "4")) {
            return;
        }
        ((IMerchantRealTimeLogPlugin) ServiceRegistry.getService(118654688)).log("D", codebase, tag, message, throwable);
    }

    public static void reportError(String codebase, String tag, String message, Throwable throwable) {
        if (PatchProxy.applyVoidFourRefs(codebase, tag, message, throwable, null, ShopCodebaseLog.class, "16")) {
            return;
        }
        ((IMerchantRealTimeLogPlugin) ServiceRegistry.getService(118654688)).log("E", codebase, tag, message, throwable);
    }

    public static void reportInfo(String codebase, String tag, String message, Throwable throwable) {
        if (PatchProxy.applyVoidFourRefs(codebase, tag, message, throwable, null, ShopCodebaseLog.class, "8")) {
            return;
        }
        ((IMerchantRealTimeLogPlugin) ServiceRegistry.getService(118654688)).log("I", codebase, tag, message, throwable);
    }

    /**
     * Level "W"; reached from warnWithCodebase and warnWithThrowable.
     */
    public static void reportWarn(String codebase, String tag, String message, Throwable throwable) {
        if (PatchProxy.applyVoidFourRefs(codebase, tag, message, throwable, null, ShopCodebaseLog.class, "12")) {
            return;
        }
        ((IMerchantRealTimeLogPlugin) ServiceRegistry.getService(118654688)).log("W", codebase, tag, message, throwable);
    }

    public static void warn(String tag, String message) {
        if (PatchProxy.applyVoidTwoRefs(tag, message, null, ShopCodebaseLog.class, "9")) {
            return;
        }
        try {
            KwaiLog.w(tag, message);
            warnWithCodebase("MERCHANT_SHOP_CODEBASE", tag, message);
        } catch (Throwable ignored) {
        }
    }

    public static void warnWithCodebase(String codebase, String tag, String message) {
        if (PatchProxy.applyVoidThreeRefs(codebase, tag, message, null, ShopCodebaseLog.class, "11")) {
            return;
        }
        reportWarn(codebase, tag, message, null);
    }

    public static void warnWithThrowable(String tag, String message, Throwable throwable) {
        if (PatchProxy.applyVoidThreeRefs(tag, message, throwable, null, ShopCodebaseLog.class, "10")) {
            return;
        }
        try {
            KwaiLog.w(tag, message, throwable);
            reportWarn("MERCHANT_SHOP_CODEBASE", tag, message, throwable);
        } catch (Throwable ignored) {
        }
    }

    /** Short form of {@link #debug(String, String)}. */
    public static void d(String tag, String message) {
        debug(tag, message);
    }

    /** Short form of {@link #info(String, String)}. */
    public static void i(String tag, String message) {
        info(tag, message);
    }

    /** Short form of {@link #error(String, String, Throwable)} without a throwable. */
    public static void e(String tag, String message) {
        error(tag, message, null);
    }

    /** Short form of {@link #error(String, String, Throwable)}. */
    public static void e(String tag, String message, Throwable throwable) {
        error(tag, message, throwable);
    }
}
