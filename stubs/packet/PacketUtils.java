// Outside code (the label-printer SDK's packet helpers): numbers as the byte fields of the printer's binary commands.
package packet;

public final class PacketUtils {

    private PacketUtils() {
    }

    /** The int as 4 bytes, low byte first. */
    public static byte[] intToBytes(int value) {
        return new byte[]{
                (byte) value,
                (byte) (value >>> 8),
                (byte) (value >>> 16),
                (byte) (value >>> 24)
        };
    }

    /** The length field sent before a block of binary data: the length as 4 bytes, low byte first. */
    public static byte[] lengthPrefix(int length) {
        return intToBytes(length);
    }
}
