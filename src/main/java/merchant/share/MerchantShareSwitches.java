/*
 * Sets up the switch configuration manager and feeds it remote switch JSON. init picks debug or
 * test mode by process, then gives the manager an environment. That environment supplies the user
 * id, the context, preferences, a logging storage callback, and a sampling rate derived from the
 * device identifier. In the main process init also listens for the "switches" config, and
 * applySwitches loads that config's "config" object at LOW priority.
 */
package merchant.share;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kuaishou.merchant.core.App;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sdk.switchconfig.ConfigPriority;
import com.velbeno.utility.SystemUtil;

import app.account.LoginPlugin;
import app.config2.PreferencesProvider;
import app.config2.SwitchConfigManagerImpl;
import app.config2.SwitchEnvironment;
import app.config9.MerchantAppConfig;
import app.log3.ShopCodebaseLog;
import app.service2.ServiceRegistry;
import hashing.HashBuckets;
import prefs.PreferenceStore;
import switchconfig.KeyValueCallback;

public class MerchantShareSwitches {
  public static final String SP_NAME = "merchant_share_sp_switch";

  public static final String SWITCHES_KEY = "switches";
  public static final String CONFIG_KEY = "config";


  /**
   * Recomputed on every call; nothing is cached.
   */
  public static Double getShareRatio() {
    return computeShareRatio();
  }

  public static JsonObject parseConfig(String json) {
    Object proxyResult = PatchProxy.applyOneRefs(json, null, MerchantShareSwitches.class, "3");
    if (proxyResult != PatchProxyResult.class) { return (JsonObject) proxyResult;}

    // Null or empty input returns null without parsing.
    if (TextUtils.isEmpty(json)) {
      return null;
    }

    JsonObject jsonObj;
    try {
      // Expects an object holding a "config" object; for example, {"config":{"a":true}} yields
      // {"a":true}. A missing key, a non-object value or malformed text throws here, and the
      // method returns null.
      jsonObj = new JsonParser()
          .parse(json).getAsJsonObject().get(CONFIG_KEY).getAsJsonObject();
    } catch (Exception e) {
      return null;
    }
    return jsonObj;
  }

  public static Double computeShareRatio() {
    Object proxyResult = PatchProxy.apply(null, null, MerchantShareSwitches.class, "2");
    if (proxyResult != PatchProxyResult.class) { return (Double) proxyResult; }
    String uuid = MerchantAppConfig.getDeviceIdentifier(App.Companion.getInstance().getAppContext());

    // Maps the device identifier to a bucket out of 10000 and scales it to a fraction; bucket 2500
    // gives 0.25.
    return HashBuckets.bucketOf(uuid, 10000) / 10000.0;
  }

  public static void init(Application app) {
    if (PatchProxy.applyVoidOneRefs(app, null, MerchantShareSwitches.class, "1")) {
      return;
    }

    // The main process runs in debug mode and every other process in test mode, chosen before the
    // manager is initialized.
    if (SystemUtil.isInMainProcess(App.Companion.getInstance().getAppContext())) {
      SwitchConfigManagerImpl.enableDebugMode();
    } else {
      SwitchConfigManagerImpl.enableTestMode();
    }
    SwitchConfigManagerImpl.getInstance().setDebugEnabled(MerchantAppConfig.isDebugBuild());
    SwitchConfigManagerImpl.getInstance().init(new SwitchEnvironment() {
              @NonNull
              @Override
              public String getUid() {
                Object proxyResult = PatchProxy.apply(null, this, getClass(), "1");
                if (proxyResult != PatchProxyResult.class) { return (String) proxyResult; }
                // Falls back to SP_NAME when the logged-in user id is empty; the service is looked
                // up a second time to read the id.
                return TextUtils.isEmpty(((LoginPlugin)ServiceRegistry.getService(1005742908)).getUserId()) ? SP_NAME
                        : ((LoginPlugin)ServiceRegistry.getService(1005742908)).getUserId();
              }

              @NonNull
              @Override
              public Context getContext() {
                return app;
              }

              @Override
              public boolean isReleaseBuild() {
                // Always reports a non-release build to the manager, whatever MerchantAppConfig
                // says.
                return false;
              }

              @NonNull
              @Override
              public PreferencesProvider getPreferencesProvider() {
                Object proxyResult = PatchProxy.apply(null, this, getClass(), "2");
                if (proxyResult != PatchProxyResult.class) { return (PreferencesProvider) proxyResult; }
                // Preferences are served by PreferenceStore.getPreferences through a method
                // reference.
                return PreferenceStore::getPreferences;
              }

              @NonNull
              @Override
              public KeyValueCallback getStorage() {
                Object proxyResult = PatchProxy.apply(null, this, getClass(), "4");
                if (proxyResult != PatchProxyResult.class) { return (KeyValueCallback) proxyResult; }
                // Each key and value handed to storage is only logged through reportLog; nothing
                // is kept here.
                return (key, value) -> {
                  reportLog(key, value);
                };
              }

              private static void reportLog(String key, String reason) {
                ShopCodebaseLog.info(key, reason);
              }

              @Override
              public double getSamplingRate() {
                Object proxyResult = PatchProxy.apply(null, this, getClass(), "3");
                if (proxyResult != PatchProxyResult.class) { return ((Number) proxyResult).doubleValue();}
                // The same device-derived value that computeShareRatio returns.
                return MerchantShareSwitches.getShareRatio();
              }
    });

    // Only the main process subscribes to remote switch updates, so other processes get no
    // applySwitches calls from this listener.
    if (SystemUtil.isInMainProcess(app)) {
      Azeroth.get().getConfigManager().addConfigListener(SWITCHES_KEY, MerchantShareSwitches::applySwitches);
    }

    // Assigns MIDDLE and LOW priorities to the "SOURCE_DEFAULT" source once the manager is
    // initialized.
    SwitchConfigManagerImpl.getInstance()
        .setPriority("SOURCE_DEFAULT", ConfigPriority.MIDDLE,
            ConfigPriority.LOW);
  }

  public static void applySwitches(String json) {
    JsonObject config = parseConfig(json);
    // An empty or unparseable payload is dropped silently, and no load is made.
    if (config != null) {
      SwitchConfigManagerImpl.getInstance()
          .loadFromJson(config, ConfigPriority.LOW);
    }
  }
}
