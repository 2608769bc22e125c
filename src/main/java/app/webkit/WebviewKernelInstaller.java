/*
 * Fetches a plugin group that carries a WebView kernel and installs the kernel from it as a chain
 * of callbacks. init checks the API level and a one-time flag, then starts a pre-download whose
 * success listener starts the install task. That task's success listener reads the directory
 * reported by the plugin info and, on a background thread, compares the version found there with
 * the installed one. It then either installs or only clears old versions. Failures at each stage
 * are logged and not retried. Many methods begin with a PatchProxy check and return at once when
 * it reports true.
 */
package app.webkit;

import android.os.Build;
import android.text.TextUtils;

import com.kuaishou.webkit.extension.KwSdk;
import com.kwai.plugin.dva.Dva;
import com.kwai.plugin.dva.entity.Plugin;
import com.kwai.plugin.dva.work.Task;
import com.kwai.robust.PatchProxy;

import app.executor.BackgroundExecutor;
import app.kernel.InstallCallbackHelper;
import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;
import app.plugin.TaskListenerHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * WebView 内核安装管理类
 */
public final class WebviewKernelInstaller {

  @NotNull
  public static final String TAG = "KsWebviewInstaller";
  @NotNull
  public static final String SO_GROUP_NAME = "kswebview_so_group";
  /**
   * Set once init passes its checks and never cleared here, so later init calls in the same
   * process do nothing, even after a failed download.
   */
  public static boolean started;
  @NotNull
  public static final WebviewKernelInstaller INSTANCE = new WebviewKernelInstaller();

  public final void init() {
    if (PatchProxy.applyVoid(null, this, WebviewKernelInstaller.class, "1")) {
      return;
    }
    if (!isSdkSupported()) {
      return;
    }
    if (started) {
      return;
    }
    started = true;
    preDownload();
  }

  /**
   * 开始预下载插件
   */
  public final void preDownload() {
    if (PatchProxy.applyVoid(null, this, WebviewKernelInstaller.class, "2")) {
      return;
    }
    // PreDownloadListener's success callback leads on to startInstallTask.
    Dva.instance().getPluginInstallManager()
        .B(SO_GROUP_NAME)
        .d(new PreDownloadListener());
  }

  /**
   * 开始安装任务
   */
  public final void startInstallTask() {
    if (PatchProxy.applyVoid(null, this, WebviewKernelInstaller.class, "3")) {
      return;
    }
    // InstallListener's success callback continues to installKernel.
    Dva.instance()
        .getPluginInstallManager()
        .r(SO_GROUP_NAME)
        .d(new InstallListener());

  }

  /**
   * 安装 WebView 内核
   */
  public final void installKernel() {
    if (PatchProxy.applyVoid(null, this, WebviewKernelInstaller.class, "4")) {
      return;
    }
    Plugin plugin = Dva.instance().getPlugin(SO_GROUP_NAME);
    // A missing plugin or plugin info yields a null directory, which the emptiness check below
    // treats like an empty path.
    String kernelDirPath =
        plugin == null || plugin.getPluginInfo() == null ? null : plugin.getPluginInfo().soDir;
    if (TextUtils.isEmpty(kernelDirPath)) {
      ShopCodebaseLog.errorFormatted(TAG, "install kernel directory is empty");
      return;
    }
    // Version reading and installation run on the background executor, off the calling thread.
    BackgroundExecutor.execute(() -> installFromDir(kernelDirPath));
  }

  /**
   * 安装 WebView 内核
   *
   * @param kernelDirPath WebView 内核目录
   */
  public static final void installFromDir(String kernelDirPath) {
    if (PatchProxy.applyVoidOneRefs(kernelDirPath, null,
        WebviewKernelInstaller.class, "6")) {
      return;
    }
    // A thrown error leaves kernelVersion empty and is kept so that the failure log below can
    // include it.
    String kernelVersion = "";
    Exception exception = null;
    try {
      kernelVersion = KwSdk.getVersionFromDir(kernelDirPath);
    } catch (Exception e) {
      exception = e;
    }
    String localVersion = KwSdk.getInstalledVersion();

    if (kernelVersion == null || kernelVersion.length() == 0) {
      ShopCodebaseLog.error(
          TAG, "Failed to read version from " + kernelDirPath,
          exception
      );
      return;
    }
    // Matching versions mean this kernel is already installed, so only older versions are cleared.
    if (TextUtils.equals(kernelVersion, localVersion)) {
      KwSdk.clearOldVersion();
      ShopCodebaseLog.info(TAG, "remove old version kernel");
      return;
    }
    // For a different version the install starts from the directory, and its outcome arrives in
    // KernelInstallCallback.
    KwSdk.install(kernelDirPath, new KernelInstallCallback());
  }

  /**
   * True from API 21 upward.
   */
  public final boolean isSdkSupported() {
    // 最低支持 Android 5.0
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }

  /**
   * 预下载监听器
   */
  public static final class PreDownloadListener
      implements Task.TaskListener<String> {

    @Override
    public void onSucceed(@Nullable String taskId) {
      if (PatchProxy.applyVoidOneRefs(taskId, this,
          PreDownloadListener.class, "1")) {
        return;
      }
      // Hands off to the install step through the shared instance.
      WebviewKernelInstaller.onPreDownloadSucceed(
          WebviewKernelInstaller.INSTANCE
      );
    }

    @Override
    public void onFailed(@Nullable Exception e) {
      if (PatchProxy.applyVoidOneRefs(e, this,
          PreDownloadListener.class, "2")) {
        return;
      }
      ShopCodebaseLog.error(
          TAG, "kswebview pre download failed", e);
    }

    @Override
    public void onStart() {
      TaskListenerHelper.notifyStart(this);
    }

    @Override
    public void onProgress(float progress) {
    }

  }

  /**
   * 安装监听器
   */
  public static final class InstallListener
      implements Task.TaskListener<String> {

    @Override
    public void onSucceed(@Nullable String taskId) {
      if (PatchProxy.applyVoidOneRefs(taskId, this,
          InstallListener.class, "1")) {
        return;
      }
      WebviewKernelInstaller.onPluginDownloadSucceed(
          WebviewKernelInstaller.INSTANCE
      );
    }

    @Override
    public void onFailed(@Nullable Exception e) {
      if (PatchProxy.applyVoidOneRefs(e, this,
          InstallListener.class, "2")) {
        return;
      }
      ShopCodebaseLog.error(
          TAG, "kswebview install failed", e);
    }

    @Override
    public void onStart() {
      TaskListenerHelper.notifyStart(this);
    }

    @Override
    public void onProgress(float progress) {
    }

  }

  /**
   * kswebview内核安装回调
   */
  public static final class KernelInstallCallback
      implements KwSdk.InstallCallback {

    @Override
    public void onFinish(boolean success, boolean alreadyExists) {
      // Plain finish results are forwarded to the helper; only onFinishWithError logs here.
      InstallCallbackHelper.notifyFinish(this, success, alreadyExists);
    }

    @Override
    public void onFinishWithError(boolean success, boolean alreadyExists,
        @Nullable String error) {
      if (PatchProxy.isSupport(KernelInstallCallback.class)
          && (PatchProxy.applyVoidThreeRefs(success, alreadyExists, error,
          this, KernelInstallCallback.class, "1"))) {
        return;
      }
      // A true success is logged as info even when an error string is supplied.
      if (success) {
        ShopCodebaseLog.info(TAG, "install kernel success without error");
        return;
      }
      ShopErrorLog.logFormatted(
          TAG,
          "install kernel failed with error",
          error
      );
    }

  }

  /**
   * Static bridges that the listeners use to call back into the given instance.
   */
  public static final void onPreDownloadSucceed(WebviewKernelInstaller kernelInstaller) {
    kernelInstaller.startInstallTask();
  }

  public static final void onPluginDownloadSucceed(WebviewKernelInstaller kernelInstaller) {
    kernelInstaller.installKernel();
  }
}
