/*
 * Starts the DFP SDK: logging follows MerchantAppConfig.isDebugBuild(), then KDfp.init gets the
 * application, an app id string and the device identifier from MerchantAppConfig; SecurityInit
 * calls this after KSecurity reports success.
 */
package app.init;

import android.app.Application;

import com.kuaishou.dfp.KDfp;
import com.kwai.robust.PatchProxy;

import app.config9.MerchantAppConfig;

public class DfpInit {
  public static void initDfp(Application application) {
    if (PatchProxy.applyVoidOneRefs(application,(Object)null,DfpInit.class,"1")) {
      return;
    }
    KDfp.setLog(MerchantAppConfig.isDebugBuild());
    // 初始化 DFP sdk
    KDfp.init(
        application,
        "YOUR_APP_ID",
        MerchantAppConfig.getDeviceIdentifier(application),
        true
    );
  }
}
