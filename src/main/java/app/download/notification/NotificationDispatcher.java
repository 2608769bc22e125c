/*
 * Process-wide singleton that forwards download events to one replaceable NotificationListener,
 * such as DownloadNotifier. Each event method first lets PatchProxy take over, then synchronizes
 * on the instance. It reads the listener once into a local and does nothing when no listener is
 * set.
 */
package app.download.notification;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.download.DownloadTask;

public class NotificationDispatcher {
  /**
   * Holder idiom: INSTANCE is created when Holder is first used, and the JVM's class
   * initialization makes that thread-safe.
   */
  public static final class Holder {
    public static final NotificationDispatcher INSTANCE =
        new NotificationDispatcher();

    public static NotificationDispatcher getInstance() {
      return INSTANCE;
    }
  }

  public static NotificationDispatcher getInstance() {
    Object proxy = PatchProxy.apply(null, null, NotificationDispatcher.class, "5");
    if (proxy != PatchProxyResult.class) {
      return (NotificationDispatcher) proxy;
    }
    return Holder.getInstance();
  }

  /**
   * While this is null, every event is dropped.
   */
  public NotificationListener listener;

  
  public synchronized void notifyStart(DownloadTask task) {
    if (PatchProxy.applyVoidOneRefs(task, this, NotificationDispatcher.class, "1")) {
      return;
    }
    NotificationListener listener = this.listener;
    if (listener != null) {
      listener.notifyStart(task);

    }
  }

  
  public void notifyProgress(DownloadTask task, boolean updateNow) {
    synchronized (this) {
      if (PatchProxy.isSupport(NotificationDispatcher.class)
          && PatchProxy.applyVoidTwoRefs(task, Boolean.valueOf(updateNow), this, NotificationDispatcher.class, "2")) {
        return;
      }
      NotificationListener listener = this.listener;
      if (listener != null) {
        listener.notifyProgress(task, updateNow);
      }
    }
  }

  
  public synchronized void notifyCompleted(DownloadTask task) {
    if (PatchProxy.applyVoidOneRefs(task, this, NotificationDispatcher.class, "3")) {
      return;
    }
    NotificationListener listener = this.listener;
    if (listener != null) {
      try {
        listener.notifyCompleted(task);
      } catch (Exception e) {
        // An exception from the listener's notifyCompleted is caught, so it does not reach the
        // caller.
        return;
      }
    }
  }

  
  public void cancel(int id) {
    synchronized (this) {
      if (PatchProxy.isSupport(NotificationDispatcher.class) && PatchProxy
          .applyVoidOneRefs(id, this, NotificationDispatcher.class, "4")) {
        return;
      }
      NotificationListener listener = this.listener;
      if (listener != null) {
        listener.cancelNotification(id);
      }
    }
  }

  
  /**
   * Replaces the listener for every later event; passing null turns notifications off.
   */
  public void setListener(NotificationListener listener) {
    this.listener = listener;
  }
}
