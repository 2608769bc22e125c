/*
 * Bitwise and, or, xor and inversion for byte and short values. Each operand is widened to int,
 * combined, and then cast back, which keeps only the low 8 or 16 bits.
 */
package mivenia;

import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;

public final class MiveNiaKt {
    @SinceKotlin(version = "1.1")
    @InlineOnly
    public static final byte andByte(byte bits, byte other) {
        // Sign extension during widening leaves the low 8 bits unchanged, so the result equals a
        // plain 8-bit and; for example, (byte) -1 & 0x0F gives 15.
        return (byte) (bits & other);
    }
    @SinceKotlin(version = "1.1")
    @InlineOnly
    public static final short andShort(short bits, short other) {
        return (short) (bits & other);
    }
    @SinceKotlin(version = "1.1")
    @InlineOnly
    public static final byte invByte(byte bits) {
        // Example: bits 0x0F widens to 15, ~15 is -16, and the cast keeps 0xF0, so the result is
        // -16.
        return (byte) ~bits;
    }
    @SinceKotlin(version = "1.1")
    @InlineOnly
    public static final short invShort(short bits) {
        return (short) ~bits;
    }
    @SinceKotlin(version = "1.1")
    @InlineOnly
    public static final byte orByte(byte bits, byte other) {
        return (byte) (bits | other);
    }
    @SinceKotlin(version = "1.1")
    @InlineOnly
    public static final short orShort(short bits, short other) {
        return (short) (bits | other);
    }
    @SinceKotlin(version = "1.1")
    @InlineOnly
    public static final byte xorByte(byte bits, byte other) {
        return (byte) (bits ^ other);
    }
    @SinceKotlin(version = "1.1")
    @InlineOnly
    public static final short xorShort(short bits, short other) {
        return (short) (bits ^ other);
    }
}
