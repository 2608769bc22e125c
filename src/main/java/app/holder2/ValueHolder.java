/*
 * Defines a closed family of immutable wrappers, one per primitive kind, each holding a single
 * public final value set once in its constructor. All nine subclasses follow the same pattern:
 * equals short-circuits on identity, then requires the exact same subclass and an equal value;
 * hashCode comes from the matching boxed-type helper; toString prints "Name(value=…)". Because
 * equality checks the subclass, holders of different kinds never compare equal even when their
 * numbers match. Only ReferenceHolder, BooleanHolder and IntHolder add getters; the others are
 * read through the field.
 */
package app.holder2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ValueHolder {
    /**
     * Equals the value that ReferenceHolder.isZero tests against.
     */
    public static final long ZERO = 0L;
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public ValueHolder() {
    }

    /**
     * The marker is ignored and only routes to the no-argument constructor; every subclass calls
     * this with null.
     */
    public ValueHolder(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Wraps a long, but stays distinct from LongHolder: ReferenceHolder(7) and LongHolder(7) are
     * not equal because equals checks the subclass.
     */
    public static final class ReferenceHolder extends ValueHolder {
        public final long value;

        public ReferenceHolder(long value) {
            super((DefaultConstructorMarker)null);
            this.value = value;
        }

        public final long getValue() {
            return this.value;
        }

        /**
         * True only for exactly 0, so 1 and -1 both give false.
         */
        public final boolean isZero() {
            return this.value == 0L;
        }

        /**
         * A null argument fails the instanceof check and yields false, so equals never throws.
         */
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof ReferenceHolder) {
                    ReferenceHolder that = (ReferenceHolder)other;
                    if (this.value == that.value) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * Long.hashCode folds the high and low 32 bits (value ^ value >>> 32), so 1L << 32 hashes
         * to 1, the same as 1L, while equals still tells them apart.
         */
        public int hashCode() {
            return Long.hashCode(this.value);
        }

        @NotNull
        public String toString() {
            return "ReferenceHolder(value=" + this.value + ")";
        }
    }

    /**
     * Wraps a boolean, so only two distinct values exist.
     */
    public static final class BooleanHolder extends ValueHolder {
        public final boolean value;

        public BooleanHolder(boolean value) {
            super((DefaultConstructorMarker)null);
            this.value = value;
        }

        public final boolean getValue() {
            return this.value;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof BooleanHolder) {
                    BooleanHolder that = (BooleanHolder)other;
                    if (this.value == that.value) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Gives 1 for true and 0 for false rather than Boolean.hashCode's 1231/1237; this
            // still agrees with equals.
            return this.value ? 1 : 0;
        }

        @NotNull
        public String toString() {
            return "BooleanHolder(value=" + this.value + ")";
        }
    }

    /**
     * Has no getter; callers read the public value field directly.
     */
    public static final class CharHolder extends ValueHolder {
        public final char value;

        public CharHolder(char value) {
            super((DefaultConstructorMarker)null);
            this.value = value;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof CharHolder) {
                    CharHolder that = (CharHolder)other;
                    if (this.value == that.value) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Character.hashCode returns the UTF-16 code unit as an int, so 'A' hashes to 65.
            return Character.hashCode(this.value);
        }

        @NotNull
        public String toString() {
            // Concatenation prints the character itself, so 'A' appears as "CharHolder(value=A)"
            // rather than its code.
            return "CharHolder(value=" + this.value + ")";
        }
    }

    /**
     * Wraps a float, with equality based on the bit-level comparison below.
     */
    public static final class FloatHolder extends ValueHolder {
        public final float value;

        public FloatHolder(float value) {
            super((DefaultConstructorMarker)null);
            this.value = value;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof FloatHolder) {
                    FloatHolder that = (FloatHolder)other;
                    // Float.compare replaces == so that NaN equals NaN and 0.0f differs from
                    // -0.0f, which keeps equals in line with the bit-based hashCode.
                    if (Float.compare(this.value, that.value) == 0) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Float.hashCode uses floatToIntBits, so 0.0f and -0.0f hash differently, matching
            // equals.
            return Float.hashCode(this.value);
        }

        @NotNull
        public String toString() {
            return "FloatHolder(value=" + this.value + ")";
        }
    }

    public static final class DoubleHolder extends ValueHolder {
        public final double value;

        public DoubleHolder(double value) {
            super((DefaultConstructorMarker)null);
            this.value = value;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof DoubleHolder) {
                    DoubleHolder that = (DoubleHolder)other;
                    // Double.compare makes NaN equal to itself and separates 0.0 from -0.0, just
                    // as FloatHolder does.
                    if (Double.compare(this.value, that.value) == 0) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Folds the 64 bits from doubleToLongBits into an int, in the same way as
            // Long.hashCode.
            return Double.hashCode(this.value);
        }

        @NotNull
        public String toString() {
            return "DoubleHolder(value=" + this.value + ")";
        }
    }

    public static final class ByteHolder extends ValueHolder {
        public final byte value;

        public ByteHolder(byte value) {
            super((DefaultConstructorMarker)null);
            this.value = value;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof ByteHolder) {
                    ByteHolder that = (ByteHolder)other;
                    if (this.value == that.value) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Byte.hashCode returns the value unchanged, so (byte) -1 hashes to -1.
            return Byte.hashCode(this.value);
        }

        @NotNull
        public String toString() {
            return "ByteHolder(value=" + this.value + ")";
        }
    }

    public static final class ShortHolder extends ValueHolder {
        public final short value;

        public ShortHolder(short value) {
            super((DefaultConstructorMarker)null);
            this.value = value;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof ShortHolder) {
                    ShortHolder that = (ShortHolder)other;
                    if (this.value == that.value) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Short.hashCode returns the value unchanged, as Byte.hashCode does.
            return Short.hashCode(this.value);
        }

        @NotNull
        public String toString() {
            return "ShortHolder(value=" + this.value + ")";
        }
    }

    /**
     * Wraps an int and exposes it through getValue as well as the field.
     */
    public static final class IntHolder extends ValueHolder {
        public final int value;

        public IntHolder(int value) {
            super((DefaultConstructorMarker)null);
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof IntHolder) {
                    IntHolder that = (IntHolder)other;
                    if (this.value == that.value) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Integer.hashCode is the value itself, so IntHolder(42) hashes to 42.
            return Integer.hashCode(this.value);
        }

        @NotNull
        public String toString() {
            return "IntHolder(value=" + this.value + ")";
        }
    }

    /**
     * Holds a long like ReferenceHolder, yet the two never compare equal to each other.
     */
    public static final class LongHolder extends ValueHolder {
        public final long value;

        public LongHolder(long value) {
            super((DefaultConstructorMarker)null);
            this.value = value;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof LongHolder) {
                    LongHolder that = (LongHolder)other;
                    if (this.value == that.value) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return Long.hashCode(this.value);
        }

        @NotNull
        public String toString() {
            return "LongHolder(value=" + this.value + ")";
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker is ignored; this just delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
