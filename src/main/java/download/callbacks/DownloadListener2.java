package download.callbacks;

import com.liulishuo.filedownloader.download.c_2;

/**
 * Interface definition for a callback to be invoked when the status of a download task changed.
 */
public interface DownloadListener2 {

    void onFinish();

    void onError(Exception e);

    void onProgress(c_2 task, long current, long total);

    void onException(Exception e);

    void onRetryDelay(long l);

    boolean shouldRetry(Exception e);
}
