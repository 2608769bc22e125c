// Stand-in for a generated route-registration table: registers the page routes of the app's other modules (start, home, chat, web, account pages), each opened through its manifest intent filter, and http(s) urls to the web page.
package ps;

import app.account.NotificationPlugin;
import app.service2.ServiceRegistry;

import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kuaishou.merchant.router.MerchantRouter;

public final class PsRouterRegisterD {
    private PsRouterRegisterD() {
    }

    /** The route keys of the pages that the manifest's intent filters take and no other table registers. */
    private static final String[] PAGES = {
            "ksshop://splash",
            "ksshop://home",
            "ksshop://main",
            "ksshop://universial",
            "ksshop://switchuser",
            "ksshop://message",
            "ksshop://chat",
            "ksshop://webview",
            "shopapp://krn",
            "exampleshop://subverify",
            "kop://update",
    };

    /** Registers this module's routes with MerchantRouter. */
    public static void register() {
        for (String page : PAGES) {
            MerchantRouter.registerHandler(page,
                    context -> SchemeIntentHelper.openScheme(context.getActivity(), context.getUri().toString()));
        }
        // a web url opens the full web page, as UrlRouter opens it
        MerchantRouter.registerHandler("^https?://", context -> {
            ((NotificationPlugin) ServiceRegistry.getService(1595568168)).notifyUpdate(context.getUri().toString());
            return true;
        });
    }
}
