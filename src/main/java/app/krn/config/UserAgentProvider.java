/*
 * Builds the user-agent string for the Krn layer from the Android release, device model, build id,
 * app version and an ISLP flag tag. getUserAgent appends getIslpTag last, so the tag always ends
 * the string.
 */
package app.krn.config;

import android.os.Build;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

import app.config9.MerchantAppConfig;
import krn.launch.H5ActivityHelper;

public final class UserAgentProvider {

    /**
     * Gives ISLP/1 when H5ActivityHelper reports the flag on, and ISLP/0 otherwise.
     */
    public static final String getIslpTag() {
        Object apply = PatchProxy.apply((Object[]) null, (Object) null, UserAgentProvider.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return "ISLP/" + (H5ActivityHelper.isActivityLpflForH5Enabled() ? "1" : "0");
    }

    @NotNull
    public static final String getUserAgent() {
        Object apply = PatchProxy.apply((Object[]) null, (Object) null, UserAgentProvider.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // The parenthesis opened here is closed only after the optional model and build id have
        // been appended.
        String userAgent = "Krn/0.157.1.0-20241105-214238-jcw-shop-route-e33c9824-RC (Linux; Android " + Build.VERSION.RELEASE;
        String model = Build.MODEL;
        // A null or empty model or build id is left out together with its separator. For example,
        // release R, model M, id B and app version V give "...(Linux; Android R; M Build/B) V
        // ISLP/0".
        boolean isModelEmpty = model == null || model.length() == 0;
        if (!isModelEmpty) {
            userAgent = userAgent + "; " + model;
        }
        String buildId = Build.ID;
        boolean isBuildIdEmpty = buildId == null || buildId.length() == 0;
        if (!isBuildIdEmpty) {
            userAgent = userAgent + " Build/" + buildId;
        }
        String fullUserAgent = userAgent + ") " + MerchantAppConfig.getAppVersion();
        return fullUserAgent + " " + getIslpTag();
    }
}
