// Stand-in for the IM SDK's default file loader: no IM file server is reachable, so every download and upload reports "not available".
package com.kwai.imsdk.extra;

import android.content.Context;

import androidx.annotation.NonNull;

import app.im.download.DownloadLoader;

import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.download.DownloadManager;
import com.kwai.imsdk.msg.KwaiMsg;

public class DefaultDownloadLoaderImpl implements DownloadLoader {

    private static final int NO_TASK = -1;

    @Override
    public void init(Context context) {
    }

    @Override
    public void cancel(String key) {
    }

    @Override
    public void pause(String key) {
    }

    private static void notAvailable(DownloadManager.OnTaskListener listener) {
        listener.onError(NO_TASK, new UnsupportedOperationException("IM file transfer is not available"));
    }

    @Override
    public void downloadFile(String bizName, KwaiMsg kwaiMsg, String savePath, boolean isPrivate,
            boolean deleteExistingFile, @NonNull DownloadManager.OnTaskListener onTaskListener) {
        notAvailable(onTaskListener);
    }

    @Override
    public void downloadFileWithFlags(String bizName, KwaiMsg kwaiMsg, String savePath, boolean isPrivate,
            boolean deleteExistingFile, boolean whetherAsync, @NonNull DownloadManager.OnTaskListener onTaskListener) {
        notAvailable(onTaskListener);
    }

    @Override
    @Deprecated
    public void downloadMessageDeprecated(KwaiMsg kwaiMsg, String savePath, boolean isPrivate,
            boolean deleteExistingFile, boolean whetherAsync, @NonNull DownloadManager.OnTaskListener onTaskListener) {
        notAvailable(onTaskListener);
    }

    @Override
    public void downloadWithUrl(String bizName, KwaiMsg kwaiMsg, String url, String savePath, boolean isPrivate,
            boolean deleteExistingFile, @NonNull DownloadManager.OnTaskListener onTaskListener) {
        notAvailable(onTaskListener);
    }

    @Override
    public void retryUpload(UploadFileMsg uploadFileMsg) {
    }

    @Override
    public void uploadFile(UploadFileMsg uploadFileMsg) {
    }
}
