package ui;

/** Conversion between hexadecimal text and bytes. */
public final class HexUtil {

    private HexUtil() {}

    /**
     * The bytes written by the hex text, two digits per byte (e.g. "1F1A" gives 0x1F, 0x1A). Spaces
     * are ignored; an odd digit count or a non-hex character throws IllegalArgumentException.
     */
    public static byte[] hexToBytes(String hex) {
        String clean = hex.replace(" ", "");
        if (clean.length() % 2 != 0) {
            throw new IllegalArgumentException("odd number of hex digits: " + hex);
        }
        byte[] bytes = new byte[clean.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(clean.charAt(2 * i), 16);
            int low = Character.digit(clean.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex string: " + hex);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
