/*
 * Adapts a downloader DownloadTask to the KwaiDownloadTask interface by forwarding each getter and
 * the speed limit to the wrapped task. Every overridden method except a() first calls PatchProxy.
 * If PatchProxy returns anything other than the PatchProxyResult.class sentinel, that value is
 * unboxed and returned instead of the wrapped task's value.
 */
package app.download2;

import com.kwai.middleware.azeroth.download.KwaiDownloadRequest;
import com.kwai.middleware.azeroth.download.KwaiDownloadTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.download.DownloadTask;

import org.jetbrains.annotations.NotNull;

public class DownloadTaskAdapter extends KwaiDownloadTask {

  /**
   * The wrapped task that every getter reads and h writes to; it is fixed at construction.
   */
  public final DownloadTask downloadTask;

  public DownloadTaskAdapter(KwaiDownloadRequest downloadRequest, DownloadTask downloadTask) {
    super(downloadRequest);
    this.downloadTask = downloadTask;
  }

  @Override
  public long c() {
    // PatchProxyResult.class is the sentinel meaning no replacement value was supplied, so only
    // then does control fall through to the wrapped task.
    Object result = PatchProxy.apply(null, this, DownloadTaskAdapter.class, "1");
    if (result != PatchProxyResult.class) {
      return ((Number) result).longValue();
    }
    return downloadTask.getSoFarBytes();
  }

  @Override
  public long b() {
    Object result = PatchProxy.apply(null, this, DownloadTaskAdapter.class, "2");
    if (result != PatchProxyResult.class) {
      return ((Number) result).longValue();
    }
    return downloadTask.getCostTime();
  }

  @Override
  public int d() {
    Object result = PatchProxy.apply(null, this, DownloadTaskAdapter.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // The cast narrows whatever getSpeed returns to an int, dropping any fraction or high bits.
    return (int) downloadTask.getSpeed();
  }

  @Override
  public long g() {
    Object result = PatchProxy.apply(null, this, DownloadTaskAdapter.class, "6");
    if (result != PatchProxyResult.class) {
      return ((Number) result).longValue();
    }
    return downloadTask.getTotalBytes();
  }

  @Override
  public int f() {
    Object result = PatchProxy.apply(null, this, DownloadTaskAdapter.class, "5");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    return downloadTask.getId();
  }

    /**
     * Returns a constant empty string without consulting PatchProxy or the wrapped task.
     */
    @Override
    @NotNull
    public String a() {
        return "";
    }

  // Maps the downloader's status code onto the task's status code; unknown codes become 0.
  @Override
  public int e() {
    Object result = PatchProxy.apply(null, this, DownloadTaskAdapter.class, "4");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // Codes -4 to -1 and 1 to 6 pass through unchanged, while status 0 or 7 matches no case and
    // reaches the final return 0.
    switch (downloadTask.getStatus()) {
      case -4: return -4;
      case -3: return -3;
      case -2: return -2;
      case -1: return -1;
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
      case 6: return 6;
    }
    return 0;
  }

  @Override
  public void h(int maxSpeed) {
    // When applyVoidOneRefs reports the call as handled, the limit is never forwarded to the
    // downloader.
    if (PatchProxy.isSupport(DownloadTaskAdapter.class) && PatchProxy.applyVoidOneRefs(maxSpeed, this, DownloadTaskAdapter.class, "7")) {
      return;
    }
    // The value goes to the downloader unchanged, which reads it as kilobytes per second.
    this.downloadTask.setMaxSpeedKbps(maxSpeed);
  }
}
