/*
 * Builds one download request from the DownloadApi arguments, passes it with an anonymous listener
 * to DownloadManager.m().x, and returns that call's int result; cancelDownload hands such an int
 * to DownloadManager.m().d. The listener forwards only completion, pause, error, progress and
 * cancellation to the captured fileListener, turning byte counts into a whole percentage, and its
 * other callbacks are empty.
 */
package app.download;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.download.DownloadListener;
import com.velbeno.download.DownloadManager;
import com.velbeno.download.DownloadTask;
import com.velbeno.upgrade.network.DownloadFileListener;

import app.upgrade.DownloadApi;

/**
 * Adapts DownloadApi onto the velbeno DownloadManager and forwards task callbacks to a single
 * DownloadFileListener.
 */
public class DownloadStarter implements DownloadApi {
    @Override
    public int startDownload(String url, String savedPath, String filename, boolean foreground, boolean customNotification, boolean silentDownload, String downloadTag, final DownloadFileListener fileListener) {
        // When PatchProxy supplies a result, its number is returned and no request is built; each
        // forwarding callback below opens with a similar guard keyed by its own string.
        if (PatchProxy.isSupport(DownloadStarter.class)) {
            Object ret = PatchProxy.apply(new Object[]{url, savedPath, filename, foreground, customNotification, silentDownload, downloadTag, fileListener}, this, DownloadStarter.class, "1");
            if (ret != PatchProxyResult.class) {
                return ((Number) ret).intValue();
            }
        }
        DownloadTask.DownloadRequest request = new DownloadTask.DownloadRequest(url);
        request.setDestinationDir(savedPath);
        request.setDestinationFileName(filename);
        // Biz type and the CDN report flag are set only for a non-empty tag, so silentDownload has
        // no effect when downloadTag is null or empty.
        if (!TextUtils.isEmpty(downloadTag)) {
            request.setBizType(downloadTag);
            request.setNeedCDNReport(silentDownload);
        }
        if (foreground) {
            request.setNotificationVisibility(3);
        } else {
            request.setNotificationVisibility(0);
        }
        // customNotification is passed on as the install-after-download flag, not as a
        // notification setting.
        request.setInstallAfterDownload(customNotification);
        request.setIsNotForceReDownload(true);
        return DownloadManager.m().x(request, new DownloadListener() {
            @Override
            public void started(DownloadTask task) {
            }

            @Override
            public void warn(DownloadTask task) {
            }

            @Override
            public void blockComplete(DownloadTask task) throws Throwable {
            }

            @Override
            public void completed(DownloadTask task) {
                if (PatchProxy.applyVoidOneRefs(task, this, getClass(), "2")) {
                    return;
                }
                // A null fileListener is allowed; every forwarding callback checks it first.
                if (fileListener != null) {
                    fileListener.onComplete();
                }
            }

            @Override
            public void paused(DownloadTask task, long soFarBytes, long totalBytes) {
                // paused and progress call isSupport before applyVoidThreeRefs, while the other
                // forwarding callbacks call their apply method directly.
                if (PatchProxy.isSupport(getClass())) {
                    if (PatchProxy.applyVoidThreeRefs(task, soFarBytes, totalBytes, this, getClass(), "3")) {
                        return;
                    }
                }
                if (fileListener != null) {
                    fileListener.onPaused();
                }
            }

            @Override
            public void error(DownloadTask task, Throwable e) {
                if (PatchProxy.applyVoidTwoRefs(task, e, this, getClass(), "4")) {
                    return;
                }
                if (fileListener != null) {
                    fileListener.onError(e);
                }
            }

            @Override
            public void progress(DownloadTask task, long soFarBytes, long totalBytes) {
                if (PatchProxy.isSupport(getClass())) {
                    if (PatchProxy.applyVoidThreeRefs(task, soFarBytes, totalBytes, this, getClass(), "1")) {
                        return;
                    }
                }
                if (fileListener != null) {
                    // The percentage is soFar over total in double arithmetic, times 100,
                    // truncated: 512 of 2048 bytes gives 25, and 2047 of 2048 gives 99. A
                    // totalBytes of 0 gives NaN, cast to 0, or Infinity, cast to
                    // Integer.MAX_VALUE.
                    fileListener.onProgress((int) (((double) soFarBytes / totalBytes) * 100));
                }
            }

            @Override
            public void canceled(DownloadTask task) {
                if (PatchProxy.applyVoidOneRefs(task, this, getClass(), "5")) {
                    return;
                }
                if (fileListener != null) {
                    fileListener.onCanceled();
                }
            }

            // Pending, connected, resumed and lowStorage, like started, warn and blockComplete,
            // are not reported to fileListener.
            @Override
            public void pending(DownloadTask task, long soFarBytes, long totalBytes) {
            }

            @Override
            public void connected(DownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
            }

            @Override
            public void resumed(DownloadTask task, long soFarBytes, long totalBytes) {
            }

            @Override
            public void lowStorage(DownloadTask task) {
            }
        });
    }

    @Override
    public void cancelDownload(int downloadId) {
        if (PatchProxy.isSupport(DownloadStarter.class)) {
            if (PatchProxy.applyVoidOneRefs(downloadId, this, DownloadStarter.class, "2")) {
                return;
            }
        }
        DownloadManager.m().d(downloadId);
    }
}
