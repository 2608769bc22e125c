/*
 * Gathers shared helpers: a UTF-8 charset constant, a shared empty byte array, hash helpers for
 * booleans and byte ranges, and a null check. The static block also builds an l over the empty
 * array and calls c(0), rethrowing a zbuq as IllegalArgumentException, so that failure surfaces
 * when the class loads.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.i_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.l;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.v_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuq;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Objects;

public final class ProtoUtil {
    public static final Charset UTF_8;
    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName("US-ASCII");
        UTF_8 = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        int limit = CodedStreamConfig.defaultLimit;
        l input = new l(EMPTY_BYTES, 0, 0, false, null);
        try {
            input.c(0);
        } catch (zbuq e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static int hashBoolean(boolean value) {
        // These are the same values Boolean.hashCode returns.
        return value ? 1231 : 1237;
    }

    public static int hashBytes(int hash, byte[] bytes, int offset, int length) {
        // Multiplies the hash by 31 and adds each byte; bytes are signed, so from hash 1 the bytes
        // 2 and 3 give 33 and then 1026, and a 0xFF byte adds -1.
        for (int index = 0; index < length; index++) {
            hash = (hash * 31) + bytes[offset + index];
        }
        return hash;
    }

    public static boolean isMessageInitialized(v_2 message) {
        if (!(message instanceof i_2)) {
            return false;
        }
        i_2 messageLite = (i_2) message;
        throw null;
    }

    public static Object checkNotNull(Object reference, String message) {
        // Returns the reference unchanged when it is non-null; a null reference throws
        // NullPointerException.
        Objects.requireNonNull(reference, "messageType");
        return reference;
    }
}
