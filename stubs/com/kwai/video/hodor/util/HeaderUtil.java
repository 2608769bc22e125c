// Media download engine's header helpers (outside code): the engine hands response headers over as
// one flat string of "Name: value" lines.
package com.kwai.video.hodor.util;

import java.util.HashMap;
import java.util.Map;

public final class HeaderUtil {

    private HeaderUtil() {
    }

    /**
     * Each "Name: value" line of header as an entry, the name in lower case and both sides trimmed;
     * lines without a colon (such as the status line) are skipped. Empty for null.
     */
    public static Map<String, String> parseFlatStringToHeaderMap(String header) {
        Map<String, String> headers = new HashMap<>();
        if (header == null) {
            return headers;
        }
        for (String line : header.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon <= 0) {
                continue;
            }
            String name = line.substring(0, colon).trim().toLowerCase();
            if (!name.isEmpty()) {
                headers.put(name, line.substring(colon + 1).trim());
            }
        }
        return headers;
    }
}
