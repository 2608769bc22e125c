/*
 * Implements standard Base64 with the '+' and '/' alphabet and '=' padding, using two lookup
 * tables filled once in the static block. encode turns every 3 input bytes into 4 characters and
 * pads a trailing 1 or 2 bytes to a full quartet. decode first compacts whitespace out of a copy
 * of the input, then rebuilds 3 bytes from each quartet. It handles padding only in the final
 * quartet, and it returns null instead of throwing on malformed input.
 */
package base64;

public final class Base642 {
    public static final int ASCII_LIMIT = 128;
    public static final int ALPHABET_SIZE = 64;
    public static final int BITS_PER_GROUP = 24;
    public static final int BITS_PER_BYTE = 8;
    public static final int SIXTEEN_BITS = 16;
    public static final int QUARTET = 4;
    public static final int SIGN_BIT = -128;

    /**
     * Indexed directly by character code, so only characters below ASCII_LIMIT can be looked up;
     * every entry outside the alphabet, including '=', holds -1.
     */
    public static final byte[] DECODE_TABLE = new byte[ASCII_LIMIT];
    public static final char[] ENCODE_TABLE = new char[ALPHABET_SIZE];
    public static final char PAD_CHAR = '=';

    static {
        // Filling with -1 before the alphabet entries is what lets isValidBase64Char reject
        // unlisted characters.
        for (int i = 0; i < ASCII_LIMIT; i++) DECODE_TABLE[i] = -1;

        for (char c = 'A'; c <= 'Z'; c++) DECODE_TABLE[c] = (byte)(c - 'A');
        for (char c = 'a'; c <= 'z'; c++) DECODE_TABLE[c] = (byte)(c - 'a' + 26);
        for (char c = '0'; c <= '9'; c++) DECODE_TABLE[c] = (byte)(c - '0' + 52);
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) ENCODE_TABLE[i] = (char)('A' + i);
        for (int i = 26, j = 0; i <= 51; i++, j++) ENCODE_TABLE[i] = (char)('a' + j);
        for (int i = 52, j = 0; i <= 61; i++, j++) ENCODE_TABLE[i] = (char)('0' + j);
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * Compacts the array in place, moving non-whitespace characters to the front, and returns how
     * many were kept; entries at and after that count are left stale, and null input yields 0.
     */
    public static int stripWhitespace(final char[] data) {
        if (data == null) return 0;
        int i = 0, j = 0;
        final int len = data.length;
        while (i < len) {
            if (!isWhitespace(data[i])) {
                data[j++] = data[i];
            }
            i++;
        }
        return j;
    }

    /**
     * Null input returns null and an empty array returns the empty string.
     */
    public static String encode(final byte[] binaryData) {
        if (binaryData == null) return null;
        int bits = binaryData.length * BITS_PER_BYTE;
        if (bits == 0) return "";

        int leftoverBits = bits % BITS_PER_GROUP;
        int groups = bits / BITS_PER_GROUP;
        // Any partial group still takes a full quartet; for 5 bytes, bits is 40, groups is 1 and
        // leftoverBits is 16, giving 8 characters.
        int totalLength = groups * QUARTET + (leftoverBits != 0 ? QUARTET : 0);
        char[] encodedData = new char[totalLength];

        // byte casts drop the sign-extended high bits of negative inputs
        byte b1, b2, b3, b4, b5, b6, b7;
        int encodedIndex = 0, dataIndex = 0;

        // For "Man" (77, 97, 110): b6 = 19, (1 << 4) | 6 = 22, (1 << 2) | 1 = 5 and 110 & 0x3f =
        // 46 select "TWFu".
        for (int i = 0; i < groups; i++) {
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex++];
            b4 = (byte) (b2 & 0x0f);
            b5 = (byte) (b1 & 0x03);
            // For a negative byte, the sign-extending shift copies ones into bits 6 and 7, and the
            // XOR with 0xc0 clears them, so the value stays in 0..63 as a table index; b7 and b8
            // use 0xf0 and 0xfc the same way.
            b6 = (byte) ((b1 & 0x80) != 0 ? (b1 >> 2) ^ 0xc0 : b1 >> 2);
            b7 = (byte) ((b2 & 0x80) != 0 ? (b2 >> 4) ^ 0xf0 : b2 >> 4);
            byte b8 = (byte) ((b3 & 0x80) != 0 ? (b3 >> 6) ^ 0xfc : b3 >> 6);

            encodedData[encodedIndex++] = ENCODE_TABLE[b6];
            encodedData[encodedIndex++] = ENCODE_TABLE[(b5 << 4) | b7];
            encodedData[encodedIndex++] = ENCODE_TABLE[(b4 << 2) | b8];
            encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 0x3f];
        }

        // One trailing byte gives two characters: its top six bits, then its low two bits moved
        // into the top of a sextet, followed by two pad characters.
        if (leftoverBits == BITS_PER_BYTE) {
            b1 = binaryData[dataIndex];
            b2 = (byte) (b1 & 0x03);
            b3 = (byte) ((b1 & 0x80) != 0 ? (b1 >> 2) ^ 0xc0 : b1 >> 2);
            encodedData[encodedIndex++] = ENCODE_TABLE[b3];
            encodedData[encodedIndex++] = ENCODE_TABLE[b2 << 4];
            encodedData[encodedIndex++] = PAD_CHAR;
            encodedData[encodedIndex] = PAD_CHAR;
        } else if (leftoverBits == SIXTEEN_BITS) {
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex];
            b3 = (byte) (b2 & 0x0f);
            b4 = (byte) (b1 & 0x03);
            b5 = (byte) ((b1 & 0x80) != 0 ? (b1 >> 2) ^ 0xc0 : b1 >> 2);
            b6 = (byte) ((b2 & 0x80) != 0 ? (b2 >> 4) ^ 0xf0 : b2 >> 4);
            b7 = (byte) (b6 | (b4 << 4));
            encodedData[encodedIndex++] = ENCODE_TABLE[b5];
            encodedData[encodedIndex++] = ENCODE_TABLE[b7];
            encodedData[encodedIndex++] = ENCODE_TABLE[b3 << 2];
            encodedData[encodedIndex] = PAD_CHAR;
        }

        return new String(encodedData);
    }

    public static boolean isValidBase64Char(final char ch) {
        // The range test must come first so that a character of 128 or above never indexes
        // DECODE_TABLE.
        return ch < ASCII_LIMIT && DECODE_TABLE[ch] != -1;
    }

    /**
     * Returns null when the input is null, when the non-whitespace length is not a multiple of 4,
     * or when a character falls outside the alphabet; empty or all-whitespace input gives an empty
     * array.
     */
    public static byte[] decode(final String data) {
        if (data == null) return null;
        char[] chars = data.toCharArray();
        final int validChars = stripWhitespace(chars);
        if (validChars % QUARTET != 0) return null;
        final int numberOfQuadruple = validChars / QUARTET;
        if (numberOfQuadruple == 0) return new byte[0];
        // Sized as if no padding were present; the padded paths below copy the data into a shorter
        // array instead.
        final byte[] decodedData = new byte[numberOfQuadruple * 3];
        int idx = 0, dataIdx = 0, i;
        char d1, d2, d3, d4;
        // Every quartet except the last is decoded here, because only the last one may contain
        // padding.
        for (i = 0; i < numberOfQuadruple - 1; i++) {
            d1 = chars[idx++]; if (!isValidBase64Char(d1)) return null;
            d2 = chars[idx++]; if (!isValidBase64Char(d2)) return null;
            d3 = chars[idx++]; if (!isValidBase64Char(d3)) return null;
            d4 = chars[idx++]; if (!isValidBase64Char(d4)) return null;
            final byte b1 = DECODE_TABLE[d1], b2 = DECODE_TABLE[d2], b3 = DECODE_TABLE[d3], b4 = DECODE_TABLE[d4];
            decodedData[dataIdx++] = (byte)((b1 << 2) | (b2 >> 4));
            decodedData[dataIdx++] = (byte)(((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decodedData[dataIdx++] = (byte)((b3 << 6) | b4);
        }
        d1 = chars[idx++]; if (!isValidBase64Char(d1)) return null;
        d2 = chars[idx++]; if (!isValidBase64Char(d2)) return null;
        d3 = chars[idx++]; d4 = chars[idx++];
        if (!isValidBase64Char(d3) || !isValidBase64Char(d4)) {
            // For "TQ==" no loop pass runs, so i is 0; b2 is 16, its low four bits are 0, and (19
            // << 2) | (16 >> 4) gives the single byte 77.
            if (isPad(d3) && isPad(d4)) {
                byte b2 = DECODE_TABLE[d2];
                // Rejects input whose discarded bits are nonzero, so only the canonical encoding
                // of a byte is accepted.
                if ((b2 & 0xf) != 0) return null;
                byte[] tmp = new byte[i * 3 + 1];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                byte b1 = DECODE_TABLE[d1];
                tmp[dataIdx] = (byte)((b1 << 2) | (b2 >> 4));
                return tmp;
            } else if (!isPad(d3) && isPad(d4)) {
                byte b3 = DECODE_TABLE[d3];
                // With one pad, the low two bits of the third sextet are discarded and must be
                // zero.
                if ((b3 & 0x3) != 0) return null;
                byte[] tmp = new byte[i * 3 + 2];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                byte b1 = DECODE_TABLE[d1];
                byte b2 = DECODE_TABLE[d2];
                tmp[dataIdx++] = (byte)((b1 << 2) | (b2 >> 4));
                tmp[dataIdx] = (byte)(((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
                return tmp;
            }
            // Padding in the third position alone, or an invalid character anywhere in the last
            // quartet, makes the input invalid.
            return null;
        } else {
            final byte b1 = DECODE_TABLE[d1];
            final byte b2 = DECODE_TABLE[d2];
            final byte b3 = DECODE_TABLE[d3];
            final byte b4 = DECODE_TABLE[d4];
            decodedData[dataIdx++] = (byte)((b1 << 2) | (b2 >> 4));
            decodedData[dataIdx++] = (byte)(((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decodedData[dataIdx]   = (byte)(b3 << 6 | b4);
        }
        return decodedData;
    }

    public static boolean isPad(final char octect) {
        return octect == PAD_CHAR;
    }

    public static boolean isWhitespace(final char octect) {
        // Only space, carriage return, newline and tab count as whitespace; any other control
        // character makes decode fail.
        return octect == ' ' || octect == '\r' || octect == '\n' || octect == '\t';
    }
}
