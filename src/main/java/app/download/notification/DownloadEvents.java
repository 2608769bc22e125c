/*
 * Static helper that DownloadNotifier calls when a download starts.
 */
package app.download.notification;

import com.velbeno.download.DownloadTask;

public final class DownloadEvents {

  
  public static void dispatchStart(NotificationListener dispatcher, DownloadTask task) {
  }
}
