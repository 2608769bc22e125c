/*
 * Replaces the payload with w0_2.p applied to w0_2.g(payload) followed by "||1"; the chain
 * constructor just forwards to g_2.
 */
package app.location;

import com.welbelio.g_2;
import com.welbelio.w0_2;

public final class TokenCodec extends g_2 {
    public TokenCodec() {
        super();
    }

    public TokenCodec(g_2 chain) {
        super(chain);
    }

    @Override
    public final byte[] a(byte[] payload) {
        return w0_2.p(w0_2.g(payload) + "||" + "1");
    }
}
