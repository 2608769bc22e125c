/*
 * Extends a Yoda web view client in three ways. It announces the first finished page to a static
 * listener list that every instance shares, which starts with a DefaultLifeCycleListener added at
 * class load. It reports page URLs and the user agent through e_2.O when a page starts. It offers
 * each URL to SchemeIntentHelper before normal loading.
 */
package app.webview5;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.linkdialog.listener.YodaLifeCycleListener;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kuaishou.webkit.WebView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.bridge.j;
import com.kwai.performance.stability.crash.monitor.util.e_2;
import com.velbeno.utility.TextUtils;

import app.account.NetworkBridge;

import merchant.agreement.DefaultLifeCycleListener;

import app.service2.ServiceRegistry;

import java.util.ArrayList;
import java.util.List;

import util.Logger2;

public class MerchantYodaWebViewClient extends j {
    public static final List<YodaLifeCycleListener> listeners = new ArrayList<>();
    static {
        addListener(new DefaultLifeCycleListener());
    }
    public String currentUrl;
    public boolean entryNotified = false;

    public MerchantYodaWebViewClient(@NonNull YodaBaseWebView webView) {
        super(webView);
    }

    public static void addListener(YodaLifeCycleListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, null, MerchantYodaWebViewClient.class, "1")) {
            return;
        }
        // A listener already present by equals is not added again, so each listener appears in the
        // list once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void reportWebInfo(WebView webView) {
        if (PatchProxy.applyVoidOneRefs(webView, this, MerchantYodaWebViewClient.class, "5")) {
            return;
        }
        // The launch model's URL is reported only when the resolved Yoda web view and its launch
        // model both exist; the current URL is always reported after passing through TextUtils.e.
        YodaBaseWebView yodaBaseWebView = getWebView(webView);
        if (yodaBaseWebView != null && yodaBaseWebView.getLaunchModel() != null) {
            e_2.O("web_url", TextUtils.e(yodaBaseWebView.getLaunchModel().getUrl()));
        }
        e_2.O("current_web_url", TextUtils.e(this.currentUrl));
        if (webView != null) {
            // Reading the user agent is wrapped so that a failure only logs its message and does
            // not break page start.
            try {
                e_2.O("web_user_agent", TextUtils.e(webView.getSettings().getUserAgentString()));
            } catch (Throwable th) {
                Logger2.logMessage(MerchantYodaWebViewClient.class.getSimpleName(), th.getMessage());
            }
        }
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        if (PatchProxy.applyVoidTwoRefs(webView, str, this, MerchantYodaWebViewClient.class, "4")) {
            return;
        }
        super.onPageFinished(webView, str);
        // The flag is read once before the loop, so every listener gets onEntry on this client's
        // first finished page even though the flag flips during the first iteration; onEntry
        // receives str when TextUtils.k holds for the original URL.
        boolean notifyEntry = !this.entryNotified;
        for (YodaLifeCycleListener yodaLifeCycleListener : listeners) {
            if (notifyEntry) {
                yodaLifeCycleListener.onEntry(TextUtils.k(webView.getOriginalUrl()) ? str : webView.getOriginalUrl());
                this.entryNotified = true;
            }
            if (!TextUtils.k(str)) {
                ((NetworkBridge) ServiceRegistry.getService(502346458)).setTag("MerchantYodaWebViewClient_destroy", str);
            }
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        if (PatchProxy.applyVoidThreeRefs(webView, str, bitmap, this, MerchantYodaWebViewClient.class, "3")) {
            return;
        }
        super.onPageStarted(webView, str, bitmap);
        // currentUrl is stored before reportWebInfo so that the report carries the page that just
        // started.
        this.currentUrl = str;
        reportWebInfo(webView);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        Object result = PatchProxy.applyTwoRefs(webView, str, this, MerchantYodaWebViewClient.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // If opening the URL as a scheme succeeds, the load is consumed; an exception is swallowed
        // and the default handling decides instead.
        try {
            if (SchemeIntentHelper.openSchemeAndResetIntent(webView.getContext(), str)) {
                return true;
            }
        } catch (Exception unused) {
        }
        return super.shouldOverrideUrlLoading(webView, str);
    }
}
