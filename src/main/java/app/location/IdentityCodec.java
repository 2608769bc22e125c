/*
 * A pass-through codec: a returns the same array it was given, without copying it.
 */
package app.location;

import com.welbelio.g_2;

public final class IdentityCodec extends g_2 {
    @Override
    public final byte[] a(byte[] data) {
        return data;
    }
}
