/*
 * Supplies the KRN runtime's common parameters as a CommonParamsBase. Platform, product, app code
 * and test mode are fixed constants. The other values are read live from MerchantAppConfig, the
 * App singleton, preference storage and services in ServiceRegistry. Every non-constant getter
 * first asks PatchProxy, and any answer other than PatchProxyResult.class is returned as is;
 * otherwise the method's own lookup runs. Nothing is cached, so each call reads its source again.
 */
package app.krn2;

import android.app.Application;
import android.content.SharedPreferences;

import app.account.ConfigPlugin;
import app.account.LoginPlugin;
import app.config9.MerchantAppConfig;
import app.gson.GsonProvider;
import app.krn.config.UserAgentProvider;
import app.prefs.PreferenceFactory;
import app.service2.ServiceRegistry;
import app.ixbetra.CommonParamsBase;

import com.google.gson.Gson;
import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import krn.launch.H5ActivityHelper;

public class KrnCommonParams extends CommonParamsBase {

    @Override
    public Gson getGson() {
        return GsonProvider.GSON;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public int getAppCode() {
        return 541;
    }

    @Override
    public boolean isLpflEnabled() {
        // This is the pattern for the getters below: a PatchProxy result that is not
        // PatchProxyResult.class wins and is cast to the return type; otherwise the value comes
        // from H5ActivityHelper.
        Object apply = PatchProxy.apply(null, this, KrnCommonParams.class, "7");
        return apply != PatchProxyResult.class ? (Boolean) apply : H5ActivityHelper.isActivityLpflForH5Enabled();
    }

    @Override
    public String getAppVersion() {
        Object apply = PatchProxy.apply(null, this, KrnCommonParams.class, "3");
        return apply != PatchProxyResult.class ? (String) apply : MerchantAppConfig.getAppVersion();
    }

    @Override
    public String getChannel() {
        Object apply = PatchProxy.apply(null, this, KrnCommonParams.class, "6");
        return apply != PatchProxyResult.class ? (String) apply : MerchantAppConfig.getChannel();
    }

    @Override
    public Application getContext() {
        Object apply = PatchProxy.apply(null, this, KrnCommonParams.class, "1");
        // The Application comes from the App companion singleton, the same source that getDeviceId
        // passes to MerchantAppConfig.
        return apply != PatchProxyResult.class ? (Application) apply : App.Companion.getInstance().getApplication();
    }

    @Override
    public String getDeviceId() {
        Object apply = PatchProxy.apply(null, this, KrnCommonParams.class, "4");
        return apply != PatchProxyResult.class ? (String) apply : MerchantAppConfig.getDeviceIdentifier(App.Companion.getInstance().getApplication());
    }

    @Override
    public String getGlobalId() {
        Object apply = PatchProxy.apply(null, this, KrnCommonParams.class, "5");
        return apply != PatchProxyResult.class ? (String) apply : MerchantAppConfig.getDeviceModel();
    }

    @Override
    public String getLocale() {
        Object apply = PatchProxy.apply(null, this, KrnCommonParams.class, "9");
        return apply != PatchProxyResult.class ? (String) apply : MerchantAppConfig.getLocale();
    }

    @Override
    public String getPlatform() {
        return "ANDROID_PHONE";
    }

    @Override
    public String getProductName() {
        return "KUAISHOU.KWAISHOP.COMMERCIAL";
    }

    @Override
    public String getOaid() {
        Object apply = PatchProxy.apply(null, this, KrnCommonParams.class, "10");
        return apply != PatchProxyResult.class ? (String) apply : MerchantAppConfig.getOaid();
    }

    @Override
    public SharedPreferences getSharedPreferences(String str, int i) {
        Object applyTwoRefs;
        // Unlike the other getters, this one checks PatchProxy.isSupport first, so applyTwoRefs
        // runs only when support is reported for this class.
        if (PatchProxy.isSupport(KrnCommonParams.class) && (applyTwoRefs = PatchProxy.applyTwoRefs(str, i, this, KrnCommonParams.class, "13")) != PatchProxyResult.class) {
            return (SharedPreferences) applyTwoRefs;
        }
        // When TextUtils.k(str) holds, the preferences named DefaultPreferenceHelper are returned
        // and mode i is ignored; otherwise PreferenceFactory.create receives both arguments.
        if (TextUtils.k(str)) {
            return PreferenceFactory.getNamed("DefaultPreferenceHelper");
        }
        return PreferenceFactory.create(str, i);
    }

    @Override
    public String getUserAgent() {
        Object apply = PatchProxy.apply(null, this, KrnCommonParams.class, "2");
        return apply != PatchProxyResult.class ? (String) apply : UserAgentProvider.getUserAgent();
    }

    @Override
    public String getUserId() {
        Object apply = PatchProxy.apply(null, this, KrnCommonParams.class, "8");
        // The login service is fetched from ServiceRegistry by a numeric key and cast to
        // LoginPlugin before the user id is asked for.
        return apply != PatchProxyResult.class ? (String) apply : ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
    }

    @Override
    public boolean isEnabled() {
        Object apply = PatchProxy.apply(null, this, KrnCommonParams.class, "12");
        // The result is negated: KRN counts as enabled only while ConfigPlugin reports that no
        // upgrade is required.
        return apply != PatchProxyResult.class ? (Boolean) apply : !((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired();
    }

    @Override
    public boolean isDebugMode() {
        Object apply = PatchProxy.apply(null, this, KrnCommonParams.class, "11");
        return apply != PatchProxyResult.class ? (Boolean) apply : MerchantAppConfig.isDebugBuild();
    }

}
