/*
 * Deprecated helper that takes a NetWorkGlobalConfig receiver and always returns null, so it
 * supplies no params config.
 */
package app.pay;

import com.velbeno.gateway.pay.api.NetWorkGlobalConfig;
import com.velbeno.retrofit.CommonParamsProcessor;

public final class LegacyPayConfigKt {
  @Deprecated
  public static final CommonParamsProcessor.ParamsConfig legacyRetrofitConfig(NetWorkGlobalConfig $this$legacyRetrofitConfig) {
    return null;
  }

}
