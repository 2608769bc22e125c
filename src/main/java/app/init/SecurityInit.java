/*
 * Starts KSecurity with MerchantAppConfig's service key, sign key and device identifier, and
 * leaves the follow-up work to its callback object, where only onSecuriySuccess acts: it starts
 * DFP and then fills GlobalIdStore if that is empty.
 */
package app.init;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.kuaishou.android.security.KSecurity;
import com.kuaishou.android.security.base.exception.KSException;
import com.kuaishou.android.security.base.log.KSecuritySdkILog;
import com.kuaishou.dfp.KDfp;
import com.kuaishou.dfp.ResponseDfpCallback;
import com.kuaishou.merchant.core.init.MerchantInitState;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.SystemUtil;

import app.config9.MerchantAppConfig;
import device.GlobalIdStore;

/**
 * 初始化 KSecurity，成功后初始化 DFP，并在缺少 egid 时获取
 * */
public class SecurityInit {

  public static final String TAG = "KSecurityModule";

  public static void initSecurity(Application application) {
    if (PatchProxy.applyVoidOneRefs(application,(Object)null,SecurityInit.class,"1")) {
      return;
    }
    // Setup is skipped only when SystemUtil.A(application) is true and MerchantInitState is
    // already ready; if either check fails, it runs.
    if (!SystemUtil.A(application) || !MerchantInitState.getInstance().isReady()) {
      // A KSException from Initialize is logged, so startup continues and DFP is never started.
      try {
        KSecurity.Initialize(
            application,
            MerchantAppConfig.getServiceKey(),
            MerchantAppConfig.getSignKey(),
            "YOUR_APP_ID",
            MerchantAppConfig.getDeviceIdentifier(application),
            new KSecuritySdkILog() {
              @Override
              public void report(String tag, String msg) {

              }

              @Override
              public void onSecuriySuccess() {
                if (PatchProxy.applyVoid((Object)null,this,getClass(),"1") ) {
                  return;
                }
                // Uses the application captured from initSecurity, so DFP starts with the same
                // context KSecurity received.
                DfpInit.initDfp(application);
                // The eGid is requested only when GlobalIdStore has no id (null or empty per
                // TextUtils.isEmpty), so an existing id is not overwritten from this path; the
                // request starts after DfpInit.initDfp.
                if (TextUtils.isEmpty(GlobalIdStore.getGlobalId())) {
                  KDfp.getEGidByCallback(new ResponseDfpCallback() {
                    @Override
                    public void onSuccess(String eGid) {
                      if (PatchProxy.applyVoidOneRefs(eGid,this,getClass(),"1") ) {
                        return;
                      }
                      // Stores the eGid returned by KDfp; onFailed leaves GlobalIdStore untouched.
                      GlobalIdStore.setGlobalId(eGid);
                    }

                    @Override
                    public void onFailed(int code,String msg) {}
                  });
                }
              }

              @Override
              public void onSeucrityError(KSException e) {
              }
            });
      } catch (KSException ec) {
        Log.e(TAG, "KSecurity initialisation failed", ec);
      }
    }
  }
}
