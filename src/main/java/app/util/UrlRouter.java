/*
 * Routes a URL string. Both entry points stop with a warning when TextUtils.k(url) is true, then
 * try to open the url from the current activity through SchemeIntentHelper.openScheme. Only when
 * that returns false is the url handed to a service fetched from ServiceRegistry: openUrl passes
 * it to a NotificationPlugin's notifyUpdate, and openDeepLink passes it to an AppEventListener's
 * notifyEvent.
 */
package app.util;

import com.kwai.robust.PatchProxy;
import com.velbeno.utility.TextUtils;

import app.account.AppEventListener;
import app.account.NotificationPlugin;
import app.activity.ActivityProvider;
import app.log3.ShopCodebaseLog;
import app.registry.ProviderRegistry;
import app.service2.ServiceRegistry;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;

public class UrlRouter {

    public static final String TAG = "RouterHelper";
    public static final String JUMP_URL_KEY = "jumpUrl";
    public static final String TITLE_KEY = "title";
    
    public static void openUrl(String url) {
        if (PatchProxy.applyVoidOneRefs(url, null, UrlRouter.class, "1")) {
            return;
        }

        if (TextUtils.k(url)) {
            ShopCodebaseLog.warn(TAG, "url can not be empty");
            return;
        }
        // The current activity comes from the ActivityProvider registered under a numeric key; a
        // true result means the scheme was handled and the fallback is skipped.
        if (SchemeIntentHelper.openScheme(((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getCurrentActivity(), url)) {
            return;
        }

        ((NotificationPlugin) ServiceRegistry.getService(1595568168))
                .notifyUpdate(url);

    }


    public static void openDeepLink(String url) {
        if (PatchProxy.applyVoidOneRefs(url, null, UrlRouter.class, "2")) {
            return;
        }

        if (TextUtils.k(url)) {
            ShopCodebaseLog.warn(TAG, "url can not be empty");
            return;
        }
        // Same scheme attempt as openUrl; only the fallback service below differs.
        if (SchemeIntentHelper.openScheme(((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getCurrentActivity(), url)) {
            return;
        }

        ((AppEventListener) ServiceRegistry.getService(-1887959548))
                .notifyEvent(url);
    }
}
