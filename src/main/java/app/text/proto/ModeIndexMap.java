/*
 * Fills a seven-slot int table once at class load, after calling Ranges.defaultValues() and
 * discarding its result. WordResultBuilder takes this type only as an ignored constructor
 * parameter.
 */
package app.text.proto;

import ocr.proto.Ranges;

public final class ModeIndexMap {

    /**
     * Slots 0 to 6 hold 6, 7, 3, 1, 2, 4, 5, so each slot is set and each value from 1 to 7
     * appears once. For example, indices[3] is 1.
     */
    public static final int[] indices;

    static {
        Ranges.defaultValues();
        indices = new int[7];
        try {
            indices[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            indices[4] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            indices[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            indices[5] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            indices[6] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            indices[0] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            indices[1] = 7;
        } catch (NoSuchFieldError unused) {
        }
    }
}
