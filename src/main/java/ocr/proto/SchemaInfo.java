/*
 * Decodes an int flag word from the leading chars of a String at construction and keeps it beside
 * a v_2 schema object and an Object array. getSize and isValid answer from bits of that word, and
 * the getters return the stored references.
 */
package ocr.proto;

public final class SchemaInfo implements LayoutInfo {
    public final com.google.android.gms.internal.mlkit_vision_text_bundled_common.v_2 schema;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public SchemaInfo(com.google.android.gms.internal.mlkit_vision_text_bundled_common.v_2 schema, String info, Object[] objects) {
        this.schema = schema;
        this.info = info;
        this.objects = objects;
        // The leading chars hold the flags, 13 bits per char while a char is at or above 0xD800.
        char c = info.charAt(0);
        // A first char below 0xD800 is the whole flag word; info must be non-empty or charAt(0)
        // throws.
        if (c < '\ud800') {
            this.flags = c;
        } else {
            int next;
            int value = c & 8191;
            int shift = 13;
            int index = 1;
            while (true) {
                next = index + 1;
                // Each char at or above 0xD800 adds its low 13 bits at the next 13-bit offset, and
                // the first char below 0xD800 is shifted in whole and ends the loop; 0xD801 then
                // 0x41 gives 0x1801 | 0x41 << 13 = 538625.
                if ((c = info.charAt(index)) >= '\ud800') {
                    value |= (c & 8191) << shift;
                    shift += 13;
                    index = next;
                    continue;
                }
                this.flags = value | c << shift;
                break;
            }
        }
    }

    @Override
    public final int getSize() {
        int flags = this.flags;
        // Bit 1 wins over bit 4: flags 5 give 1, flags 4 give 3, and flags 0 give 2.
        if ((flags & 1) != 0) {
            return 1;
        }
        if ((flags & 4) == 4) {
            return 3;
        }
        return 2;
    }

    public final String getInfo() {
        return this.info;
    }

    public final Object[] getObjects() {
        return this.objects;
    }

    @Override
    public final boolean isValid() {
        return (this.flags & 2) == 2;
    }

    @Override
    public final com.google.android.gms.internal.mlkit_vision_text_bundled_common.v_2 getMetadata() {
        return this.schema;
    }
}
