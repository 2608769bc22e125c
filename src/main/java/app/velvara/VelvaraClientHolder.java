/*
 * On the first getClient() call, builds a b_2 through a builder chain fed with the config's
 * logger, app key, debug flag and host, registering a LoginInfo deserializer keyed by app id;
 * later calls return that cached instance.
 */
package app.velvara;

import com.kwai.middleware.azeroth.a_2;
import com.kwai.middleware.azeroth.network.b_2;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.LoginInfoDeserializer;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class VelvaraClientHolder {
  public b_2 client;
  public VelvaraConfig config;

  public VelvaraClientHolder(VelvaraConfig config) {
    this.config = config;
  }

  public b_2 getClient() {
    Object result = PatchProxy.apply(null, this, VelvaraClientHolder.class, "1");
    if (result != PatchProxyResult.class) {
      return (b_2) result;
    }
    // Config values are read only at this first build; later config changes do not reach the
    // cached client.
    if (this.client == null) {
      b_2.b_3 builder = a_2.d().t("passport-velvara").i(this.config.getLogger()).o(this.config.getAppKey()).n(this.config.isDebug()).d();
      builder.b().h(LoginInfo.class, new LoginInfoDeserializer(this.config.getAppId()));
      this.client = builder.o(this.config.getHost()).a();
    }
    return this.client;
  }

}
