// Stand-in for the shared byte helpers: joins byte arrays.
package printutil;

public final class ByteUtils {

    private ByteUtils() {
    }

    /** The arrays one after another; null arrays count as empty. */
    public static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part == null ? 0 : part.length;
        }
        byte[] joined = new byte[length];
        int offset = 0;
        for (byte[] part : parts) {
            if (part != null) {
                System.arraycopy(part, 0, joined, offset, part.length);
                offset += part.length;
            }
        }
        return joined;
    }
}
