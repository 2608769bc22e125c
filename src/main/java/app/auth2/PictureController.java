package app.auth2;

/** Byte packing helpers for login tokens. */
public final class PictureController {

    private PictureController() {}

    /** The eight bytes of the value, most significant first. */
    public static byte[] longToBytes(long value) {
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) (value & 0xFF);
            value >>>= 8;
        }
        return bytes;
    }
}
