/*
 * Parses decimal int and long strings, returning a caller-supplied fallback instead of throwing on
 * malformed input.
 */
package app.bowl.util;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class NumberParser {
    public static int parseIntOr(String value, int fallback) {
        // The patch proxy is asked only when it reports support for this class; its boxed result
        // is narrowed through Number.
        if (PatchProxy.isSupport(NumberParser.class)) {
            Object patchResult = PatchProxy.applyTwoRefs(value, fallback, null, NumberParser.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return ((Number)patchResult).intValue();
            }
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            return fallback;
        }
    }

    public static long parseLongOr(String value, long fallback) {
        if (PatchProxy.isSupport(NumberParser.class)) {
            Object patchResult = PatchProxy.applyTwoRefs(value, fallback, null, NumberParser.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return ((Number)patchResult).longValue();
            }
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            return fallback;
        }
    }
}
