/*
 * UTF-8 helpers that work directly on strings and byte arrays. encodedLength sizes a string's
 * encoding, encodeUtf8 writes that encoding into a caller-supplied slice, and isValidUtf8 checks a
 * byte range, calling partialCodePoint when a multibyte sequence runs into the range end. The
 * methods share no mutable state. Giving encodeUtf8 a capacity equal to encodedLength's result
 * lets the whole string fit, because both methods count the same bytes per char.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbwu;

public final class Utf8Codec {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
        if (com.google.android.gms.internal.mlkit_vision_text_bundled_common.f0_2.C()
                && com.google.android.gms.internal.mlkit_vision_text_bundled_common.f0_2.D()) {
            // The value is read but not stored; the constant stays 0.
            int arrayOffset = com.google.android.gms.internal.mlkit_vision_text_bundled_common.j.a;
        }
    }

    // Combines the lead byte before index with the remaining bytes up to limit; -1 if they are malformed.
    public static int partialCodePoint(byte[] bytes, int index, int limit) {
        // Counts the bytes after the lead byte, which sits at index - 1. isValidUtf8 passes 0 to
        // 2, and any other count ends in AssertionError.
        int remaining = limit - index;
        byte first = bytes[index - 1];
        if (remaining != 0) {
            if (remaining != 1) {
                if (remaining == 2) {
                    byte second = bytes[index];
                    byte third = bytes[index + 1];
                    // As signed bytes, a lead above -12 is either 0xF5 or higher or ASCII, and a
                    // byte above -65 lies outside the continuation range 0x80 to 0xBF.
                    if (first > -12 || second > -65 || third > -65) {
                        return -1;
                    }
                    // Packs the bytes with the lead in the low byte. That low byte is the nonzero
                    // lead, so neither this value nor any other return here is ever 0.
                    return ((second << 8) ^ first) ^ (third << 16);
                }
                throw new AssertionError();
            } else {
                byte second = bytes[index];
                if (first > -12 || second > -65) {
                    return -1;
                }
                return (second << 8) ^ first;
            }
        } else if (first > -12) {
            return -1;
        } else {
            return first;
        }
    }

    /**
     * Counts the UTF-8 bytes by starting from one byte per char. It then adds one for each char
     * from 128 to 2047, two for each higher char, and two per surrogate pair, for four bytes over
     * two chars. Example: "aé€" starts at 3, 'é' adds 1 and '€' adds 2, giving 6.
     */
    public static int encodedLength(String str) {
        int length = str.length();
        int index = 0;
        while (index < length && str.charAt(index) < 128) {
            index++;
        }
        int utf8Length = length;
        while (true) {
            if (index >= length) {
                break;
            }
            char ch = str.charAt(index);
            if (ch < 2048) {
                // (127 - ch) >>> 31 is 1 exactly when ch exceeds 127, because only then is the
                // difference negative. For 'é' (233) it gives 1.
                utf8Length += (127 - ch) >>> 31;
                index++;
            } else {
                int totalLength = str.length();
                int extra = 0;
                while (index < totalLength) {
                    char ch2 = str.charAt(index);
                    if (ch2 < 2048) {
                        extra += (127 - ch2) >>> 31;
                    } else {
                        extra += 2;
                        if (55296 <= ch2 && ch2 <= 57343) {
                            // codePointAt returns a value below 65536 only when this surrogate is
                            // not the high half of a valid pair, so a lone or reversed surrogate
                            // throws zbwu. For a valid pair, the low half is skipped.
                            if (Character.codePointAt(str, index) < 65536) {
                                throw new zbwu(index, totalLength);
                            }
                            index++;
                        }
                    }
                    index++;
                }
                utf8Length += extra;
            }
        }
        // A total that wrapped to a negative int falls below length. Adding 2^32 turns that
        // wrapped value back into a positive long for the message.
        if (utf8Length < length) {
            StringBuilder sb = new StringBuilder("UTF-8 length does not fit in int: ");
            sb.append(((long) utf8Length) + 4294967296L);
            throw new IllegalArgumentException(sb.toString());
        }
        return utf8Length;
    }

    /**
     * Writes str as UTF-8 into bytes from offset, using at most capacity bytes, and returns the
     * index just past the last byte written. Running out of room throws
     * ArrayIndexOutOfBoundsException and an unpaired surrogate throws zbwu; in both cases, bytes
     * already written stay in the array.
     */
    public static int encodeUtf8(String str, byte[] bytes, int offset, int capacity) {
        int next = 0;
        int length = str.length();
        int limit = capacity + offset;
        int index = 0;
        int position;
        char ch;
        while (index < length && (position = index + offset) < limit && (ch = str.charAt(index)) < 128) {
            bytes[position] = (byte) ch;
            index++;
        }
        if (index == length) {
            return offset + length;
        }
        position = offset + index;
        for (; index < length; index++) {
            ch = str.charAt(index);
            if (ch < 128 && position < limit) {
                bytes[position] = (byte) ch;
                position++;
            } else if (ch < 2048 && position <= limit - 2) {
                int pos1 = position + 1;
                // In the two-byte form, 960 is 0x3C0, whose low byte 0xC0 survives the cast, and
                // '?' is the mask 63. Example: 'é' (233) writes 0xC3 then 0xA9.
                bytes[position] = (byte) ((ch >>> 6) | 960);
                bytes[pos1] = (byte) ((ch & '?') | 128);
                position = pos1 + 1;
            } else if ((ch >= 55296 && 57343 >= ch) || position > limit - 3) {
                if (position <= limit - 4) {
                    next = index + 1;
                    if (next != str.length()) {
                        char low = str.charAt(next);
                        if (Character.isSurrogatePair(ch, low)) {
                            int codePoint = Character.toCodePoint(ch, low);
                            int pos1 = position + 1;
                            // 240 is the 0xF0 lead marker. Example: U+1F600 writes F0 9F 98 80,
                            // and index moves past the low surrogate.
                            bytes[position] = (byte) ((codePoint >>> 18) | 240);
                            int pos2 = pos1 + 1;
                            bytes[pos1] = (byte) (((codePoint >>> 12) & 63) | 128);
                            int pos3 = pos2 + 1;
                            bytes[pos2] = (byte) (((codePoint >>> 6) & 63) | 128);
                            position = pos3 + 1;
                            bytes[pos3] = (byte) ((codePoint & 63) | 128);
                            index = next;
                            continue;
                        } else {
                            index = next;
                        }
                    }
                    throw new zbwu(index - 1, length);
                } else if (55296 <= ch && ch <= 57343 && ((next = index + 1) == str.length() || !Character.isSurrogatePair(ch, str.charAt(next)))) {
                    throw new zbwu(index, length);
                } else {
                    StringBuilder message = new StringBuilder("Failed writing ");
                    message.append(ch);
                    message.append(" at index ");
                    message.append(position);
                    throw new ArrayIndexOutOfBoundsException(message.toString());
                }
            } else {
                int pos1 = position + 1;
                // Reached only for non-surrogate chars from 2048 up, with three bytes free. 480 is
                // 0x1E0, which leaves 0xE0 after the cast. Example: '€' (0x20AC) writes E2 82 AC.
                bytes[position] = (byte) ((ch >>> 12) | 480);
                int pos2 = pos1 + 1;
                bytes[pos1] = (byte) (((ch >>> 6) & 63) | 128);
                int pos3 = pos2 + 1;
                bytes[pos2] = (byte) ((ch & '?') | 128);
                position = pos3;
            }
        }
        return position;
    }

    /**
     * Returns whether bytes from index up to limit form well-formed UTF-8. It rejects overlong
     * forms, surrogate code points, values above U+10FFFF and sequences cut off by limit.
     */
    public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        while (index < limit) {
            int next = index + 1;
            byte lead = bytes[index];
            if (lead < 0) {
                // A lead below -32 is under 0xE0. Leads below -62 (0xC2) are stray continuation
                // bytes or the overlong 0xC0 and 0xC1, so they fail.
                if (lead < -32) {
                    if (next >= limit) {
                        return false;
                    }
                    if (lead >= -62) {
                        index = next + 1;
                        if (bytes[next] > -65) {
                            return false;
                        }
                        continue;
                    } else {
                        return false;
                    }
                } else if (lead < -16) {
                    if (next >= limit - 1) {
                        // partialCodePoint never returns 0, so a sequence that reaches limit
                        // mid-character always yields false.
                        return partialCodePoint(bytes, next, limit) == 0;
                    }
                    int third = next + 1;
                    byte second = bytes[next];
                    // A lead of 0xE0 (-32) needs a second byte of at least 0xA0 to rule out
                    // overlong forms. A lead of 0xED (-19) needs a second byte below 0xA0 to
                    // exclude surrogates.
                    if (second > -65 || ((lead == -32 && second < -96) || (lead == -19 && second >= -96))) {
                        return false;
                    }
                    index = third + 1;
                    if (bytes[third] > -65) {
                        return false;
                    }
                    continue;
                } else if (next >= limit - 2) {
                    return partialCodePoint(bytes, next, limit) == 0;
                } else {
                    int third = next + 1;
                    byte second = bytes[next];
                    // Shifting the lead's low nibble to the top and adding second + 112 leaves
                    // nonzero top bits for overlong F0 sequences, for F4 followed by 0x90 or more,
                    // and for leads from 0xF5. Example: F4 90 gives (0x40000000 + 0) >> 30 = 1,
                    // which is rejected.
                    if (second > -65 || (((lead << 28) + (second + 112)) >> 30) != 0) {
                        return false;
                    }
                    int fourth = third + 1;
                    if (bytes[third] > -65) {
                        return false;
                    }
                    next = fourth + 1;
                    if (bytes[fourth] > -65) {
                        return false;
                    }
                }
            }
            index = next;
        }
        return true;
    }
}
