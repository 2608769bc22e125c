/*
 * Decodes percent-encoded text. Each run of consecutive %xy triplets is collected as bytes and
 * turned into characters with the given charset in one step, so a multi-byte character spread over
 * several triplets decodes correctly. A '+' becomes a space only when encodeSpaceAsPlus is set. A
 * malformed triplet throws in strict mode; otherwise it adds the charset's bytes for U+FFFD.
 * hexDigitValue maps a hex character to its value from 0 to 15, or to -1.
 */
package urlcodec;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public abstract class UrlDecoder {

    public static String decode(String str, boolean encodeSpaceAsPlus, Charset charset, boolean strict) {
        // Fast path: with no '%' and no '+' that needs translating, the same string instance is
        // returned unchanged.
        if (str.indexOf('%') == -1 && (!encodeSpaceAsPlus || str.indexOf('+') == -1)) {
            return str;
        }
        final StringBuilder sb = new StringBuilder(str.length());
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        int i = 0;
        while (i < str.length()) {
            char c = str.charAt(i);
            switch (c) {
                case '+':
                    sb.append(encodeSpaceAsPlus ? ' ' : c);
                    i++;
                    break;
                case '%':
                    /*
                     * Starting with this instance of %, process all consecutive substrings of the form %xy. Each
                     * substring %xy will yield a byte. Convert all consecutive bytes obtained this way to whatever
                     * character(s) they represent in the provided encoding.
                     */
                    do {
                        int v1;
                        int v2;
                        // The check i + 2 < length guarantees both digit positions exist, so a
                        // trailing "%4" counts as malformed rather than reading past the end.
                        if (i + 2 < str.length()
                                && (v1 = hexDigitValue(str.charAt(i + 1))) != -1
                                && (v2 = hexDigitValue(str.charAt(i + 2))) != -1) {
                            // For "%C3%A9", 'C' gives 12 and 3, so (12 << 4) + 3 = 195; both bytes
                            // then decode together in UTF-8 as é.
                            bos.write((byte) ((v1 << 4) + v2));
                        } else {
                            // A malformed sequence becomes U+FFFD unless strict decoding is requested
                            if (strict) throw new IllegalArgumentException("Invalid % sequence at " + i + ": " + str);
                            byte[] replacement = "\uFFFD".getBytes(charset);
                            bos.write(replacement, 0, replacement.length);
                        }
                        // The index advances by three even for a malformed triplet, so in "%zz"
                        // both letters are consumed, and in "a%" the index jumps to 4 and ends the
                        // loop.
                        i += 3;
                    } while (i < str.length() && str.charAt(i) == '%');
                    sb.append(new String(bos.toByteArray(), charset));
                    // Clears the buffer so the next run of triplets is not joined to bytes from
                    // this one.
                    bos.reset();
                    break;
                default:
                    sb.append(c);
                    i++;
            }
        }
        return sb.toString();
    }

    /**
     * Letters of either case are accepted; for example 'b' and 'B' both give 11, while 'g' gives
     * -1.
     */
    public static int hexDigitValue(char c) {
        if ('0' <= c && c <= '9') {
            return c - '0';
        }
        if ('a' <= c && c <= 'f') {
            return c - 'a' + 10;
        }
        if ('A' <= c && c <= 'F') {
            return c - 'A' + 10;
        }
        return -1;
    }
}
