/*
 * Signs a token: the pair's value is the lowercase SHA-256 hex of token followed by ct, so "abc"
 * and "123" hash "abc123".
 */
package app.network;

import android.util.Pair;

import com.velbeno.retrofit.CommonParamsProcessor;

import org.apache.internal.commons.codec.digest.DigestUtils;

public final class TokenSigner {

    @Deprecated
    public static Pair buildTokenPair(CommonParamsProcessor.Params params, String token, String ct) {
        String sh = DigestUtils.sha256Hex(token + ct);
        return new Pair("__NStokensig", sh);
    }
}
