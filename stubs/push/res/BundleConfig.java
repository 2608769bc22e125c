// Stand-in for the vendor (HeyTap) push SDK's resource table: the SDK's own resources are not in this build, so its notification channel takes its name from the app's strings.
package push.res;

import com.kuaishou.merchantshop.R;

public final class BundleConfig {

    /** Name shown for the push notification channel. */
    public static final int CHANNEL_NAME_RES = R.string.push_default_channel_name;

    private BundleConfig() {
    }
}
