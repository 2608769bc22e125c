// Stand-in for the emotion SDK's file downloader: fetches one url into a file with OkHttp on a background thread.
package com.kwai.emotionsdk.init.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadManager {

    /** Outcome of one download task; callbacks run on the download thread. */
    public interface OnTaskListener {
        void onComplete(int taskId, String path);

        void onError(int taskId, Throwable error);

        /** An HTTP failure, with the response code. */
        void onError(int taskId, Throwable error, Integer netErrorCode);
    }

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final AtomicInteger nextTaskId = new AtomicInteger(1);

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Downloads url to dir/fileName (written to a temp file first) and returns the task id. */
    public int download(final String url, final String dir, final String fileName, final OnTaskListener listener) {
        final int taskId = nextTaskId.getAndIncrement();
        executor.execute(() -> {
            File target = new File(dir, fileName);
            File temp = new File(dir, fileName + ".tmp");
            try {
                File parent = target.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        if (listener != null) {
                            listener.onError(taskId, new IOException("http " + response.code() + " for " + url), response.code());
                        }
                        return;
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
                if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                    throw new IOException("cannot move download to " + target);
                }
                if (listener != null) {
                    listener.onComplete(taskId, target.getAbsolutePath());
                }
            } catch (Throwable e) {
                temp.delete();
                if (listener != null) {
                    listener.onError(taskId, e);
                }
            }
        });
        return taskId;
    }
}
