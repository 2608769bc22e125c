/*
 * Adapts the middleware's download requests to the app's download manager. enqueue copies the URL,
 * destination, business type, network rule and headers into a manager request. It then starts the
 * request with a Forwarder as listener and records the task id under the URL. getTaskId reads that
 * map. Each Forwarder relays start, progress, completion, failure and cancellation to the
 * middleware listener, each event wrapped in a DownloadTaskAdapter, and drops its map entry when
 * the task ends.
 */
package app.download2;

import androidx.annotation.Nullable;

import com.kwai.middleware.azeroth.download.DefaultKwaiDownloadListener;
import com.kwai.middleware.azeroth.download.KwaiDownloadRequest;
import com.velbeno.download.DownloadManager;
import com.velbeno.download.DownloadTask;
import com.velbeno.download.SimpleDownloadListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import download.Downloader;

/**
 * The middleware's downloader: turns each middleware request into a request of the app's download
 * manager and reports the task's events, wrapped in a {@link DownloadTaskAdapter}, to the middleware
 * listener.
 */
public class DownloadSetup implements Downloader {

  /**
   * Maps each URL to its most recently started task id; a later enqueue of the same URL overwrites
   * the earlier id.
   */
  private final Map<String, Integer> taskIdsByUrl = new ConcurrentHashMap<>();

  @Override
  public int enqueue(KwaiDownloadRequest request, DefaultKwaiDownloadListener listener) {
    DownloadTask.DownloadRequest downloadRequest = new DownloadTask.DownloadRequest(request.getUrl())
        .setDestinationDir(request.getDestinationDir())
        .setDestinationFileName(request.getDestinationFileName())
        .setBizType(request.getBizType());
    // Bit flags of the download manager: 2 allows Wi-Fi only, 3 any network.
    downloadRequest.setAllowedNetworkTypes(request.isWifiOnly() ? 2 : 3);
    // The request's extras become HTTP headers; entries with a null value are skipped.
    for (Map.Entry<String, String> header : request.getExtras().entrySet()) {
      if (header.getValue() != null) {
        downloadRequest.addRequestHeader(header.getKey(), header.getValue());
      }
    }
    final String url = request.getUrl();
    Forwarder forwarder = new Forwarder(request, listener, url);
    int id = DownloadManager.getInstance().start(downloadRequest, forwarder);
    // The id is known only once start returns, so it is stored on the forwarder afterwards for
    // forget to use.
    forwarder.taskId = id;
    if (url != null) {
      taskIdsByUrl.put(url, id);
    }
    return id;
  }

  @Override
  public int getTaskId(String url) {
    Integer id = taskIdsByUrl.get(url);
    // Returns 0 when no task is recorded for the URL, for example one never enqueued or already
    // ended.
    return id == null ? 0 : id;
  }

  @Override
  public void cancel(int taskId) {
    DownloadManager.getInstance().cancel(taskId);
  }

  /** Reports one task's events to the middleware listener and forgets the task when it ends. */
  private final class Forwarder extends SimpleDownloadListener {
    private final KwaiDownloadRequest request;
    @Nullable
    private final DefaultKwaiDownloadListener listener;
    private final String url;
    private volatile int taskId;

    Forwarder(KwaiDownloadRequest request, @Nullable DefaultKwaiDownloadListener listener, String url) {
      this.request = request;
      this.listener = listener;
      this.url = url;
    }

    private DownloadTaskAdapter wrap(DownloadTask task) {
      return new DownloadTaskAdapter(request, task);
    }

    private void forget() {
      if (url != null) {
        // The two-argument remove deletes the entry only if it still maps to this task's id, so a
        // newer task for the same URL keeps its entry.
        taskIdsByUrl.remove(url, taskId);
      }
    }

    @Override
    public void started(DownloadTask task) {
      if (listener != null) {
        listener.onStart(wrap(task));
      }
    }

    @Override
    public void progress(DownloadTask task, long soFarBytes, long totalBytes) {
      if (listener != null) {
        listener.onProgress(wrap(task), soFarBytes, totalBytes);
      }
    }

    @Override
    public void completed(DownloadTask task) {
      // The entry is removed before the listener is told, so getTaskId no longer reports the ended
      // task during the callback.
      forget();
      if (listener != null) {
        listener.onComplete(wrap(task));
      }
    }

    @Override
    public void error(DownloadTask task, Throwable e) {
      forget();
      if (listener != null) {
        listener.onFail(wrap(task), e);
      }
    }

    @Override
    public void canceled(DownloadTask task) {
      forget();
      if (listener != null) {
        listener.onCancel(wrap(task));
      }
    }
  }
}
