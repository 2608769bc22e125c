/*
 * Startup task that writes fixed session info and the launcher mipmap, as notice icon, into
 * MerchantAppConfig; it reads no App instance and declares no dependencies.
 */
package app.startup4;

import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

import app.config9.MerchantAppConfig;

public final class ReleaseConfigInitTask extends BaseStartupTask {

  @NotNull
  public static final ReleaseConfigInitTask INSTANCE = new ReleaseConfigInitTask();

  @Override
  public void run() {
    // A true applyVoid result leaves MerchantAppConfig untouched.
    if (PatchProxy.applyVoid((Object[]) null, this,
        ReleaseConfigInitTask.class, "1")) {
      return;
    }
    // The values are fixed literals rather than read from the application, and session info is set
    // before the icon.
    MerchantAppConfig.setSessionInfo("release", "", "com.example.shopapp");
    MerchantAppConfig.setNoticeIconRes(com.kuaishou.merchantshop.R.mipmap.ic_launcher);
  }
}
