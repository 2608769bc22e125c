/*
 * Computes MD5 digests and renders them as 32-character lowercase hex strings; md5 encodes the
 * string with the platform default charset and delegates to md5Hex. Both methods return null when
 * an exception is thrown, and a PatchProxy result other than the PatchProxyResult class replaces
 * their own.
 */
package md5;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.security.MessageDigest;

public class Md5Util {
    public static final String TAG = "Md5Util";
    public static final char[] HIGH_NIBBLE_CHARS = new char[256];
    public static final char[] HEX_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public static final char[] HEX_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static final char[] LOW_NIBBLE_CHARS = new char[256];

    static {
        // Fills the uppercase lookup tables, so index 0x3C maps to '3' in the high table and 'C'
        // in the low one.
        for (int i = 0; i < 256; i++) {
            char[] cArr = HEX_UPPER;
            HIGH_NIBBLE_CHARS[i] = cArr[(i >> 4) & 15];
            LOW_NIBBLE_CHARS[i] = cArr[i & 15];
        }
    }

    public static String md5(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, null, Md5Util.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        try {
            return md5Hex(str.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String md5Hex(byte[] bArr) {
        Object applyOneRefs = PatchProxy.applyOneRefs(bArr, null, Md5Util.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(bArr);
            byte[] digest = instance.digest();
            // Each of the 16 digest bytes yields two chars, high nibble first.
            char[] cArr = new char[32];
            int i = 0;
            for (int i2 = 0; i2 < 16; i2++) {
                byte b = digest[i2];
                int i3 = i + 1;
                char[] cArr2 = HEX_LOWER;
                // The mask is needed because b is sign-extended: byte 0xAB becomes 0xFFFFFFAB,
                // shifts to 0x0FFFFFFA, and & 15 leaves 0xA, giving 'a', while the next line gives
                // 'b'.
                cArr[i] = cArr2[(b >>> 4) & 15];
                i = i3 + 1;
                cArr[i3] = cArr2[b & 15];
            }
            return new String(cArr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
