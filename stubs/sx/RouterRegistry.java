// Stand-in for a generated route-registration table: registers the profile module's page routes (settings, about, account info, message settings, feedback, sidebar).
package sx;

import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kuaishou.merchant.router.MerchantRouter;

public final class RouterRegistry {
    private RouterRegistry() {
    }

    /** The route keys of the profile module's pages; each opens its page through the ksshop:// intent filter. */
    private static final String[] PROFILE_PAGES = {
            "ksshop://setting",
            "ksshop://about",
            "ksshop://accountinfo",
            "ksshop://accountInfo",
            "ksshop://sub_account_info",
            "ksshop://message_setting",
            "ksshop://feedbackv2",
            "ksshop://sidebar",
    };

    /** Registers this module's routes with MerchantRouter. */
    public static void register() {
        for (String page : PROFILE_PAGES) {
            MerchantRouter.registerHandler(page,
                    context -> SchemeIntentHelper.openScheme(context.getActivity(), context.getUri().toString()));
        }
    }
}
