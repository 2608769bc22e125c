/*
 * Static helpers named after the DownloadManager.Listener callbacks. Each takes the listener, the
 * DownloadManager and that callback's own arguments. All seven bodies are empty, so calling any of
 * them leaves the listener uncalled and reads none of the arguments.
 */
package app.download4;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.Requirements;

public final class DownloadListeners {

  public static void notifyInitialized(DownloadManager.Listener listener,
      DownloadManager downloadManager) {

  }

  public static void notifyDownloadRemoved(DownloadManager.Listener listener,
      DownloadManager downloadManager, Download download) {

  }

  public static void notifyWaitingForRequirementsChanged(DownloadManager.Listener listener,
      DownloadManager downloadManager, boolean waitingForRequirements) {

  }

  public static void notifyDownloadsPausedChanged(DownloadManager.Listener listener,
      DownloadManager downloadManager, boolean downloadsPaused) {

  }

  public static void notifyDownloadChanged(DownloadManager.Listener listener,
      DownloadManager downloadManager, Download download, Exception finalException) {

  }

  /**
   * requirementsState is a plain int passed beside the Requirements object, and nothing here
   * interprets it.
   */
  public static void notifyRequirementsStateChanged(DownloadManager.Listener listener,
      DownloadManager downloadManager, Requirements requirements, int requirementsState) {

  }

  public static void notifyIdle(DownloadManager.Listener listener,
      DownloadManager downloadManager) {

  }

}
