/*
 * Stores one float per edge slot, with bit flags marking which slots are defined, and resolves an
 * edge by falling back from the edge itself to its vertical or horizontal shorthand, then to ALL.
 * Undefined is the sentinel 1e21. setValue keeps flagBits and hasMultiEdge in step with values, so
 * values should change only through it.
 */
package app.render;

import java.util.Arrays;

public class FlexStyle {

    public static final int EDGE_LEFT = 0;
    public static final int EDGE_TOP = 1;
    public static final int EDGE_RIGHT = 2;
    public static final int EDGE_BOTTOM = 3;
    public static final int EDGE_START = 4;
    public static final int EDGE_END = 5;
    public static final int EDGE_HORIZONTAL = 6;
    public static final int EDGE_VERTICAL = 7;
    public static final int EDGE_ALL = 8;

    /**
     * Bit i marks slot i as defined, so the array indexes line up with the EDGE_ constants.
     */
    public static final int[] EDGE_BITS = new int[]{
            1 << EDGE_LEFT,
            1 << EDGE_TOP,
            1 << EDGE_RIGHT,
            1 << EDGE_BOTTOM,
            1 << EDGE_START,
            1 << EDGE_END,
            1 << EDGE_HORIZONTAL,
            1 << EDGE_VERTICAL,
            1 << EDGE_ALL,
    };

    public static float UNDEFINED = 1e21f;

    public static boolean isUndefined(float value) {
        // Exact comparison, so only the sentinel itself counts as undefined, not values near it.
        return Float.compare(value, UNDEFINED) == 0;
    }

    public static float[] createUndefinedArray() {
        return new float[]{
                UNDEFINED,
                UNDEFINED,
                UNDEFINED,
                UNDEFINED,
                UNDEFINED,
                UNDEFINED,
                UNDEFINED,
                UNDEFINED,
                UNDEFINED,
        };
    }

    public final float[] values;

    public int flagBits = 0;
    public boolean hasMultiEdge;

    public final float defaultValue;

    public FlexStyle() {
        this(0);
    }

    public FlexStyle(float defaultValue) {
        this.defaultValue = defaultValue;
        this.values = createUndefinedArray();
    }

    public FlexStyle(FlexStyle style) {
        this.defaultValue = style.defaultValue;
        // The array is copied, so later changes to either style do not affect the other.
        this.values = Arrays.copyOf(style.values, style.values.length);
        this.flagBits = style.flagBits;
        this.hasMultiEdge = style.hasMultiEdge;
    }

    public float getValue(int edge) {
        // START and END fall back to undefined rather than defaultValue when nothing else applies.
        float value = (edge == EDGE_START || edge == EDGE_END) ? UNDEFINED : defaultValue;
        if (flagBits == 0) {
            return value;
        }

        if ((flagBits & EDGE_BITS[edge]) != 0) {
            return values[edge];
        }

        if (hasMultiEdge) {
            // TOP and BOTTOM check VERTICAL, and every other edge checks HORIZONTAL. Example: with
            // only ALL = 8 and HORIZONTAL = 4 set, getValue(EDGE_LEFT) returns 4 and
            // getValue(EDGE_TOP) returns 8.
            int secondType = (edge == EDGE_TOP || edge == EDGE_BOTTOM) ? EDGE_VERTICAL : EDGE_HORIZONTAL;
            if ((flagBits & EDGE_BITS[secondType]) != 0) {
                return values[secondType];
            }

            if ((flagBits & EDGE_BITS[EDGE_ALL]) != 0) {
                return values[EDGE_ALL];
            }
        }

        return value;
    }

    public float getRawValue(int edge) {
        return values[edge];
    }

    public boolean setValue(int edge, float value) {
        // Returns false when the new value is within 0.00001 of the stored one, leaving the flags
        // as they were. true means something changed.
        if (FloatUtils.floatsEqual(values[edge], value)) {
            return false;
        }
        values[edge] = value;

        // Storing UNDEFINED clears the edge's bit, so getValue falls back again for it.
        if (isUndefined(value)) {
            flagBits &= ~EDGE_BITS[edge];
        } else {
            flagBits |= EDGE_BITS[edge];
        }

        // Recomputed from all three shorthand bits, so clearing one shorthand leaves this true
        // while another is still set.
        hasMultiEdge = (flagBits & EDGE_BITS[EDGE_ALL]) != 0
                || (flagBits & EDGE_BITS[EDGE_VERTICAL]) != 0
                || (flagBits & EDGE_BITS[EDGE_HORIZONTAL]) != 0;
        return true;
    }
}
