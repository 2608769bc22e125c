package app.collections;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charsets the app encodes and decodes text with; everything is UTF-8.
 */
public final class CharsetHolder {

    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    public static final Charset DEFAULT_CHARSET = UTF_8;

    public static final Charset CHARSET = UTF_8;

    private CharsetHolder() {
    }
}
