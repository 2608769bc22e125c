/*
 * Supplies the bridge center's global context: the application Context, the business id "Kwai" and
 * a permission resolver. The resolver exists only in debug builds or test environments, so in any
 * other environment getBridgeResolver returns null.
 */
package bridge4;

import android.content.Context;

import app.bridge.BridgeResolver;
import app.config9.MerchantAppConfig;
import com.kuaishou.merchant.core.App;
import com.kwai.bridge.context.AbsBridgeContext;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.SystemUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KwaiBridgeContext extends AbsBridgeContext {
  public BridgeResolver permissionChecker;

  public KwaiBridgeContext() {
    // Evaluated once at construction, so later changes to the environment do not change the
    // resolver.
    if (SystemUtil.isDebug() || MerchantAppConfig.isTestEnvironment()) {
      this.permissionChecker = new PermissionChecker2();
    }
  }

  @Override
  public Context getContext() {
    Object proxyResult = PatchProxy.apply(null, this, KwaiBridgeContext.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (Context) proxyResult;
    }
    // Returns the application context rather than an Activity, so it is not tied to any screen.
    return App.Companion.getInstance().getApplication().getApplicationContext();
  }

  @NotNull
  @Override
  public String getBizId() {
    return "Kwai";
  }

  @Nullable
  @Override
  public BridgeResolver getBridgeResolver() {
    return permissionChecker;
  }
}
