/*
 * Routes shop links in order: a webview link opens its first url query parameter after rewriting
 * the role, a merchant small-ticket-history link is mapped onto the merchant web address, and any
 * other link goes to SchemeIntentHelper.openWebOrScheme once a customer-service transaction link
 * has been swapped for a bottom sheet URL. The boolean from handle tells UriRouter whether to
 * stop, and false lets the next handler run.
 */
package app.uri2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import app.config9.UrlConfig;

import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config2.SwitchConfigManagerImpl;

import app.util.UrlRouter;

import util.CollectionUtils2;
import util.UriParamUtils;
import util.UriQueryUtils;

import java.util.List;

public final class ShopUriHandler implements UriHandler {

    /**
     * Fallback base when the switch config value read in resolveCustomerServiceUrl is empty; it
     * already carries a query, so extra parameters are joined with an ampersand.
     */
    public static final String bottomSheetUrl = "ksshop://kds/react/bottom_sheet?bundleId=KwaishopCCsOrderList&componentName=CustomerServiceBOrderList&width=1&height=0.6&cornerRadius=20&bgColor=%23FFFFFF&maskOpacity=0.4&enableLoading=0&themeStyle=1&enableBackBtnHandler=false";

    @Override
    @UiThread
    public boolean handle(@NonNull Context context, @NonNull Uri uri) {
        Object result = PatchProxy.applyTwoRefs(context, uri, this, ShopUriHandler.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (TextUtils.equals(scheme, "kwai") && TextUtils.equals(host, UriConstants.HOST_WEBVIEW)) {
            List<String> urlList = UriQueryUtils.getQueryParameters(uri, UriConstants.PARAM_URL);
            // A webview link without a url parameter is left to later handlers; when several are
            // present only the first is opened.
            if (CollectionUtils2.isEmpty(urlList)) {
                return false;
            }
            UrlRouter.openUrl(rewriteSpDetailRole(urlList.get(0)));
            return true;
        }
        String path = uri.getPath();
        if (TextUtils.equals(scheme, "kwai")
                && TextUtils.equals(host, UriConstants.HOST_MERCHANT)
                && TextUtils.equals(path, UriConstants.PATH_SMALL_TICKET_HISTORY)) {
            // The scheme and one slash are replaced by UrlConfig.merchantWebUrl, so the merchant
            // host becomes the first path segment: a link for /seller/smallticket/history?a=1
            // becomes merchantWebUrl followed by /merchant/seller/smallticket/history?a=1.
            UrlRouter.openUrl(uri.toString().replace("kwai:/", UrlConfig.merchantWebUrl));
            return true;
        }
        // For links neither branch above matched, the result of openWebOrScheme alone decides
        // whether the router stops.
        if (SchemeIntentHelper.openWebOrScheme(context, resolveCustomerServiceUrl(uri.toString()))) {
            return true;
        }
        return false;
    }

    public final String resolveCustomerServiceUrl(String url) {
        Object result = PatchProxy.applyOneRefs(url, this, ShopUriHandler.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        Uri uri = UriQueryUtils.parse(url);
        if (uri == null) {
            return url;
        }
        if (TextUtils.equals(uri.getScheme(), "ksshop")
                && TextUtils.equals(uri.getHost(), UriConstants.HOST_CUSTOMER_SERVICE)
                && TextUtils.equals(uri.getPath(), UriConstants.PATH_TRANSACTION)) {
            // The original encoded query is appended unchanged: a transaction link with query
            // orderId=5 and no config value becomes bottomSheetUrl followed by &orderId=5, and a
            // link without a query yields the base URL alone.
            String ruleData = uri.getEncodedQuery();
            url = com.velbeno.utility.TextUtils.defaultIfEmpty(SwitchConfigManagerImpl.getInstance().getStringValue("ksshopCustomServiceOrderRN", null), bottomSheetUrl) + (TextUtils.isEmpty(ruleData) ? "" : "&" + ruleData);
        }
        return url;
    }

    /**
     * Web 链接指向 spDetail 且 role 不是 1 时，把 role=2 改为 role=1
     */
    public final String rewriteSpDetailRole(String url) {
        Object result = PatchProxy.applyOneRefs(url, this, ShopUriHandler.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        Uri uri = UriQueryUtils.parse(url);
        if (uri == null) {
            return url;
        }
        String scheme = uri.getScheme();
        if (!SchemeIntentHelper.isWebScheme(scheme)) {
            return url;
        }
        String spDetailPath = uri.getPath();
        if (!TextUtils.equals(spDetailPath, UriConstants.PATH_SP_DETAIL)) {
            return url;
        }
        // The swap is plain text over the whole URL, so role=2 becomes role=1 wherever it appears,
        // while a missing role or a value such as 3 passes this check but leaves the URL
        // unchanged.
        String role = UriParamUtils.getParam(uri, UriConstants.PARAM_ROLE);
        if (TextUtils.equals(role, UriConstants.VALUE_ONE)) {
            return url;
        }
        return url.replace("role=2", "role=1");
    }

    @Override
    public boolean handleBytes(Uri uri, byte[] extra) {
        return UriFallbacks.handleBytesDefault(this, uri, extra);
    }
}
