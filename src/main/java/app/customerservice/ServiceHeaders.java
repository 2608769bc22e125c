/*
 * Supplies the headers for customer-service evaluation requests; EvaluationApi creates one per
 * request with its biz. getHeaders starts from the base HeaderExtractor headers and adds the login
 * cookies, the sub-biz and the product name.
 */
package app.customerservice;

import androidx.annotation.NonNull;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.util.AuthUtils;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import java.util.Map;

import request.HeaderExtractor;

/**
 * HTTP request headers for the customer-service evaluation APIs.
 */
public class ServiceHeaders extends HeaderExtractor {
    public static final String COOKIE_KEY = "Cookie";
    public static final String SUB_BIZ_KEY = "subBiz";
    public static final String PRODUCT_KEY = "kpn";

    public final String bizId;

    public ServiceHeaders(String bizId) {
        this.bizId = BizDispatcher.getStringOrMain(bizId);
    }

    @NonNull
    @Override
    public Map<String, String> getHeaders() {
        Object patchResult = PatchProxy.apply(null, this, ServiceHeaders.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Map<String, String>) patchResult;
        }
        Map<String, String> headers = super.getHeaders();
        // The AuthUtils cookies are appended straight after any Cookie value already present, with
        // no separator, so "a=1;" plus "b=2" gives "a=1;b=2". A missing existing value counts as
        // an empty string.
        headers.put(COOKIE_KEY, TextUtils.emptyIfNull(headers.get(COOKIE_KEY)) + AuthUtils.getCookies());
        headers.put(SUB_BIZ_KEY, TextUtils.emptyIfNull(bizId));
        headers.put(PRODUCT_KEY, TextUtils.emptyIfNull(Azeroth.get().getCommonParams().getProductName()));
        return headers;
    }
}
