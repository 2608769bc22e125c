/*
 * Three buffer-size constants: 512, 4096 and 8192, from smallest to largest.
 */
package util.io;

public final class BufferSizes {
    public static final int TINY_BUFFER_SIZE = 512;
    public static final int SMALL_BUFFER_SIZE = 4 * 1024; //4k
    public static final int DEFAULT_BUFFER_SIZE = 8 * 1024; //8k
}
