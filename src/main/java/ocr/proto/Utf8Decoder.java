/*
 * Decodes one UTF-8 sequence of two, three or four bytes into UTF-16 chars at a given index of a
 * caller's array, throwing zbuq with an invalid-UTF-8 message when a byte breaks the rules. The
 * decode methods do not check the full lead-byte range, so the caller must pick the method from
 * the lead byte.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuq;

public final class Utf8Decoder {
    public static void decodeFourByte(byte first, byte second, byte third, byte fourth, char[] out, int pos) throws zbuq {
        // The shift test rejects overlong forms and code points above U+10FFFF: lead 0xF0 needs a
        // second byte of 0x90 or more, and lead 0xF4 needs 0x8F or less.
        if (isMalformedContinuation(second) || (((second + 112) + (first << 28)) >> 30) != 0 || isMalformedContinuation(third) || isMalformedContinuation(fourth)) {
            throw new zbuq("Protocol message had invalid UTF-8.");
        }
        int codePoint = ((first & 7) << 18) | ((second & 63) << 12) | ((third & 63) << 6) | (fourth & 63);
        // Split the supplementary code point into a surrogate pair.
        out[pos] = (char) ((codePoint >>> 10) + 55232);
        out[pos + 1] = (char) ((codePoint & 1023) + 56320);
    }

    public static void decodeThreeByte(byte first, byte second, byte third, char[] out, int pos) throws zbuq {
        // Lead 0xE0 with second byte below 0xA0 is overlong, and lead 0xED with second byte of
        // 0xA0 or more would encode a surrogate; both are rejected.
        if (isMalformedContinuation(second) || ((first == -32 && second < -96) || ((first == -19 && second >= -96) || isMalformedContinuation(third)))) {
            throw new zbuq("Protocol message had invalid UTF-8.");
        }
        // For example, bytes 0xE2 0x82 0xAC give (2<<12)|(2<<6)|44 = 8364, which is U+20AC.
        out[pos] = (char) (((first & 15) << 12) | ((second & 63) << 6) | (third & 63));
    }

    public static void decodeTwoByte(byte first, byte second, char[] out, int pos) throws zbuq {
        // Rejects lead bytes 0xC0 and 0xC1, whose results would be overlong, and anything below
        // them.
        if (first < -62 || isMalformedContinuation(second)) {
            throw new zbuq("Protocol message had invalid UTF-8.");
        }
        // For example, 0xC3 0xA9 gives (3<<6)|41 = 233, which is U+00E9.
        out[pos] = (char) (((first & 31) << 6) | (second & 63));
    }

    public static boolean isAscii(byte b) {
        return b >= 0;
    }

    /**
     * True for any byte outside 0x80 to 0xBF (signed -128 to -65), that is, one that cannot be a
     * continuation byte.
     */
    public static boolean isMalformedContinuation(byte b) {
        return b > -65;
    }
}
