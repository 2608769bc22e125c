/*
 * Turns a URL-and-file download call into a request on the DownloadManager singleton. It checks
 * the inputs, builds a DownloadRequest that writes into the target file's directory under the
 * target file's name, and starts it immediately. The manager's started, completed, canceled and
 * error callbacks are forwarded to the caller's IDownloadListener. Each method first consults
 * PatchProxy and returns early when it reports true.
 */
package app.download3;

import com.kuaishou.webkit.URLUtil;
import com.kwai.robust.PatchProxy;
import com.zalnedex.core.api.IDownloadListener;
import com.velbeno.download.DownloadManager;
import com.velbeno.download.DownloadTask;
import com.velbeno.download.SimpleDownloadListener;

import java.io.File;

import downloader.ResourceDownloader;

public class KdsDownloader implements ResourceDownloader {

    /**
     * Business type passed to setBizInfo, next to the fixed "merchant-seller" label.
     */
    public static final String bizType = "kds_native";

    @Override
    public void download(
            String url, File targetFile, IDownloadListener listener) {
        // When PatchProxy reports true the whole body is skipped, so no request starts and the
        // listener is never called.
        if (PatchProxy.applyVoidThreeRefs(
                url, targetFile, listener, this,
                KdsDownloader.class, "1")) {
            return;
        }

        // A null URL or file, or a URL that is not a network URL, returns without any callback, so
        // the listener hears nothing in these cases.
        if (url == null || targetFile == null) {
            return;
        }
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        DownloadTask.DownloadRequest request = new DownloadTask.DownloadRequest(url);
        // The target is split into directory and name so the finished file ends up at exactly the
        // path of targetFile.
        request.setDestinationDir(targetFile.getParent());
        request.setDestinationFileName(targetFile.getName());
        //设置重试次数
        request.setRetryTimes(2);
        request.setSyncCallback(true);
        request.setNeedCDNReport(true);
        request.setBizInfo("merchant-seller", bizType, null);

        request.setAllowedNetworkTypes(3);

        request.setDownloadTaskType(DownloadTask.DownloadTaskType.IMMEDIATE);
        // The anonymous listener captures the listener parameter. Each override calls super first
        // and then forwards to the listener only if it is not null, so a null listener still lets
        // the download run.
        DownloadManager.getInstance().start(request, new SimpleDownloadListener() {

            @Override
            public void started(DownloadTask task) {
                if (PatchProxy.applyVoidOneRefs(
                        task, this,
                        getClass(), "1")) {
                    return;
                }

                super.started(task);
                IDownloadListener listerner = listener;
                if (listerner != null) {
                    listerner.started();
                }
            }

            @Override
            public void completed(DownloadTask task) {
                if (PatchProxy.applyVoidOneRefs(
                        task, this,
                        getClass(), "2")) {
                    return;
                }

                super.completed(task);
                IDownloadListener listerner = listener;
                if (listerner != null) {
                    listerner.completed();
                }
            }

            @Override
            public void canceled(DownloadTask task) {
                if (PatchProxy.applyVoidOneRefs(
                        task, this,
                        getClass(), "4")) {
                    return;
                }

                super.canceled(task);
                IDownloadListener listerner = listener;
                if (listerner != null) {
                    listerner.canceled();
                }
            }

            @Override
            public void error(DownloadTask task, Throwable error) {
                if (PatchProxy.applyVoidTwoRefs(
                        task, error, this,
                        getClass(), "3")) {
                    return;
                }

                // The Throwable from the manager is passed on unchanged to listener.error after
                // the superclass handles it.
                super.error(task, error);
                IDownloadListener listerner = listener;
                if (listerner != null) {
                    listerner.error(error);
                }
            }
        });

    }

}
