/*
 * Routes an incoming URI and then closes: onCreate calls handleIntent, which checks the intent
 * data with checkKrnUri and offers it to a route interceptor, then a download interceptor,
 * stopping at the first that reports it handled the URI. The activity finishes right afterwards
 * whether or not any interceptor took it.
 */
package com.kuaishou.base_rn.init.page;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.log3.ShopErrorLog;
import app.router3.KrnDownloadInterceptor;
import app.router3.KrnRouteInterceptor;
import app.router3.UriInterceptor;

public class KrnRouterActivity extends AppCompatActivity {
    public final Uri checkKrnUri(Uri uri) {
        Object applyOneRefs = PatchProxy.applyOneRefs(uri, this, KrnRouterActivity.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Uri) applyOneRefs;
        }
        if (uri == null || !uri.isHierarchical() || TextUtils.isEmpty(uri.getEncodedQuery())) {
            return null;
        }
        return uri;
    }

    /**
     * A fresh list on each call; its order sets which interceptor is tried first.
     */
    public final List<UriInterceptor> getHandlers() {
        Object apply = PatchProxy.apply(null, this, KrnRouterActivity.class, "3");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(new KrnRouteInterceptor());
        arrayList.add(new KrnDownloadInterceptor());
        return arrayList;
    }

    public final void handleIntent() {
        if (PatchProxy.applyVoid(null, this, KrnRouterActivity.class, "2")) {
            return;
        }
        List<UriInterceptor> handlers = getHandlers();
        try {
            // the first handler that accepts the uri ends the chain
            for (UriInterceptor uriInterceptor : handlers) {
                // checkKrnUri is re-run for every interceptor tried.
                if (uriInterceptor != null && uriInterceptor.handle(this, checkKrnUri(getIntent().getData()))) {
                    break;
                }
            }
        } catch (IllegalStateException e) {
            // Only IllegalStateException is caught and logged; finish still runs after it.
            ShopErrorLog.logMessage("KrnROuterActivity", "handle Krn uri case exception: " + e.getMessage());
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.applyVoidOneRefs(bundle, this, KrnRouterActivity.class, "1")) {
            return;
        }
        super.onCreate(bundle);
        handleIntent();
    }
}
