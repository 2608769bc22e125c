/*
 * Downloads chat file attachments into a per-account directory and reports progress to UI
 * listeners keyed by download URL. download stores a weakly held listener for the URL and derives
 * the target file from an MD5 of the URL. startDownload then hands a request carrying cookie and
 * sub-biz headers to DownloadManager, together with the one shared downloadListener. That listener
 * records each task's status in statusMap and posts status, progress and size callbacks to the
 * main thread for whichever listener is still alive for the task's URL. The int returned by
 * DownloadManager.start is the id later given to pauseTask, resumeTask and cancelTask.
 */
package com.kuaishou.merchant.message.chat.mediadetail.file;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.file.FileManager;
import com.kwai.chat.components.utils.MD5Utils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.download.DownloadListener;
import com.velbeno.download.DownloadManager;
import com.velbeno.download.DownloadTask;
import com.velbeno.download.SimpleDownloadListener;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;
import com.velbeno.utility.TextUtils;

import util.MainThreadExecutor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.config9.MerchantAppConfig;

public final class FileMessageManager {
    public static final String TAG = "FileMessageManager";

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_STARTED = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_COMPLETED = 3;

    /**
     * Holds a status per URL, written by the download callbacks and by getDownloadStatus. Both
     * maps are concurrent because the callbacks touch them before re-posting work to the main
     * thread.
     */
    public static Map<String, Integer> statusMap = new ConcurrentHashMap<>();
    /**
     * Weak references let a registered page be collected. Each URL holds at most one listener, and
     * a later download call for the same URL replaces the earlier one.
     */
    public static Map<String, WeakReference<OnFileDownloadListener>> listenerMap = new ConcurrentHashMap<>();

    /**
     * One instance serves every task and tells tasks apart only by URL, so two downloads of the
     * same URL report to the same listener.
     */
    public static DownloadListener downloadListener = new SimpleDownloadListener() {
        @Override
        public void started(DownloadTask task) {
            if (PatchProxy.applyVoidOneRefs(task, this, getClass(), "2")) {
                return;
            }
            String downloadUrl = task.getUrl();
            statusMap.put(downloadUrl, STATUS_STARTED);
            WeakReference<OnFileDownloadListener> listener = listenerMap.get(downloadUrl);
            if (listener != null && listener.get() != null) {
                // A strong reference is taken before posting, so the listener stays reachable
                // until the main-thread callback runs.
                OnFileDownloadListener finalListener = listener.get();
                MainThreadExecutor.runOnUiThread(() -> notifyStarted(finalListener));
            }
        }

        @Override
        public void progress(DownloadTask task, long current, long total) {
            // Progress only forwards the byte counts; statusMap is left unchanged.
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(task, current, total, this, getClass(), "4")) {
                return;
            }
            String downloadUrl = task.getUrl();
            WeakReference<OnFileDownloadListener> listener = listenerMap.get(downloadUrl);
            if (listener != null && listener.get() != null) {
                OnFileDownloadListener finalListener = listener.get();
                MainThreadExecutor.runOnUiThread(() -> notifyProgress(finalListener, current, total));
            }
        }

        @Override
        public void completed(DownloadTask task) {
            if (PatchProxy.applyVoidOneRefs(task, this, getClass(), "1")) {
                return;
            }
            String downloadUrl = task.getUrl();
            statusMap.put(downloadUrl, STATUS_COMPLETED);
            WeakReference<OnFileDownloadListener> listener = listenerMap.get(downloadUrl);

            // The file size is read here on the callback's thread, before posting, and is then
            // passed to onDownloadSuccess.
            File file = new File(task.getTargetFilePath());
            long size = file.length();
            if (listener != null && listener.get() != null) {
                OnFileDownloadListener finalListener = listener.get();
                MainThreadExecutor.runOnUiThread(() -> notifySuccess(finalListener, size));
                // The entry is dropped only when a live listener was notified; otherwise COMPLETED
                // stays in the map.
                statusMap.remove(downloadUrl);
            }
        }

        @Override
        public void error(DownloadTask task, Throwable error) {
            if (PatchProxy.applyVoidTwoRefs(task, error, this, getClass(), "3")) {
                return;
            }
            String downloadUrl = task.getUrl();
            statusMap.put(downloadUrl, STATUS_FAILED);
            WeakReference<OnFileDownloadListener> listener = listenerMap.get(downloadUrl);

            if (listener != null && listener.get() != null) {
                OnFileDownloadListener finalListener = listener.get();
                MainThreadExecutor.runOnUiThread(() -> notifyFailed(finalListener));
                // As on completion, the FAILED entry remains when no live listener exists.
                statusMap.remove(downloadUrl);
            }

            // Any error whose message contains "401" triggers a token refresh, whether or not a
            // listener exists; the download is not restarted here.
            if (error != null && error.getMessage() != null && error.getMessage().contains("401")) {
                //userToken is invalid，发起token刷新
                IMTokenManager.instance.refreshToken();
            }
        }

        // Success delivers the status change first and the size second, both on the main thread.
        private void notifySuccess(OnFileDownloadListener finalListener, long size) {
            finalListener.onDownloadStatusChange(STATUS_COMPLETED);
            finalListener.onDownloadSuccess(size);
        }

        private void notifyFailed(OnFileDownloadListener finalListener) {
            finalListener.onDownloadStatusChange(STATUS_FAILED);
        }

        private void notifyProgress(OnFileDownloadListener finalListener, long current, long total) {
            finalListener.onDownloadProgress(current, total);
        }

        private void notifyStarted(OnFileDownloadListener finalListener) {
            finalListener.onDownloadStatusChange(STATUS_STARTED);
        }
    };

    /**
     * Takes the id returned by download or startDownload, as do pauseTask and resumeTask.
     */
    public static void cancelTask(int downloadId) {
        if (PatchProxy.isSupport(FileMessageManager.class) && PatchProxy.applyVoidOneRefs(downloadId, null, FileMessageManager.class, "11")) {
            return;
        }
        DownloadManager.getInstance().cancel(downloadId, true);
    }

    /**
     * A file already at the target path counts as COMPLETED, whatever statusMap holds. Otherwise
     * an http or https URL records and returns IDLE, overwriting any earlier entry, STARTED
     * included. An empty or non-http URL returns FAILED without touching the map.
     */
    public static int getDownloadStatus(String downloadUrl, String fileExtension) {
        Object res = PatchProxy.applyTwoRefs(downloadUrl, fileExtension, null, FileMessageManager.class, "6");
        if (res != PatchProxyResult.class) {
            return ((Number) res).intValue();
        }

        File targetFile = getTargetFile(downloadUrl, fileExtension);
        if (targetFile != null && targetFile.exists()) {
            return STATUS_COMPLETED;
        }
        if (!TextUtils.isEmpty(downloadUrl) && downloadUrl.startsWith("http")) {
            statusMap.put(downloadUrl, STATUS_IDLE);
            return STATUS_IDLE;
        }
        return STATUS_FAILED;
    }

    /**
     * The target's parent directory and file name become the destination. The Cookie header joins
     * a "_st" key built from the app user id with the owner token, followed by userId, did and
     * sub-biz fields, separated by semicolons.
     */
    public static int startDownload(File targetFile, String downloadUrl) {
        Object res = PatchProxy.applyTwoRefs(targetFile, downloadUrl, null, FileMessageManager.class, "1");
        if (res != PatchProxyResult.class) {
            return ((Number) res).intValue();
        }

        DownloadTask.DownloadRequest downloadRequest = new DownloadTask.DownloadRequest(downloadUrl);
        downloadRequest.setBizType("Voice_File");
        downloadRequest.addRequestHeader("Cookie", String.format("%s_st", MerchantAppConfig.getUserId3()) + "=" + IMTokenManager.instance.getOwnerToken() +
                ";userId="+ IMTokenManager.instance.getOwnerId() +
                ";did=" + MerchantAppConfig.getDeviceIdentifier(App.Companion.getInstance().getApplication()) + ";sub-biz=MERCHANT;");
        downloadRequest.addRequestHeader("sub-biz", "MERCHANT");

        downloadRequest.setDestinationDir(targetFile.getParent());
        downloadRequest.setDestinationFileName(targetFile.getName());
        downloadRequest.setAllowedNetworkTypes(3);
        return DownloadManager.getInstance().start(downloadRequest, downloadListener);
    }

    public static File getTargetFile(String downloadUrl, String fileExtension) {
        Object res = PatchProxy.applyTwoRefs(downloadUrl, fileExtension, null, FileMessageManager.class, "2");
        if (res != PatchProxyResult.class) {
            return (File) res;
        }

        return new File(getTargetPath(downloadUrl, fileExtension));
    }

    /**
     * The same URL and extension always map to the same path: the MD5 of the URL inside the file
     * directory, with "." plus the extension added only when the extension is non-empty. For
     * example, "pdf" gives <md5>.pdf, while an empty extension gives a bare <md5> with no dot.
     */
    public static String getTargetPath(String downloadUrl, String fileExtension) {
        Object res = PatchProxy.applyTwoRefs(downloadUrl, fileExtension, null, FileMessageManager.class, "3");
        if (res != PatchProxyResult.class) {
            return (String) res;
        }

        if (TextUtils.isEmpty(fileExtension)) {
            return getFileDir() + File.separator + MD5Utils.getMd5Digest(downloadUrl);
        } else {
            return getFileDir() + File.separator + MD5Utils.getMd5Digest(downloadUrl) + "." + fileExtension;
        }

    }

    /**
     * The file_dir root from FileManager plus the current owner id, so each account has its own
     * folder and does not find files another account downloaded.
     */
    public static String getFileDir() {
        Object res = PatchProxy.apply(null, null, FileMessageManager.class, "4");
        if (res != PatchProxyResult.class) {
            return (String) res;
        }

        return FileManager.getInstance().getDirPath("file_dir") + File.separator + IMTokenManager.instance.getOwnerId();
    }

    public static void pauseTask(int downloadId) {
        if (PatchProxy.isSupport(FileMessageManager.class) && PatchProxy.applyVoidOneRefs(downloadId, null, FileMessageManager.class, "10")) {
            return;
        }
        DownloadManager.getInstance().pause(downloadId);
    }

    /**
     * Empty URLs are ignored. Once the listener is removed, later callbacks for that URL find
     * none, so their final status stays in statusMap.
     */
    public static void removeListener(String downloadUrl) {
        if (PatchProxy.applyVoidOneRefs(downloadUrl, null, FileMessageManager.class, "12")) {
            return;
        }
        if (!TextUtils.isEmpty(downloadUrl)) {
            listenerMap.remove(downloadUrl);
        }
    }

    public static void resumeTask(int downloadId) {
        if (PatchProxy.isSupport(FileMessageManager.class) && PatchProxy.applyVoidOneRefs(downloadId, null, FileMessageManager.class, "8")) {
            return;
        }
        DownloadManager.getInstance().resume(downloadId);
    }

    /**
     * The listener is registered before the download starts, so the started callback can already
     * find it.
     */
    public static int download(String downloadUrl, String fileExtension, WeakReference<OnFileDownloadListener> downloadListener) {
        Object res = PatchProxy.applyThreeRefs(downloadUrl, fileExtension, downloadListener, null, FileMessageManager.class, "7");
        if (res != PatchProxyResult.class) {
            return ((Number) res).intValue();
        }

        listenerMap.put(downloadUrl, downloadListener);
        File targetFile = getTargetFile(downloadUrl, fileExtension);
        return startDownload(targetFile, downloadUrl);
    }

    /**
     * The shared downloadListener delivers every callback on the main thread, with status values
     * taken from the STATUS_ constants above.
     */
    public interface OnFileDownloadListener {
        void onDownloadStatusChange(int status);

        void onDownloadProgress(long current, long total);

        void onDownloadSuccess(long size);
    }
}
