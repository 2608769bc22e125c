/*
 * Downloads a URL to a file on OkHttp's background thread and reports progress through a listener.
 * One shared client, built on the first call to get(), uses 20-second connect, write and read
 * timeouts. download first prepares the target path and then enqueues a GET. The callback either
 * streams the body to targetDir/fileName in 8 KB chunks, calling onDownloading after each chunk
 * and onDownloadSuccess at the end, or calls onDownloadFailed on a non-200 status, a network error
 * or an exception while writing.
 */
package com.pingan.pabrlib.http;

import com.pingan.pabrlib.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Downloader {
    public static final String TAG = Downloader.class.getName();
    public final OkHttpClient okHttpClient;
    /**
     * Filled on the first get() call and returned by every later call.
     */
    public static Downloader downloader;


    public Downloader() {
        okHttpClient = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static Downloader get(){
        if(downloader == null){
            downloader = new Downloader();
        }
        return downloader;
    }

    /**
     * Creates the directory; if that fails, creates a file at the path instead.
     */
    public final String generateDir(String targetDir) throws IOException {
        File f = new File(targetDir);
        // mkdirs returns false both when the directory already exists and when creation fails, and
        // in either case createNewFile is tried; that returns false without error if something
        // already exists at the path, so only an IOException from createNewFile reaches the
        // caller.
        if(!f.mkdirs()){
            f.createNewFile();
        }
        return f.getAbsolutePath();
    }

    public void download(String url, final String targetDir, final String fileName, final OnDownloadListener listener) {
        // create folder
        String targetDirs = targetDir;
        try {
            // On success targetDirs holds the absolute path, which is used only for the log line;
            // the file below is still opened under the original targetDir.
            targetDirs = generateDir(targetDir);
        } catch (IOException e) {
            String msg = "create file to save failed...";
            Log.e(TAG, msg+": %s", e.getMessage());
            listener.onDownloadFailed();
            return;
        }
        Log.i(TAG, "targetDir: %s", targetDirs);
        // download async
        Request.Builder builder = new Request.Builder().url(url).get();

        // Both callbacks run on OkHttp's dispatcher thread rather than the caller's, so every
        // listener method is invoked off the calling thread.
        okHttpClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "download failed...");
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.v(TAG, "response code : %s", response.code());
                // Any status other than exactly 200, including other 2xx codes, is treated as
                // failure; the body is closed before reporting so the connection is released.
                if(response.code()!= 200){
                    response.body().close();
                    listener.onDownloadFailed();
                    return;
                }

                InputStream is = null;
                int len = 0;
                byte[] buf = new byte[1024 * 8];
                FileOutputStream fos = null;

                try {
                    // contentLength is -1 when the server sends no length.
                    long total = response.body().contentLength();
                    long sum = 0;
                    is = response.body().byteStream();
                    File file = new File(targetDir, fileName);
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent of bytes received, e.g. 4096 of 16384 gives 25. With total -1
                        // the float division gives a negative value, and with total 0 it gives
                        // infinity, which the int cast turns into Integer.MAX_VALUE.
                        int progress = (int) (sum * 1.0f / total * 100);
                        Log.d(TAG, "file downloaded: %s", progress);
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // Reached only after the stream is exhausted; an exception mid-stream goes to
                    // onDownloadFailed instead and leaves the partly written file on disk.
                    listener.onDownloadSuccess();
                } catch (Exception e) {
                    Log.e(TAG, "file download failed: %s", e.getMessage());
                    listener.onDownloadFailed();
                } finally {
                    // Streams are closed here on both the success and the failure path.
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                        Log.e(TAG, "IOException：%s", e.getMessage());
                    }
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();
        void onDownloading(int progress);
        void onDownloadFailed();
    }
}
