/*
 * Callbacks for download start, progress, completion and cancellation, keyed by task or id.
 */
package app.download.notification;

import com.velbeno.download.DownloadTask;

public interface NotificationListener {

  
  void notifyStart(DownloadTask task);

  
  void notifyProgress(DownloadTask task, boolean updateNow);

  
  void notifyCompleted(DownloadTask task);

  
  void cancelNotification(int id);

}
