package util;

/** Byte array helpers for building printer command packets. */
public final class MediaSourceManager {
    private MediaSourceManager() {
    }

    /** The arrays joined in order; null arrays count as empty. */
    public static byte[] concat(byte[]... arrays) {
        int length = 0;
        for (byte[] a : arrays) {
            length += a == null ? 0 : a.length;
        }
        byte[] out = new byte[length];
        int offset = 0;
        for (byte[] a : arrays) {
            if (a != null) {
                System.arraycopy(a, 0, out, offset, a.length);
                offset += a.length;
            }
        }
        return out;
    }
}
