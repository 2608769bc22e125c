/*
 * Collects string fields in a HashMap and serializes them as a URL-encoded key=value string joined
 * by ampersands.
 */
package http;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

public final class FormBody2 {
    public HashMap<String, String> fields;

    public final String encode() {
        // Pairs come out in HashMap iteration order, which need not match insertion order.
        Set<String> keys = this.fields.keySet();
        StringBuilder stringBuilder = new StringBuilder();
        // isNext suppresses the separator before the first key only.
        boolean isNext = true;

        for (String key : keys) {
            if (isNext) {
                isNext = false;
            } else {
                stringBuilder.append("&");
            }

            String value = fields.get(key);
            // A null or empty value adds no key=value text for that key.
            if (!TextUtils.isEmpty(value)) {
                try {
                    // Both sides are UTF-8 URL-encoded: key "a b" with value "x&y" gives
                    // a+b=x%26y.
                    stringBuilder.append(URLEncoder.encode(key, "UTF-8"));
                    stringBuilder.append("=");
                    stringBuilder.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        return stringBuilder.toString();
    }

    public final void put(String key, String value) {
        // Putting a key again overwrites its earlier value.
        this.fields.put(key, value);
    }

    public FormBody2() {
        this.fields = new HashMap();
    }
}
