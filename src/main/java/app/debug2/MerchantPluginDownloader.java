/*
 * Downloads a plugin file to a local path and blocks the caller until the transfer ends. download
 * enqueues an asynchronous request through DownloadService and waits on a one-count latch; the
 * response callback either records an error or hands the body to writeFile on a background
 * executor, which streams it to disk, reports percent progress, checks the MD5 and deletes the
 * file on mismatch. The callbacks count the latch down when they finish, and the caller judges
 * success by the error slot and whether the file exists afterwards.
 */
package app.debug2;

import androidx.annotation.NonNull;

import api.config.RetrofitConfig;

import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;
import app.net.call.Callback2;
import app.network.NetworkConfig;

import com.kwai.plugin.dva.install.remote.download.PluginDownloader;
import com.kwai.robust.PatchProxy;

import async.BackgroundExecutor;
import async.SchedulerHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import download.DownloadService;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Merchant plugin downloader
 *
 */
public class MerchantPluginDownloader implements PluginDownloader {

    public static final String TAG = "MerchantPluginDownloader: ";

    public MerchantPluginDownloader() {
    }

    @Override
    public void download(@NonNull @NotNull String name, @NonNull @NotNull int version, @NonNull @NotNull String url, @NonNull @NotNull String dist, String md5, PluginDownloader.ProgressListener listener) throws Exception {
        // When PatchProxy handles the call, return without downloading.
        if (PatchProxy.isSupport(MerchantPluginDownloader.class) && PatchProxy.applyVoid(new Object[]{name, Integer.valueOf(version), url, dist, md5, listener}, this, MerchantPluginDownloader.class, "1")) {
            return;
        }
        ShopCodebaseLog.info(TAG, "start download file: \nurl: " + url + "\ndist: " + dist + "\nmd5: " + md5);
        // The latch and the one-element error array are shared with the callbacks below; the array
        // lets the anonymous class record a message through a final local.
        final CountDownLatch latch = new CountDownLatch(1);
        final String[] error = new String[1];
        NetworkConfig.createService(new RetrofitConfig(SchedulerHolder.BACKGROUND), DownloadService.class).download(url).enqueue(new Callback2<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                if (PatchProxy.applyVoidTwoRefs(call, response, this, getClass(), "1")) {
                    return;
                }
                int code = response.code();
                // Any status outside 200–299, or a missing body, is a failure; e.g. 304 stores
                // "code=304".
                if (code < 200 || code >= 300 || response.body() == null) {
                    error[0] = "code=" + code;
                    latch.countDown();
                    ShopErrorLog.logFormatted(MerchantPluginDownloader.TAG, "download request error", "code=" + code + ";" + "msg=" + response.message());
                } else {
                    // Writing happens off the callback thread; the latch is released by writeFile,
                    // not here.
                    BackgroundExecutor.execute(() -> {
                        writeFile(dist, response, listener, md5, url, latch);
                    });
                }
            }

            public static void writeFile(String savePath, Response<ResponseBody> response, PluginDownloader.ProgressListener listener, String md5, String feedUrl, CountDownLatch latch) {
                File file = new File(savePath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // The length can be unknown, so progress is only reported when it is positive.
                long contentLen = response.body().contentLength();
                long readSumLen = 0;
                try (InputStream is = response.body().byteStream();
                     OutputStream os2 = new FileOutputStream(file)) {
                    byte[] buf = new byte[4096];
                    while (true) {
                        int len = is.read(buf);
                        if (len != -1) {
                            os2.write(buf, 0, len);
                            os2.flush();
                            readSumLen += len;
                            if (listener != null && contentLen > 0) {
                                // Percent done from bytes so far; e.g. 4096 of 8192 bytes gives
                                // 50. Multiplying before dividing keeps the integer result from
                                // truncating to 0.
                                listener.onProgress((int) ((100 * readSumLen) / contentLen));
                            }
                        } else {
                            os2.flush();
                            os2.close();
                            is.close();
                            break;
                        }
                    }
                } catch (Exception e) {
                    // A read or write error removes the partial file and releases the latch with
                    // error unset; the caller still throws because the file is gone.
                    ShopErrorLog.logError(MerchantPluginDownloader.TAG, "write file erro", e);
                    file.delete();
                    latch.countDown();
                    return;
                }
                // With no expected MD5 the check is skipped. On a mismatch the file is deleted, so
                // download throws at its final check even though error was never set.
                if (md5 != null) {
                    String fileMd5 = com.kwai.plugin.dva.util.PluginFileUtils.getFileMd5(file);
                    if (!md5.equals(fileMd5)) {
                        ShopErrorLog.logMessage(MerchantPluginDownloader.TAG, String.format("Download %s, except md5 %s, but %s", feedUrl, md5, fileMd5));
                        if (file.exists() && !file.delete()) {
                            ShopErrorLog.logMessage(MerchantPluginDownloader.TAG, String.format("Delete %s failed", savePath));
                        }
                    }
                }
                latch.countDown();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (PatchProxy.applyVoidTwoRefs(call, t, this, getClass(), "2")) {
                    return;
                }
                // Transport failures store the throwable's text so download throws after await.
                error[0] = String.valueOf(t);
                latch.countDown();
                ShopErrorLog.logError(MerchantPluginDownloader.TAG, "download faild", t);
            }
        });
        // Blocks the calling thread until a callback counts the latch down.
        latch.await();
        // Fails when a callback recorded an error or the file is absent, which covers failed
        // writes and MD5 mismatches.
        if (error[0] != null || !new File(dist).exists()) {
            throw new Exception(TAG + "download failed: " + url);
        }
    }

    @Override
    public void downloadPatch(@NonNull @NotNull String name, @NonNull @NotNull int version, @NonNull @NotNull String url, @NonNull @NotNull String dist, String md5, PluginDownloader.ProgressListener listener) throws Exception {
        if (PatchProxy.isSupport(MerchantPluginDownloader.class) && PatchProxy.applyVoid(new Object[]{name, Integer.valueOf(version), url, dist, md5, listener}, this, MerchantPluginDownloader.class, "2")) {
            return;
        }
        // Patches use the same download path and checks as full plugins.
        download(name, version, url, dist, md5, listener);
    }
}
