/*
 * Turns a byte sequence into printable text in one pass: named escapes for common control bytes,
 * backslash and both quotes, the character itself for printable ASCII, and a backslash with three
 * octal digits for anything else.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc;

/** Escapes bytes the way the text format writes them: C escapes and octal for the rest. */
public final class TextEscaper {
    private TextEscaper() {
    }

    public static String escapeBytes(zbtc input) {
        int size = input.zbd();
        StringBuilder builder = new StringBuilder(size);
        for (int i = 0; i < size; i++) {
            byte b = input.zbb(i);
            switch (b) {
                case 7: builder.append("\\a"); break;
                case 8: builder.append("\\b"); break;
                case 12: builder.append("\\f"); break;
                case 10: builder.append("\\n"); break;
                case 13: builder.append("\\r"); break;
                case 9: builder.append("\\t"); break;
                case 11: builder.append("\\v"); break;
                case 92: builder.append("\\\\"); break;
                case 39: builder.append("\\'"); break;
                case 34: builder.append("\\\""); break;
                default:
                    // Bytes are signed, so values 128 to 255 arrive negative and fall to the octal
                    // branch.
                    if (b >= 32 && b <= 126) {
                        builder.append((char) b);
                    } else {
                        builder.append('\\');
                        // Shifts of 6, 3 and 0 pick three octal digits from the low eight bits:
                        // byte 0 gives \000 and byte -1 (0xFF) gives \377.
                        builder.append((char) (((b >>> 6) & 3) + '0'));
                        builder.append((char) (((b >>> 3) & 7) + '0'));
                        builder.append((char) ((b & 7) + '0'));
                    }
            }
        }
        return builder.toString();
    }
}
