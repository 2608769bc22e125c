/*
 * Decodes zigzag-encoded ints and longs back to signed values.
 */
package ocr.proto;

public class ZigZagCodec {
    public static volatile int maxCount = 100;
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public ZigZagCodec(EmptyHolder2 emptyHolder2) {
    }

    public static int decodeZigZag32(int value) {
        // The low bit picks the sign: 3 gives -1 ^ 1 = -2, and 4 gives 0 ^ 2 = 2.
        return -(value & 1) ^ value >>> 1;
    }

    public static long decodeZigZag64(long value) {
        return -(1L & value) ^ value >>> 1;
    }
}
