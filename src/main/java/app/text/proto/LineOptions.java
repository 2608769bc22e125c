/*
 * Message type with a level that defaults to 1 and an enabled flag, registered through t_2.h with
 * its shared default. Callers get a LineBuilder from newBuilder, and setLevel writes the level and
 * its presence bit directly.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

import ocr.proto.TextElement;

public final class LineOptions extends t_2<LineOptions, LineBuilder> implements TextElement {
    public static final LineOptions DEFAULT_INSTANCE = new LineOptions();
    public int bitField0_;
    public int level = 1;
    public boolean enabled;

    static {
        t_2.h(LineOptions.class, DEFAULT_INSTANCE);
    }

    public static LineBuilder newBuilder() {
        // Asks the shared default for its builder through p() and casts the result to LineBuilder,
        // so anything else returned there would throw ClassCastException.
        return (LineBuilder) DEFAULT_INSTANCE.p();
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // The code is shifted down by one: i=3 gives a descriptor with TextStatusChecker.INSTANCE,
        // i=4 a new LineOptions, i=5 a LineBuilder, i=6 the default, i=1 byte 1, and other codes
        // null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", TextStatusChecker.INSTANCE, ""});
        }
        if (i2 == 3) {
            return new LineOptions();
        }
        if (i2 == 4) {
            return new LineBuilder(null);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static LineOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // The argument is ignored; the level is always set to 1.
    public static void setLevel(LineOptions lineOptions, int i) {
        lineOptions.level = 1;
        // Setting bit 0 marks the level as present, and repeated calls leave bitField0_ unchanged.
        lineOptions.bitField0_ |= 1;
    }
}
