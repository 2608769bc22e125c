/*
 * Downloads a URL to a local file synchronously, using one shared OkHttp client, and reports the
 * result through a listener. download deletes any old file, then copies the body of a 200 response
 * to disk in 16 KiB chunks and calls onSuccess. Any other status, a missing body or a thrown error
 * deletes the partial file and calls onFail.
 */
package com.kwai.robust.patchmanager;

import androidx.annotation.NonNull;

import com.kwai.middleware.azeroth.network.interceptor.ConvertToIOExceptionInterceptor;
import com.velbeno.utility.TextUtils;

import file.FileUtils;

import util.IoUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadUtils {

    /**
     * Built once in the static block and shared by every download; the 10-second timeouts apply to
     * each connect, read or write step, not to the whole transfer.
     */
    public static final OkHttpClient HTTP_CLIENT;
    public static final int BUFFER_SIZE = 16 * 1024;
    public static final int TIMEOUT_SECONDS = 10;

    static {
        HTTP_CLIENT =
                new OkHttpClient.Builder().connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .addInterceptor(new ConvertToIOExceptionInterceptor())
                        .build();
    }

    public static void download(@NonNull String downloadUrl, @NonNull String destinationFile,
            @NonNull DownloadUtils.IDownloadListener downloadListener) {
        // A null listener throws because there is nothing to report to; empty arguments are
        // reported through onFail before any file is touched.
        if (downloadListener == null) {
            throw new IllegalArgumentException("downloadListener is null!");
        }
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(destinationFile)) {
            downloadListener.onFail(destinationFile,
                    new IllegalArgumentException("check downloadUrl or destinationFile"));
            return;
        }
        // Remove any previous file at the destination before downloading
        FileUtils.deleteFile(destinationFile);
        Response response = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            Request request = new Request.Builder().url(downloadUrl).build();
            // execute() blocks the calling thread until the response headers arrive or the call
            // fails.
            response = HTTP_CLIENT.newCall(request).execute();
            ResponseBody body = response.body();
            // Only exactly 200 succeeds; 204 or 206 take the failure branch.
            if (response.code() == 200 && body != null) {
                inputStream = new BufferedInputStream(body.byteStream(), BUFFER_SIZE);
                outputStream = new BufferedOutputStream(new FileOutputStream(destinationFile),
                        BUFFER_SIZE);
                byte[] buffer = new byte[BUFFER_SIZE];
                int len;
                // Writing only len bytes handles a short last chunk: a 40,000-byte body reads
                // 16384, 16384, then 7232.
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                // Flushing before onSuccess puts every byte in the file before the listener sees
                // it; the streams are closed later, in finally.
                outputStream.flush();
                downloadListener.onSuccess(destinationFile);
            } else {
                if (body != null) {
                    body.close();
                }
                RuntimeException throwable =
                        new RuntimeException("response code = " + response.code());
                FileUtils.deleteFile(destinationFile);
                downloadListener.onFail(destinationFile, throwable);
            }
        } catch (Throwable throwable) {
            FileUtils.deleteFile(destinationFile);
            downloadListener.onFail(destinationFile, throwable);
        } finally {
            // Either stream is still null if the failure came before it was opened.
            IoUtils.closeInputStream(inputStream);
            IoUtils.closeOutputStream(outputStream);
        }
    }

    public interface IDownloadListener {
        void onSuccess(@NonNull String destinationFile);

        void onFail(@NonNull String destinationFile, Throwable throwable);
    }
}
