/*
 * An eagerly created singleton that sets up PagedyManager once start is called. It builds a
 * Retrofit config on the default scheduler and a PageDyConfig with common params, a FormBFragment
 * and an EvroZaDefaultListener, then initialises the manager with the application.
 */
package app.evroza;

import com.kuaishou.merchant.core.App;
import com.kuaishou.pagedy.PageDyConfig;
import com.kuaishou.pagedy.PagedyManager;
import com.kwai.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import api.config.RetrofitConfig;
import app.config9.MerchantAppConfig;
import merchant.home.FormBFragment;
import app.scheduler.SchedulerHolder;

public class EvroZaManager {
  public static final EvroZaManager instance = new EvroZaManager();

  public static EvroZaManager getInstance() {
    return instance;
  }

  public void start() {
    if (PatchProxy.applyVoid(null, this, EvroZaManager.class, "1")) {
      return;
    }
    loadEvroZa();
  }

  public void loadEvroZa() {
    if (PatchProxy.applyVoid(null, this, EvroZaManager.class, "2")) {
      return;
    }
    RetrofitConfig retrofitConfig = new RetrofitConfig(SchedulerHolder.defaultScheduler);
    Map<String, Object> commonParams = new HashMap<>();
    // Common params carry product id and app version, tagged with dynamicType "EvroZa".
    commonParams.put("appKpn", MerchantAppConfig.getProductId());
    commonParams.put("appVersion", MerchantAppConfig.getAppVersion());
    commonParams.put("dynamicType", "EvroZa");
    PageDyConfig pageConfig = new PageDyConfig.Builder()
            .commonParams(commonParams)
            .formFragment(new FormBFragment())
            .listener(new EvroZaDefaultListener())
            .build();
    // onPrepare runs after the config is built and just before init; it is empty here, so an
    // override is the place for work that must come before init.
    onPrepare();
    PagedyManager.getInstance().init(App.Companion.getInstance().getApplication(),
            retrofitConfig, pageConfig);
  }

  public void onPrepare() {
  }

}
