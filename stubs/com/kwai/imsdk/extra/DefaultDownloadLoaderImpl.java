// Outside code (the IM SDK's default file loader): downloads message files from a URL into a local path; messages without a URL and uploads are reported as not available.
package com.kwai.imsdk.extra;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.download.DownloadManager;
import com.kwai.imsdk.msg.KwaiMsg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.im.download.DownloadLoader;

public class DefaultDownloadLoaderImpl implements DownloadLoader {
    private static final AtomicInteger TASK_IDS = new AtomicInteger(1);
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    /** Stop flags of the running downloads, by key (the save path). */
    private final Map<String, AtomicBoolean> mStopFlags = new ConcurrentHashMap<>();
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    @Override
    public void cancel(String key) {
        stop(key);
    }

    /**
     * In this stub, pause stops a download exactly as cancel does: the partial file is deleted and
     * onCancel is reported, so nothing is left to resume.
     */
    @Override
    public void pause(String key) {
        stop(key);
    }

    private void stop(String key) {
        AtomicBoolean flag = key == null ? null : mStopFlags.get(key);
        if (flag != null) {
            flag.set(true);
        }
    }

    @Override
    public void downloadFile(String bizName, KwaiMsg kwaiMsg, String savePath, boolean isPrivate,
            boolean deleteExistingFile, @NonNull DownloadManager.OnTaskListener listener) {
        noUrl(listener);
    }

    @Override
    public void downloadFileWithFlags(String bizName, KwaiMsg kwaiMsg, String savePath, boolean isPrivate,
            boolean deleteExistingFile, boolean whetherAsync, @NonNull DownloadManager.OnTaskListener listener) {
        noUrl(listener);
    }

    @Override
    @Deprecated
    public void downloadMessageDeprecated(KwaiMsg kwaiMsg, String savePath, boolean isPrivate,
            boolean deleteExistingFile, boolean whetherAsync, @NonNull DownloadManager.OnTaskListener listener) {
        noUrl(listener);
    }

    /** Message files are named by IM resource URIs, which only the IM server resolves. */
    private static void noUrl(DownloadManager.OnTaskListener listener) {
        // All three message downloads fail at once through onError, each with a fresh task id and
        // whatever the message. Only downloadWithUrl fetches anything.
        int taskId = TASK_IDS.getAndIncrement();
        listener.onError(taskId, new IOException("message resource URL not available"));
    }

    @Override
    public void downloadWithUrl(String bizName, KwaiMsg kwaiMsg, final String url, final String savePath,
            boolean isPrivate, final boolean deleteExistingFile, @NonNull final DownloadManager.OnTaskListener listener) {
        final int taskId = TASK_IDS.getAndIncrement();
        final AtomicBoolean stopped = new AtomicBoolean(false);
        mStopFlags.put(savePath, stopped);
        EXECUTOR.execute(() -> {
            try {
                listener.onStart(taskId);
                File target = new File(savePath);
                // An existing file counts as already downloaded unless deleteExistingFile is set.
                // bizName, kwaiMsg and isPrivate are ignored here.
                if (target.exists()) {
                    if (!deleteExistingFile) {
                        listener.onComplete(taskId, savePath);
                        return;
                    }
                    target.delete();
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                if (download(taskId, url, target, stopped, listener)) {
                    listener.onComplete(taskId, savePath);
                } else {
                    target.delete();
                    listener.onCancel(taskId);
                }
            } catch (IOException | RuntimeException e) {
                listener.onError(taskId, e);
            } finally {
                mStopFlags.remove(savePath, stopped);
            }
        });
    }

    /** Copies the URL's body to the file; false when stopped before the end. */
    private static boolean download(int taskId, String url, File target, AtomicBoolean stopped,
            DownloadManager.OnTaskListener listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            long total = connection.getContentLengthLong();
            long soFar = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (stopped.get()) {
                        return false;
                    }
                    out.write(buffer, 0, n);
                    soFar += n;
                    listener.onProgress(taskId, soFar, total);
                }
            }
            return true;
        } finally {
            connection.disconnect();
        }
    }

    /** Uploads go to the IM server, which this build does not reach. */
    @Override
    public void retryUpload(UploadFileMsg uploadFileMsg) {
    }

    /**
     * Both upload calls have empty bodies, so no listener hears of any progress, success or
     * failure.
     */
    @Override
    public void uploadFile(UploadFileMsg uploadFileMsg) {
    }
}
