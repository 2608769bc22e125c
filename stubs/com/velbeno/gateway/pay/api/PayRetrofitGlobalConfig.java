// Stand-in for the payment SDK's network config that the host app supplies.
package com.velbeno.gateway.pay.api;

import android.content.Context;
import android.net.Uri;

import java.util.List;
import java.util.Map;

public interface PayRetrofitGlobalConfig {
    /** The host's request signer. */
    Object createRetrofitConfigSignature();

    List<String> getExtraCookieList();

    Map getExtraUrlParams();

    String getUserAgent();

    /** The host's network client settings. */
    Object getPayRetrofitConfig();

    String getTraceContext();

    boolean isKwaiUrl(String url);

    void processGatewayPayUri(Context context, Uri uri);

    void showToast(Context context, String msg, int length);
}
