// Stand-in for the bundled copy of Commons IO's Charsets: the standard charsets and name lookups.
package org.apache.internal.commons.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private Charsets() {
    }

    /** The given charset, or the platform default for null. */
    public static Charset toCharset(Charset charset) {
        return charset == null ? Charset.defaultCharset() : charset;
    }

    /** The charset of this name, or the platform default for null. */
    public static Charset toCharset(String charsetName) {
        return charsetName == null ? Charset.defaultCharset() : Charset.forName(charsetName);
    }
}
