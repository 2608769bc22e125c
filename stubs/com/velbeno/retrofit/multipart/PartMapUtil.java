// Outside code: the network library's multipart helper, which turns plain string params into the parts of a multipart request.
package com.velbeno.retrofit.multipart;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class PartMapUtil {

    private static final MediaType TEXT_PLAIN = MediaType.parse("text/plain; charset=utf-8");

    private PartMapUtil() {
    }

    /**
     * One text/plain part per entry, keyed by the param name; a null value becomes an empty part.
     */
    public static Map<String, Object> toPartMap(@Nullable Map<String, String> params) {
        Map<String, Object> parts = new HashMap<>();
        if (params == null) {
            return parts;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null) {
                String value = entry.getValue() == null ? "" : entry.getValue();
                parts.put(entry.getKey(), RequestBody.create(TEXT_PLAIN, value));
            }
        }
        return parts;
    }
}
