// Charset constants of the cache library (outside code): how cache metadata strings are encoded.
package encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Charsets the cache uses for text. */
public final class CharsetConstants {
    public static final Charset STRING_CHARSET = StandardCharsets.UTF_8;

    private CharsetConstants() {}
}
