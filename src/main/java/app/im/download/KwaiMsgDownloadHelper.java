/*
 * Provides one static download entry point taking a DownloadLoader, a message, a save path, three
 * flags and a task listener.
 */
package app.im.download;

import com.kwai.imsdk.internal.download.DownloadManager;
import com.kwai.imsdk.msg.KwaiMsg;

public final class KwaiMsgDownloadHelper {
    public static void download(DownloadLoader downloadLoader, String bizName, KwaiMsg message, final String savePath, final boolean isPrivate, final boolean deleteExistingFile, final boolean whetherAsync, final DownloadManager.OnTaskListener listener) {
    }
}
