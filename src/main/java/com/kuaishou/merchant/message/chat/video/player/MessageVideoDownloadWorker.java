/*
 * Downloads the original video of a chat video message and saves it into the device's DCIM folder,
 * reporting progress through a MessageVideoDownloadListener. The constructor builds the download
 * request and a single listener up front. download() checks the network, an ongoing download and
 * an already saved file before handing both to DownloadManager. The listener callbacks maintain
 * the downloading flag and forward events; on completion, processCompletedTask hashes the file,
 * copies it from the temporary folder to the save directory and deletes the temporary copy on an
 * io scheduler, reporting back on the main scheduler. release() detaches the listener, cancels an
 * active download and disposes pending save work.
 */
package com.kuaishou.merchant.message.chat.video.player;

import android.os.Environment;
import android.util.Pair;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.file.FileManager;
import com.kuaishou.merchant.message.sdk.message.KVideoMsg;
import com.kuaishou.merchant.message.util.MediaFileUtils;
import com.kuaishou.webkit.URLUtil;
import com.kwai.imsdk.internal.uri.KSUri;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.download.DownloadListener;
import com.velbeno.download.DownloadManager;
import com.velbeno.download.DownloadTask;
import com.velbeno.download.SimpleDownloadListener;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;
import com.velbeno.utility.TextUtils;

import util.CollectionUtils2;
import utils.NetworkUtils2;
import utils.PathHasher;

import app.config3.ResIds;

import app.config9.MerchantAppConfig;

import app.diagnostics.FileUtils2;

import scheduler.SchedulerHolder;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MessageVideoDownloadWorker {

    public static final String TAG = "MessageVideoDownloadWorker";
    // 下载文件时保存的临时文件夹名称
    public static final String TEMP_DIR_NAME = ".im_video_download_temp";
    public final KVideoMsg videoMsg;
    @Nullable
    public final DownloadTask.DownloadRequest downloadRequest;
    public final DownloadListener downloadListener;
    /**
     * Id returned by DownloadManager.start, with -1 meaning none; cancelDownload resets it to -1
     * after cancelling.
     */
    public int downloadId = -1;
    /**
     * Set by the started callback and cleared by cancel, error, low storage or the end of the save
     * step; download() refuses to start while it is true.
     */
    public boolean downloading = false;
    /**
     * Every forwarding site checks it for null, so events are dropped until setCallback supplies a
     * listener.
     */
    @Nullable
    public MessageVideoDownloadListener callback;
    /**
     * Subscriptions created by processCompletedTask, disposed and cleared in release.
     */
    public final List<Disposable> disposables = new ArrayList<>();

    /**
     * The request and listener are built once, so every download() call on this worker reuses the
     * same pair.
     */
    public MessageVideoDownloadWorker(@NonNull KVideoMsg videoMsg) {
        this.videoMsg = videoMsg;
        this.downloadRequest = buildDownloadRequest(videoMsg);
        this.downloadListener = createDownloadListener();
    }

    /**
     * Produces "<user id>_st=<owner token>;userId=<owner id>;did=<device id>", taking the key's
     * user id and the device id from MerchantAppConfig and the token and owner id from
     * IMTokenManager.
     */
    public static String buildCookie() {
        Object result = PatchProxy.apply(null, null, MessageVideoDownloadWorker.class, "12");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        final String key = String.format("%s_st", MerchantAppConfig.getUserId3());
        final String value = IMTokenManager.instance.getOwnerToken();
        final String ownerId = IMTokenManager.instance.getOwnerId();
        final String did = MerchantAppConfig.getDeviceIdentifier(App.Companion.get().getApplication());
        return key + "=" + value + ";userId=" + ownerId + ";did=" + did;
    }

    /**
     * Prefers DCIM/Camera when that folder exists, otherwise DCIM itself; both branches end the
     * path with File.separator.
     */
    public static String getSaveDirectory() {
        Object result = PatchProxy.apply(null, null, MessageVideoDownloadWorker.class, "11");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (file.exists()) {
            return file.getPath() + File.separator;
        }
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator;
    }

    /**
     * Size and hash are read from the temporary file before it is copied under the same name into
     * the save directory and then deleted, so this order must hold because the source is gone
     * afterwards. A null hash becomes an empty string, and an exception from hashing or copying
     * propagates to the subscriber's error path.
     */
    public static Pair<String, Long> computeFileInfo(DownloadTask task) throws Exception {
        final File downloadFile = new File(task.getTargetFilePath());
        final long size = downloadFile.length();
        final String hex = MediaFileUtils.getFileHash(downloadFile);
        copyFile(downloadFile, new File(getSaveDirectory(), downloadFile.getName()));
        FileUtils2.deleteRecursively(downloadFile);
        return Pair.create(TextUtils.defaultIfNull(hex, ""), size);
    }

    /**
     * Streams src into dst in 8 KB chunks; try-with-resources closes both streams even when a read
     * or write fails, and an existing dst is overwritten.
     */
    private static void copyFile(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    /**
     * Success path of the save step, run on the main scheduler: clears downloading, then reports
     * 100 percent followed by completion.
     */
    private void onFileSaved(Pair<String, Long> fileInfo) throws Exception {
        downloading = false;
        if (callback != null) {
            callback.onDownloadProgress(100);
            callback.onDownloadCompleted();
        }
    }

    /**
     * Failure path of the save step; the callback receives a fixed message, not the throwable.
     */
    private void onFileSaveError(Throwable throwable) throws Exception {
        downloading = false;
        if (callback != null) {
            callback.onDownloadError("保存失败，请重试");
        }
    }

    /**
     * Every terminal callback removes this listener from its task so no further events from that
     * task reach it.
     */
    public final DownloadListener createDownloadListener() {
        Object result = PatchProxy.apply(null, this, MessageVideoDownloadWorker.class, "7");
        if (result != PatchProxyResult.class) {
            return (DownloadListener) result;
        }
        return new SimpleDownloadListener() {
            @Override
            public void canceled(DownloadTask task) {
                if (PatchProxy.applyVoidOneRefs(task, this, getClass(), "4")) {
                    return;
                }
                downloading = false;
                task.removeListener(this);
                if (callback != null) {
                    callback.onDownloadCancel();
                }
            }

            @Override
            public void completed(DownloadTask task) {
                if (PatchProxy.applyVoidOneRefs(task, this, getClass(), "5")) {
                    return;
                }
                // downloading stays true here and is cleared only when the save step ends, so
                // download() stays blocked while the file is being copied.
                task.removeListener(this);
                processCompletedTask(task);
            }

            @Override
            public void error(DownloadTask task, Throwable throwable) {
                if (PatchProxy.applyVoidTwoRefs(task, throwable, this, getClass(), "2")) {
                    return;
                }
                downloading = false;
                task.removeListener(this);
                if (callback != null) {
                    callback.onDownloadError(App.Companion.get().getApplication().getResources().getString(ResIds.biz_message_req_fail));
                }
            }

            @Override
            public void lowStorage(DownloadTask task) {
                if (PatchProxy.applyVoidOneRefs(task, this, getClass(), "3")) {
                    return;
                }
                downloading = false;
                task.removeListener(this);
                if (callback != null) {
                    callback.onDownloadError(App.Companion.get().getApplication().getResources().getString(ResIds.biz_message_lowerH_error));
                }
            }

            @Override
            public void progress(DownloadTask task, long done, long total) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(task, done, total, this, getClass(), "6")) {
                    return;
                }
                // Multiplying in long before dividing keeps the truncated percentage exact, for
                // example 512 of 2048 bytes gives 51200 / 2048 = 25.
                int progress = (int) (done * 100L / total);
                if (callback != null) {
                    callback.onDownloadProgress(progress);
                }
            }

            @Override
            public void started(DownloadTask task) {
                if (PatchProxy.applyVoidOneRefs(task, this, getClass(), "1")) {
                    return;
                }
                // The flag becomes true only when the task reports it has started, not when
                // download() calls start.
                downloading = true;
                if (callback != null) {
                    callback.onDownloadStart();
                    // Progress 0 is sent straight after start, so the callback sees 0 before any
                    // progress event.
                    callback.onDownloadProgress(0);
                }
            }
        };
    }

    @Nullable
    public final DownloadTask.DownloadRequest buildDownloadRequest(KVideoMsg video) {
        Object result = PatchProxy.applyOneRefs(video, this, MessageVideoDownloadWorker.class, "6");
        if (result != PatchProxyResult.class) {
            return (DownloadTask.DownloadRequest) result;
        }
        String downloadUrl = getDownloadUrl(video);
        if (!URLUtil.isNetworkUrl(downloadUrl)) {
            return null;
        }
        DownloadTask.DownloadRequest request = new DownloadTask.DownloadRequest(downloadUrl);
        request.setBizType("Message_Video");
        request.setDestinationDir(FileManager.get().getDir(TEMP_DIR_NAME).getAbsolutePath());
        request.setDestinationFileName(buildFileName(video, downloadUrl));
        request.setIsNotForceReDownload(true);
        request.setNotificationVisibility(0);
        request.addRequestHeader("Cookie", buildCookie());
        request.addRequestHeader("sub-biz", TextUtils.isEmpty(video.getSubBiz()) ? "MERCHANT" : video.getSubBiz());
        request.setAllowedNetworkTypes(3);
        return request;
    }

    /**
     * Cancels by the stored id without touching the downloading flag; the listener's canceled
     * callback clears it if DownloadManager delivers that event.
     */
    public void cancelDownload() {
        if (PatchProxy.applyVoid(null, this, MessageVideoDownloadWorker.class, "3")) {
            return;
        }
        DownloadManager.getInstance().cancel(downloadId);
        downloadId = -1;
    }

    public File getTargetFile() {
        Object result = PatchProxy.apply(null, this, MessageVideoDownloadWorker.class, "2");
        if (result != PatchProxyResult.class) {
            return (File) result;
        }
        // The same path download() checks for an existing file: the save directory plus the name
        // from buildFileName.
        return new File(getSaveDirectory(), buildFileName(videoMsg, getDownloadUrl(videoMsg)));
    }

    /**
     * A KS upload URI is hashed first, then the URL, so repeated downloads of one video map to one
     * file name; only when both are unusable is the current time in milliseconds used, which
     * differs on each call.
     */
    public final String buildFileName(KVideoMsg video, String url) {
        Object result = PatchProxy.applyTwoRefs(video, url, this, MessageVideoDownloadWorker.class, "10");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (video != null && KSUri.isKSUri(video.getUploadUri())) {
            return PathHasher.hash(video.getUploadUri()) + ".mp4";
        }
        if (!TextUtils.isEmpty(url)) {
            return PathHasher.hash(url) + ".mp4";
        }
        return System.currentTimeMillis() + ".mp4";
    }

    /**
     * Returns the first entry of the origin URL list that is non-empty and a network URL, or ""
     * when the list is empty or holds none; for example, a list of an empty entry, a local file
     * path and an http URL yields the third.
     */
    public String getDownloadUrl(KVideoMsg format) {
        Object result = PatchProxy.applyOneRefs(format, this, MessageVideoDownloadWorker.class, "9");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (CollectionUtils2.isEmpty(format.getOriginVideoUrl())) {
            return "";
        }
        for (String url : format.getOriginVideoUrl()) {
            if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
                return url;
            }
        }
        return "";
    }

    /**
     * The returned id is stored by download() and later used by cancelDownload and release.
     */
    public final int startDownload(DownloadTask.DownloadRequest request, DownloadListener downloadListener) {
        Object result = PatchProxy.applyTwoRefs(request, downloadListener, this, MessageVideoDownloadWorker.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return DownloadManager.getInstance().start(request, downloadListener);
    }

    /**
     * Detaches the listener before cancelling and cancels only an active download, then disposes
     * the save work so onFileSaved and onFileSaveError no longer run; any throwable along the way
     * is swallowed.
     */
    public void release() {
        if (PatchProxy.applyVoid(null, this, MessageVideoDownloadWorker.class, "4")) {
            return;
        }
        try {
            if (downloadListener != null) {
                DownloadManager.getInstance().removeListener(downloadId, downloadListener);
            }
            if (downloading) {
                DownloadManager.getInstance().cancel(downloadId);
                downloadId = -1;
            }
            if (!CollectionUtils2.isEmpty(disposables)) {
                for (Disposable disposable : disposables) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                disposables.clear();
            }
        } catch (Throwable throwable) {
            // failures while releasing are ignored
        }
    }

    /**
     * File work runs on SchedulerHolder.io and its result is delivered on SchedulerHolder.main, so
     * the callback is invoked on that scheduler; the subscription is kept so release can dispose
     * it.
     */
    public final void processCompletedTask(@NonNull DownloadTask task) {
        if (PatchProxy.applyVoidOneRefs(task, this, MessageVideoDownloadWorker.class, "8")) {
            return;
        }
        disposables.add(Observable.fromCallable(new Callable<Pair<String, Long>>() {
            @Override
            public Pair<String, Long> call() throws Exception {
                return computeFileInfo(task);
            }
        }).subscribeOn(SchedulerHolder.io).observeOn(SchedulerHolder.main).subscribe(new Consumer<Pair<String, Long>>() {
            @Override
            public void accept(Pair<String, Long> stringLongPair) throws Exception {
                onFileSaved(stringLongPair);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onFileSaveError(throwable);
            }
        }));
    }

    public void setCallback(MessageVideoDownloadListener callback) {
        this.callback = callback;
    }

    /**
     * Guards run in order: no network, an active download, then a file already saved under the
     * target name, each showing a toast and returning; only after all three pass is the prepared
     * request started and its id stored.
     */
    public void download() {
        if (PatchProxy.applyVoid(null, this, MessageVideoDownloadWorker.class, "1")) {
            return;
        }
        if (!NetworkUtils2.isNetworkConnected(App.Companion.get().getApplication())) {
            ToastUtils.show(ResIds.biz_message_network_error);
            return;
        }
        if (downloading) {
            ToastUtils.show(ResIds.biz_message_downloading);
            return;
        }

        File f = new File(getSaveDirectory(), buildFileName(videoMsg, getDownloadUrl(videoMsg)));
        if (f.exists()) {
            ToastUtils.show(ResIds.biz_message_file_exists);
            return;
        } else {
            if (downloadRequest != null && downloadListener != null) {
                this.downloadId = startDownload(downloadRequest, downloadListener);
            } else {
                ToastUtils.show(ResIds.biz_message_req_fail);
            }
        }
    }

    /**
     * A download begins with onDownloadStart followed by progress 0, then progress updates, and
     * ends with completed (preceded by progress 100), error or cancel.
     */
    public interface MessageVideoDownloadListener {
        void onDownloadStart();

        void onDownloadProgress(int progress);

        void onDownloadCompleted();

        void onDownloadError(String error);

        void onDownloadCancel();
    }
}
