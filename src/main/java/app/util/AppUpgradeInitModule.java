/*
 * Starts and tracks the app's in-app upgrade flow. checkUpgradeOnce and checkUpgradeOnTopActivity
 * take the most recently created activity and, if it is a FragmentActivity, hand it to
 * showUpgradeDialog. showUpgradeDialog passes a fresh UpgradeConfig, a new UpgradeProcessHandler
 * and an UpgradeDialogView to the upgrade service's startUpgrade. The handler then receives the
 * service's callbacks, keeps the result info from onGetUpgradeResult and forwards each later step
 * to UpgradeTracker. checkUpgrade instead asks the service directly and reports to the caller's
 * listener. Each method first offers the call to PatchProxy and returns early if a patch handles
 * it.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;

import app.log3.ShopCodebaseLog;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.UpgradeDialogView;
import com.kwai.library.widget.popup.toast.Toasts;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.upgrade.CheckUpgradeResultListener;
import com.velbeno.upgrade.UpgradeProcessListener;
import com.velbeno.upgrade.model.UpgradeResultInfo;
import com.velbeno.utility.AbiUtil;

import upgrade.UpgradeConfig;
import upgrade.UpgradeManager;

public class AppUpgradeInitModule {
  public static final String TAG = "AppUpgradeInitModule";
  /**
   * Process-wide flag shared by every caller of checkUpgradeOnce; volatile so a write on one
   * thread is seen by the others.
   */
  public static volatile boolean mHasAutoChecked;

  public static void checkUpgradeOnce() {
    if (PatchProxy.applyVoid(null, null, AppUpgradeInitModule.class, "2")) {
      return;
    }
    // Only the first call gets past here. The flag is set before the check starts, so the
    // automatic check counts as done even when no FragmentActivity is on hand and nothing is
    // shown.
    if (mHasAutoChecked) {
      ShopCodebaseLog.warn(TAG, "has mHasAutoChecked!");
      return;
    }

    mHasAutoChecked = true;
    // The false here reaches showUpgradeDialog as its callFromUser argument.
    checkUpgradeOnTopActivity(false);
  }

  public static void checkUpgradeOnTopActivity(boolean showLightningToast) {
    if (PatchProxy.isSupport(AppUpgradeInitModule.class)
            && PatchProxy.applyVoidOneRefs(showLightningToast, null, AppUpgradeInitModule.class, "3")) {
      return;
    }
    // The last created activity may be of any type or null. Only a FragmentActivity is handed on,
    // and in every other case the call does nothing. showLightningToast is passed on as
    // callFromUser.
    Activity lastCreatedActivity = App.Companion.getInstance().getLastCreatedActivity();

    if (lastCreatedActivity instanceof FragmentActivity) {
      showUpgradeDialog((FragmentActivity) lastCreatedActivity, showLightningToast);
    }
  }

  public static void checkUpgrade(CheckUpgradeResultListener checkUpgradeResultListener) {
    if (PatchProxy.applyVoidOneRefs(checkUpgradeResultListener, null, AppUpgradeInitModule.class, "1")) {
      return;
    }
    UpgradeManager.getInstance()
        .getUpgradeService()
        .checkUpgrade(checkUpgradeResultListener, false, true);
  }

  @SuppressLint("CheckResult")
  public static void showUpgradeDialog(
      FragmentActivity fragmentActivity, boolean callFromUser) {
    if (PatchProxy.isSupport(AppUpgradeInitModule.class) && PatchProxy.applyVoidTwoRefs(fragmentActivity, callFromUser, null, AppUpgradeInitModule.class, "4")) {
      return;
    }
    if (fragmentActivity == null) return;
    // A new handler is built for each call, so the result info it caches belongs to this one
    // upgrade run only.
    UpgradeManager.getInstance()
        .getUpgradeService()
        .startUpgrade(
            createUpgradeConfig(),
            new UpgradeProcessHandler(),
            new UpgradeDialogView(),
            fragmentActivity,
            callFromUser);
  }

  public static UpgradeConfig createUpgradeConfig() {
    Object value = PatchProxy.apply(null, null, AppUpgradeInitModule.class, "5");
    // Any value other than the PatchProxyResult.class sentinel is a patch's result and is returned
    // as is.
    if (value != PatchProxyResult.class) return (UpgradeConfig) value;

    // The load URL is a local path, the app-specific external Downloads directory taken from the
    // application context.
    return UpgradeConfig.defaultBuilder()
        .setSilentInstallEnabled(false)
        .setCacheExpireMillis(0L)
        .setStartDelayMillis(0L)
        .setHostName(AbiUtil.c())
        .setLoadUrl(
            App.Companion.getInstance()
                .getApplication()
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath())
        .build();
  }

  public static class UpgradeProcessHandler implements UpgradeProcessListener {
    /**
     * Set by onGetUpgradeResult and read by every later callback. If a callback arrives before the
     * result, this is still null, and null is what UpgradeTracker receives.
     */
    public UpgradeResultInfo upgradeResultInfo;

    @UiThread
    @Override
    public void onUpgradeStart() {}

    @UiThread
    @Override
    public void onGetUpgradeResult(UpgradeResultInfo upgradeResultInfo) {
      if (PatchProxy.applyVoidOneRefs(upgradeResultInfo, this, UpgradeProcessHandler.class, "1")) {
        return;
      }
      this.upgradeResultInfo = upgradeResultInfo;
      UpgradeTracker.reportUpgradeResult(upgradeResultInfo);
    }

    @UiThread
    @Override
    public void onDialogWillShow() {
      if (PatchProxy.applyVoid(null, this, UpgradeProcessHandler.class, "2")) {
        return;
      }
      UpgradeTracker.reportDialogShown(upgradeResultInfo);
    }

    @Override
    public void onDialogDismiss() {
      if (PatchProxy.applyVoid(null, this, UpgradeProcessHandler.class, "3")) {
        return;
      }
      UpgradeTracker.reportDialogClick(upgradeResultInfo, "dismiss");
    }

    @UiThread
    @Override
    public void onApkDownloadStart() {
      if (PatchProxy.applyVoid(null, this, UpgradeProcessHandler.class, "4")) {
        return;
      }
      Toasts.info("APK 开始下载...");
      UpgradeTracker.reportProcessNode(upgradeResultInfo, "ApkDownloadStart");
    }

    @UiThread
    @Override
    public void onApkDownloadProgress(int i) {}

    @UiThread
    @Override
    public void onApkDownloadSucceeded() {
      if (PatchProxy.applyVoid(null, this, UpgradeProcessHandler.class, "5")) {
        return;
      }
      UpgradeTracker.reportProcessNode(upgradeResultInfo, "ApkDownloadSucceeded");
    }

    @UiThread
    @Override
    public void onApkWillInstall() {
      if (PatchProxy.applyVoid(null, this, UpgradeProcessHandler.class, "6")) {
        return;
      }
      UpgradeTracker.reportProcessNode(upgradeResultInfo, "ApkWillInstall");
    }

    @UiThread
    @Override
    public void onUpgradeFinished(int resultCode) {
      if (PatchProxy.isSupport(UpgradeProcessHandler.class) && PatchProxy.applyVoidOneRefs(resultCode, this, UpgradeProcessHandler.class, "7")) {
        return;
      }
      String reason = null;
      // Codes 0 through 14 map to a readable reason for the debug log. Any other code leaves
      // reason null, so nothing is logged, but the code is still reported below.
      switch (resultCode) {
        case 0:
          reason = "正常结束";
          break;
        case 1:
          reason = "网络不是Wifi";
          break;
        case 2:
          reason = "从服务器获取信息失败";
          break;
        case 3:
          reason = "不需要升级";
          break;
        case 4:
          reason = "升级间隔太短";
          break;
        case 5:
          reason = "用户忽略本次升级";
          break;
        case 6:
          reason = "用户取消了下载";
          break;
        case 7:
          reason = "升级包下载失败";
          break;
        case 8:
          reason = "升级包下载暂停";
          break;
        case 9:
          reason = "调用者取消了升级";
          break;
        case 10:
          reason = "已经有一个升级实例在运行";
          break;
        case 11:
          reason = "调用参数不对";
          break;
        case 12:
          reason = "去市场安装";
          break;
        case 13:
          reason = "用户安装时间不满足升级需求";
          break;
        case 14:
          reason = "下发的版本号比本地的更老，不进行更新";
          break;
      }
      if (!TextUtils.isEmpty(reason)) {
        ShopCodebaseLog.debug("AppUpgrade", "finish reason : " + reason);
      }
      // Reported for every code, including ones that have no reason text.
      UpgradeTracker.reportResultCode(upgradeResultInfo, resultCode);
    }
  }
}
