/*
 * Downloads and caches the audio of voice messages, keyed by the first origin URL of each message.
 * downloadVoice first checks the shared status map, then a local file, and only then starts a
 * DownloadManager request. The single VoiceDownloadListener updates statusByUrl as a download
 * starts, completes or fails, and posts the matching callback to the main thread through the
 * weakly held listener stored in listenerByUrl. Downloaded files live under an owner- and
 * conversation-specific cache directory and are named by the MD5 of the upload URI. Both maps are
 * static and concurrent, and every caller and every download callback shares them.
 */
package com.kuaishou.merchant.message.chat.keyboard.voice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.file.FileManager;
import com.kuaishou.merchant.message.sdk.message.KAudioMsg;
import com.kuaishou.merchant.message.util.MediaMsgAPMMonitor;
import com.kwai.chat.components.utils.MD5Utils;
import com.velbeno.download.DownloadListener;
import com.velbeno.download.DownloadManager;
import com.velbeno.download.DownloadTask;
import com.velbeno.download.SimpleDownloadListener;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;
import com.velbeno.utility.TextUtils;

import app.config9.MerchantAppConfig;

import app.uiutil.CollectionUtils2;
import common.MainThreadExecutor;

import executor.BackgroundExecutor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VoiceFileManager {
    public static final int STATUS_WAITING = 0;
    public static final int STATUS_STARTED = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_SUCCESS = 3;
    public static final String AAC_SUFFIX = ".aac";

    /**
     * Values are STATUS_* constants. Nothing here removes an entry, so a finished URL keeps
     * STATUS_SUCCESS and later calls answer from this map without checking the disk.
     */
    public static Map<String, Integer> statusByUrl = new ConcurrentHashMap<>();
    /**
     * Weak references keep a pending download from holding a view alive. Only one listener is kept
     * per URL, and a later put replaces the earlier one.
     */
    public static Map<String, WeakReference<OnVoiceDownloadListener>> listenerByUrl = new ConcurrentHashMap<>();
    public static DownloadListener downloadListener = new VoiceDownloadListener();

    public static Map<String, Integer> getStatusMap() {
        return statusByUrl;
    }

    public static Map<String, WeakReference<OnVoiceDownloadListener>> getListenerMap() {
        return listenerByUrl;
    }

    public interface OnVoiceDownloadListener {
        void onDownloadSuccess(long contentLength);

        void onDownloadStatusChange(int status);
    }

    @WorkerThread
    public static int downloadVoice(KAudioMsg kAudioMsg, WeakReference<OnVoiceDownloadListener> listener) {
        String url = getVoiceUrl(kAudioMsg);
        MediaMsgAPMMonitor.INSTANCE.startDownload("chat", kAudioMsg, url);

        if (url != null && statusByUrl.containsKey(url)) {
            // A listener is registered only while a download is still pending; after success or
            // failure no callback for that URL would follow.
            if (statusByUrl.get(url) != STATUS_SUCCESS && statusByUrl.get(url) != STATUS_FAILED) {
                listenerByUrl.put(url, listener);
            }

            if (statusByUrl.get(url) != STATUS_FAILED) {
                return statusByUrl.get(url);
            }
        }

        // A file already on disk counts as success without any network use, and its size is copied
        // onto the message.
        File voiceFile = getVoiceFile(kAudioMsg);
        if (voiceFile != null && voiceFile.exists()) {
            MediaMsgAPMMonitor.INSTANCE.finishByUrl(url, STATUS_SUCCESS, "", voiceFile.length());
            kAudioMsg.setContentLength(voiceFile.length());
            return STATUS_SUCCESS;
        }

        // This runs after the local-file check, so a message with no usable URL still succeeds
        // when its file exists.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            MediaMsgAPMMonitor.INSTANCE.finishUrlStatus(url, STATUS_FAILED, "not a valid url");
            return STATUS_FAILED;
        }

        // Status and listener are recorded before the download starts, so the started callback can
        // find the listener.
        statusByUrl.put(url, STATUS_WAITING);
        listenerByUrl.put(url, listener);

        if (voiceFile != null) {
            // An empty sub-biz on the message falls back to "MERCHANT".
            startDownload(voiceFile, url, TextUtils.isEmpty(kAudioMsg.getSubBiz()) ? "MERCHANT" : kAudioMsg.getSubBiz());
        }

        return STATUS_WAITING;
    }

    @WorkerThread
    public static File getVoiceFile(KAudioMsg kAudioMsg) {
        if (kAudioMsg == null) {
            return null;
        }

        if (!TextUtils.isEmpty(kAudioMsg.getAttachmentFilePath())) {
            File file = new File(kAudioMsg.getAttachmentFilePath());
            if (file.exists()) {
                return file;
            }
        }

        String uploadUri = kAudioMsg.getUploadUri();
        if (!TextUtils.isEmpty(uploadUri) && uploadUri.startsWith("file://")) {
            try {
                URL url = new URL(uploadUri);
                File file = new File(url.toURI());
                if (file.exists()) {
                    return file;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        return new File(getVoiceFilePath(kAudioMsg));
    }

    public static void startDownload(File destination, String originUrl, @NonNull String subBiz) {
        DownloadTask.DownloadRequest request = new DownloadTask.DownloadRequest(originUrl);
        request.setBizType("Voice_File");
        // Cookie key is the service id followed by "_st"; its value is the owner token, followed
        // by user id, device id and sub-biz pairs.
        String key = String.format("%s_st", MerchantAppConfig.getServiceId());
        request.addRequestHeader("Cookie", key + "=" + IMTokenManager.instance.getOwnerToken() + ";" +
                "userId=" + IMTokenManager.instance.getOwnerId() + ";" +
                "did=" + MerchantAppConfig.getDeviceIdentifier(App.Companion.getInstance().getApplication()) + ";" +
                "sub-biz=" + subBiz + ";");
        request.addRequestHeader("sub-biz", subBiz);
        // The download manager gets directory and file name separately, so the finished file lands
        // exactly at the path getVoiceFile computed.
        request.setDestinationDir(destination.getParent());
        request.setDestinationFileName(destination.getName());
        request.setAllowedNetworkTypes(3);
        DownloadManager.getInstance().start(request, downloadListener);
    }

    public static String getVoiceFilePath(KAudioMsg kAudioMsg) {
        // The name depends only on the upload URI, so the same message always maps to the same
        // cache file.
        return getVoiceCacheDir(kAudioMsg.getTarget()) + File.separator + MD5Utils.getMd5Digest(kAudioMsg.getUploadUri()) + AAC_SUFFIX;
    }

    public static String getVoiceCacheDir(String conversationId) {
        // Path is the FileManager cache directory for ".voice_cache", then the owner id, then the
        // conversation id, so each account and conversation gets its own folder.
        return String.valueOf(FileManager.getInstance().getCacheDir(".voice_cache")) + File.separator + IMTokenManager.instance.getOwnerId() + File.separator + conversationId;
    }

    public static File createTempVoiceFile(String conversationId) {
        // Only builds a path; nothing is created on disk. Two calls in the same millisecond yield
        // the same name.
        return new File(getVoiceCacheDir(conversationId), System.currentTimeMillis() + AAC_SUFFIX);
    }

    @Nullable
    public static String getVoiceUrl(KAudioMsg kAudioMsg) {
        String url = null;
        if (kAudioMsg == null) {
            return url;
        }

        List<String> urls = kAudioMsg.getOriginUrl();
        if (!CollectionUtils2.isEmpty(urls)) {
            url = urls.get(0);
        }

        return url;
    }

    public static void deleteVoiceFileAsync(KAudioMsg kAudioMsg) {
        if (kAudioMsg == null) {
            return;
        }

        // Runs on a background executor because resolving and deleting the file touch the disk.
        BackgroundExecutor.execute(() -> {
            deleteVoiceFile(kAudioMsg);
        });
    }

    public static void deleteVoiceFile(KAudioMsg kAudioMsg) {
        // getVoiceFile checks the attachment path and the local upload file first, so this may
        // delete one of those rather than the cached download.
        File file = getVoiceFile(kAudioMsg);
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public static void removeVoiceListener(KAudioMsg kAudioMsg) {
        // Drops only the callback target. The status entry and any running download are left as
        // they are.
        String url = getVoiceUrl(kAudioMsg);
        if (url != null) {
            listenerByUrl.remove(url);
        }
    }

    /**
     * One instance serves every download and tells them apart by task URL.
     */
    private static class VoiceDownloadListener extends SimpleDownloadListener {
        private static void notifySuccess(@NonNull OnVoiceDownloadListener l, long length) {
            l.onDownloadStatusChange(STATUS_SUCCESS);
            l.onDownloadSuccess(length);
        }

        private static void notifyFailed(@NonNull OnVoiceDownloadListener l) {
            l.onDownloadStatusChange(STATUS_FAILED);
        }

        private static void notifyStarted(@NonNull OnVoiceDownloadListener l) {
            l.onDownloadStatusChange(STATUS_STARTED);
        }

        @Override
        public void completed(DownloadTask task) {
            String url = task.getUrl();
            // Status is updated before the notification is posted, so a concurrent downloadVoice
            // call already sees success.
            getStatusMap().put(url, STATUS_SUCCESS);

            WeakReference<OnVoiceDownloadListener> listenerRef = getListenerMap().get(url);
            final File file = new File(task.getTargetFilePath());
            // Length is read on the callback thread and captured for the main-thread notification
            // and the monitor.
            long fileLength = file.length();

            if (listenerRef != null && listenerRef.get() != null) {
                final OnVoiceDownloadListener l = listenerRef.get();
                MainThreadExecutor.post(() -> {
                    notifySuccess(l, fileLength);
                });
                // Removed only when the listener is still alive; if its referent was collected,
                // the stale entry stays in the map.
                getListenerMap().remove(url);
            }

            MediaMsgAPMMonitor.INSTANCE.finishDownload(url, fileLength);
        }

        @Override
        public void error(DownloadTask task, Throwable throwable) {
            String url = task.getUrl();
            getStatusMap().put(url, STATUS_FAILED);

            WeakReference<OnVoiceDownloadListener> listenerRef = getListenerMap().get(url);
            if (listenerRef != null && listenerRef.get() != null) {
                final OnVoiceDownloadListener l = listenerRef.get();
                MainThreadExecutor.post(() -> {
                    notifyFailed(l);
                });
                getListenerMap().remove(url);
            }

            // An error message containing "401" triggers a token refresh. The status stays FAILED,
            // so the next downloadVoice call starts a new download.
            if (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("401")) {
                IMTokenManager.instance.refreshToken();
            }

            MediaMsgAPMMonitor.INSTANCE.finishUrlStatus(url, STATUS_FAILED, throwable == null ? "" : throwable.getMessage());
        }

        @Override
        public void started(DownloadTask task) {
            String url = task.getUrl();
            getStatusMap().put(url, STATUS_STARTED);

            WeakReference<OnVoiceDownloadListener> listenerRef = getListenerMap().get(url);
            // The listener is kept here because a completed or error callback is still expected
            // for this URL.
            if (listenerRef != null && listenerRef.get() != null) {
                final OnVoiceDownloadListener l = listenerRef.get();
                MainThreadExecutor.post(() -> {
                    notifyStarted(l);
                });
            }
        }
    }
}
