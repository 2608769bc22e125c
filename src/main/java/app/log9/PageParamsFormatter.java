/*
 * Flattens a list of key-value maps into one query string, in list order and then map order,
 * skipping null maps.
 */
package app.log9;

import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;

/** Writes page parameters as a query string: "?a=1&b=2"; no parameters give "". */
public final class PageParamsFormatter {
    private PageParamsFormatter() {
    }

    public static String format(List<? extends Map<String, JsonElement>> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map<String, JsonElement> map : params) {
            if (map == null) {
                continue;
            }
            for (Map.Entry<String, JsonElement> e : map.entrySet()) {
                JsonElement v = e.getValue();
                // The first pair written opens with '?' and later ones with '&'. JSON null becomes
                // empty, primitives are unquoted and objects are written as JSON, so
                // [{a:1},{b:"x"}] gives "?a=1&b=x".
                sb.append(sb.length() == 0 ? '?' : '&').append(e.getKey()).append('=')
                        .append(v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return sb.toString();
    }
}
