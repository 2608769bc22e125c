// Stand-in for the pay gateway's request signer: the signing key lives with the gateway SDK, which is not in this build, so no signature is made.
package pay.sign;

import androidx.annotation.Nullable;

import java.util.Map;

import okhttp3.Request;

public final class RequestSigner {
    private RequestSigner() {
    }

    /** The client signature of the request, or "" when none can be made (always, here). */
    public static String sign(@Nullable Request request, @Nullable Map queryParams, @Nullable Map bodyParams) {
        return "";
    }
}
