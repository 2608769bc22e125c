/*
 * Builds and starts a MisarenIncubator for the application and wires it to the app's own services.
 * Reports go to the NetworkBridge service and rule weights come from getSwitchWeight. Parameter
 * lookups are answered by SwitchConfigManagerImpl, with the caller's default as the fallback.
 * Debug mode and caching both follow MerchantAppConfig.isDebugBuild(). After start, the library's
 * LogUtil is enabled when the ConfigPlugin service reports isUpgradeRequired().
 */
package app.init;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.ConfigPlugin;
import app.account.NetworkBridge;
import app.config2.SwitchConfigManagerImpl;
import app.config9.MerchantAppConfig;
import app.service2.ServiceRegistry;

import com.google.gson.JsonElement;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.soc.arch.misaren.core.ParameterFetcher;
import com.kwai.soc.arch.misaren.core.MisarenIncubator;

public class MisarenInit {

    public static void initMisaren(Application application) {
        if (PatchProxy.applyVoidOneRefs(application, null, MisarenInit.class, "1")) {
            return;
        }
        // Each setter below is chained on the builder, and build() produces the incubator that
        // start() later runs.
        MisarenIncubator misarenIncubator = new MisarenIncubator.Builder(application, 1L, "ksshop")

        .setLogger(
            new com.kwai.soc.arch.misaren.core.Logger() {
                @Override
                public void report(int n, @NonNull String s, @NonNull String s1) {
                    if (PatchProxy.isSupport(getClass())) {
                        if (PatchProxy.applyVoidThreeRefs(n, s, s1, this, getClass(), "1")) {
                            return;
                        }
                    }
                    ((NetworkBridge) ServiceRegistry.get(502346458)).recordHeader(s, s1, n + "");
                }
            }
        )
        .setRuleStore((s, s1, i) -> getSwitchWeight(s, s1, i))
        .setDebug(MerchantAppConfig.isDebugBuild())
        .setCacheEnabled(MerchantAppConfig.isDebugBuild())
        .setFetcher(new ParameterFetcher() {

            @Override
            public boolean getBoolean(@NonNull String s, boolean b) {
                // isSupport guards the proxy call here, as it does in report and getDouble;
                // getString and getJson call the proxy unconditionally.
                if (PatchProxy.isSupport(getClass())) {
                    Object o = PatchProxy.applyTwoRefs(s, b, this, getClass(), "1");
                    if (o != PatchProxyResult.class) {
                        return (Boolean) o;
                    }
                }
                return SwitchConfigManagerImpl.getInstance().getBooleanValue(s, b);
            }

            @NonNull
            @Override
            public String getString(@NonNull String key, @NonNull String defaultValue) {
                Object o = PatchProxy.applyTwoRefs(key, defaultValue, this, getClass(), "2");
                if (o != PatchProxyResult.class) {
                    return (String) o;
                }
                return SwitchConfigManagerImpl.getInstance().getStringValue(key, defaultValue);
            }

            @Override
            public double getDouble(@NonNull String key, double defaultValue) {
                if (PatchProxy.isSupport(getClass())) {
                    Object o = PatchProxy.applyTwoRefs(key, defaultValue, this, getClass(), "3");
                    if (o != PatchProxyResult.class) {
                        // A patched result may be any Number, so it is widened through
                        // doubleValue() instead of being cast to Double.
                        return ((Number) o).doubleValue();
                    }
                }
                // Starting from the caller's default means an exception from getValue, which is
                // printed and swallowed, still yields defaultValue.
                Double value = defaultValue;
                try {
                    value = SwitchConfigManagerImpl.getInstance().getValue(key, double.class, defaultValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return value;
            }

            @Nullable
            @Override
            public JsonElement getJson(@NonNull String key, @Nullable JsonElement defaultValue) {
                Object o = PatchProxy.applyTwoRefs(key, defaultValue, this, getClass(), "4");
                if (o != PatchProxyResult.class) {
                    return (JsonElement) o;
                }
                try {
                    // Any exception from the lookup or from reading the config's value is printed,
                    // and the caller's default is returned instead.
                    return SwitchConfigManagerImpl.getInstance().getSwitchConfig(key).getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return defaultValue;
            }

        })
        .build();

        misarenIncubator.start();

        // This branch only enables LogUtil; when no upgrade is required, the logging state is left
        // as it is.
        if (((ConfigPlugin) ServiceRegistry.get(1656278170)).isUpgradeRequired()) {
            com.kwai.soc.arch.misaren.base.util.LogUtil.INSTANCE.setEnabled(true);
        }
    }

    /**
     * All three arguments are ignored: every rule weighs 1.0 in debug builds and 0.0 otherwise.
     */
    public static double getSwitchWeight(String key, String value, int i) {
        return MerchantAppConfig.isDebugBuild() ? 1d : 0d;
    }

}
