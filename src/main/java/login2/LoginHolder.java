/*
 * One shared holder of the login config, the service and the Gson builder. Its fields stay null
 * until setConfig is called.
 */
package login2;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import json.GsonBuilderFactory;

public final class LoginHolder {

  public LoginService loginService;
  public GsonBuilderFactory gsonBuilder;
  public Gson gson;
  public LoginConfig config;

  public static LoginHolder getInstance() {
    Object result = PatchProxy.apply(null, null, LoginHolder.class, "1");
    if (result != PatchProxyResult.class) {
      return (LoginHolder) result;
    }
    // Holder.INSTANCE is created when Holder is first loaded, so each call without a PatchProxy
    // result returns the same object.
    return LoginHolder.Holder.getInstance();
  }

  public LoginConfig getConfig() {
    return this.config;
  }

  public void setConfig(@NonNull LoginConfig config) {
    if (PatchProxy.applyVoidOneRefs(config, this, LoginHolder.class, "2")) {
      return;
    }
    // The service and builder are read from config once, here, so these fields keep whatever
    // config returned at the time of this call.
    this.config = config;
    this.loginService = config.getLoginService();
    this.gsonBuilder = config.getGsonBuilder();
  }

  public static final class Holder {

    public static LoginHolder INSTANCE = new LoginHolder();

    public static LoginHolder getInstance() {
      return INSTANCE;
    }
  }
}
