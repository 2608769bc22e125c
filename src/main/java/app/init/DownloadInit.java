/*
 * Builds a DownloadConfig from the application context, a DownloadNotifier using
 * MerchantAppConfig.noticeIconRes and the app's external Downloads directory, and hands it to
 * DownloadManager.q.
 */
package app.init;

import android.app.Application;
import android.os.Environment;

import com.kwai.robust.PatchProxy;
import com.velbeno.download.DownloadConfig;
import com.velbeno.download.DownloadManager;

import app.config9.MerchantAppConfig;
import app.download.notification.DownloadNotifier;

public class DownloadInit {

  public static void initDownload(Application application) {
    if (PatchProxy.applyVoidOneRefs(application,(Object)null,DownloadInit.class,"1")) {
      return;
    }
    // getExternalFilesDir returns null when shared storage is unavailable, and that null goes into
    // the builder as is.
    DownloadConfig downloadConfig = new DownloadConfig.a_2()
            .b(application)  /** 下载服务上下文*/
            .d(new DownloadNotifier(MerchantAppConfig.noticeIconRes)) /**自定义下载通知*/
            .c(application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS))   /**商家APP下载文件保存对象*/
            .a();

    DownloadManager.q(downloadConfig);
  }
}
