/*
 * Declares an ImLoader that moves message files for the IM SDK. It downloads a KwaiMsg's file to a
 * save path and reports through a required DownloadManager.OnTaskListener. It uploads an
 * UploadFileMsg and retries that upload, and it pauses or cancels work by a string key.
 */
package app.im.download;

import androidx.annotation.NonNull;

import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.download.DownloadManager;
import com.kwai.imsdk.msg.KwaiMsg;

public interface DownloadLoader extends ImLoader {
    void cancel(String key);

    void downloadFile(String bizName, KwaiMsg kwaiMsg, String savePath, boolean isPrivate, boolean deleteExistingFile, @NonNull DownloadManager.OnTaskListener onTaskListener);

    /**
     * Adds a whetherAsync flag to downloadFile's parameters; downloadMessageDeprecated has the
     * same flags but no bizName.
     */
    void downloadFileWithFlags(String bizName, KwaiMsg kwaiMsg, String savePath, boolean isPrivate, boolean deleteExistingFile, boolean whetherAsync, @NonNull DownloadManager.OnTaskListener onTaskListener);

    @Deprecated
    void downloadMessageDeprecated(KwaiMsg kwaiMsg, String savePath, boolean isPrivate, boolean deleteExistingFile, boolean whetherAsync, @NonNull DownloadManager.OnTaskListener onTaskListener);

    /**
     * Takes an explicit url in addition to the message and save path.
     */
    void downloadWithUrl(String bizName, KwaiMsg kwaiMsg, String url, String savePath, boolean isPrivate, boolean deleteExistingFile, @NonNull DownloadManager.OnTaskListener onTaskListener);

    void pause(String key);

    void retryUpload(UploadFileMsg uploadFileMsg);

    void uploadFile(UploadFileMsg uploadFileMsg);
}
