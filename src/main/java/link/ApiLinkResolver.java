package link;

import android.app.Activity;

import com.kuaishou.merchant.core.util.SchemeIntentHelper;

import merchant.link.LinkResolver;

/**
 * Opens a scanned link of another app's scheme (for example alipays:// or weixin://) through the
 * system, the way the platform's view intent does. Web links are left to the web resolvers.
 */
public class ApiLinkResolver implements LinkResolver {

    public Activity activity;

    public ApiLinkResolver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean resolve(boolean isFromScan, String value) {
        String scheme = SchemeIntentHelper.getUrlScheme(value);
        if (activity == null || scheme == null || SchemeIntentHelper.isWebScheme(scheme)) {
            return false;
        }
        return SchemeIntentHelper.openSchemeAsView(activity, value);
    }
}
