/*
 * Implements KrnDownloader by wrapping each start request in a BundleDownloadTask and passing
 * pause and resume task ids on to DownloadManager unchanged.
 */
package bundle.download;

import android.annotation.SuppressLint;

import app.download5.KrnDownloadParams;
import app.download5.KrnDownloader;

import com.kuaishou.krn.network.download.KrnDownloadListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.download.DownloadManager;

import logging.KrnLogger;

public class KrnDownloadDispatcher implements KrnDownloader {
    @Override
    @SuppressLint({"RestrictedApi"})
    public int startDownload(KrnDownloadParams bundle, KrnDownloadListener listener) {
        Object result = PatchProxy.applyTwoRefs(bundle, listener, this, KrnDownloadDispatcher.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        // A null bundle or listener is logged and answered with -1 without contacting the download
        // manager; otherwise the new task's startDownload result is returned.
        if (bundle != null && listener != null) {
            return (new BundleDownloadTask(bundle, listener)).startDownload();
        } else {
            KrnLogger.i("Bundle下载参数为空或者回调为空");
            return -1;
        }
    }

    @Override
    public void pauseDownload(int taskId) {
        // The patch call runs only when isSupport returns true, because of the short-circuit &&.
        if (PatchProxy.isSupport(KrnDownloadDispatcher.class) && PatchProxy.applyVoidOneRefs(taskId, this, KrnDownloadDispatcher.class, "2")) {
            return;
        }
        DownloadManager.m().t(taskId);
    }

    @Override
    public void resumeDownload(int taskId) {
        if (PatchProxy.isSupport(KrnDownloadDispatcher.class) && PatchProxy.applyVoidOneRefs(taskId, this, KrnDownloadDispatcher.class, "3")) {
            return;
        }
        DownloadManager.m().w(taskId);
    }

}
