/*
 * Builds and posts Android notifications for download tasks, using custom RemoteViews layouts for
 * in-progress and finished downloads, with pause/resume, cancel and open-file PendingIntents keyed
 * by task id. notifyProgress and notifyCompleted fill a layout, then pass it to updateNotification
 * or showNotification, which wrap it with createBuilder. Those two drop any queued message for the
 * task id and send the built Notification to the shared main-thread ProgressHandler. The handler
 * throttles non-forced updates per id and posts or cancels through NotificationTracker. Most
 * methods first let PatchProxy take over the call and return early when it does.
 */
package app.download.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.download.DownloadManager;
import com.velbeno.download.DownloadTask;
import com.velbeno.download.notification.DownloadReceiver;

import java.io.File;

import notifications.NotificationTracker;

import resources.ColorResources;
import resources.DownloadStrings;
import resources.DrawableResources;
import resources.IdResources;
import resources.LayoutResources;

import utils.DownloadUtils;

public class DownloadNotifier implements NotificationListener {
  /**
   * Channel id given to every builder on API 26 and above.
   */
  public static final String CHANNEL_ID = "notify_channel_download";
  /**
   * Static, so every DownloadNotifier instance shares one queue and one set of per-id update
   * times.
   */
  public static final Handler HANDLER = new ProgressHandler();

  /**
   * Status-bar icon passed to every builder this class creates.
   */
  @DrawableRes
  public int smallIcon;

  public DownloadNotifier(@DrawableRes int smallIconId) {
    smallIcon = smallIconId;
  }

  @Override
  public void cancelNotification(int downloadId) {
    // When PatchProxy reports that a patch handled the call, the method returns without doing its
    // own work.
    if (PatchProxy.isSupport(DownloadNotifier.class) && PatchProxy
        .applyVoidOneRefs(downloadId, this, DownloadNotifier.class, "1")) {
      return;
    }
    // The handler posts each notification under the task id, so cancelling by downloadId removes
    // that download's notification.
    NotificationTracker.cancel(downloadId);
  }

  @Override
  public void notifyStart(DownloadTask task) {
    // Start events go to DownloadEvents; no notification is built here.
    DownloadEvents.dispatchStart(this, task);
  }

  @Override
  public void notifyProgress(DownloadTask task, boolean forceUpdate) {
    if (PatchProxy.isSupport(DownloadNotifier.class) && PatchProxy
        .applyVoidTwoRefs(task, forceUpdate, this, DownloadNotifier.class, "2")) {
      return;
    }
    Context context = DownloadManager.getAppContext();

    RemoteViews notificationViews = new RemoteViews(context.getPackageName(),
        LayoutResources.progressLayout);
    // Paused and error states share one look: the paused icon, texts and colour, and a resume
    // action.
    notificationViews.setImageViewResource(IdResources.icon,
        isPausedOrError(task) ? DrawableResources.pausedIcon : DrawableResources.downloadingIcon);
    notificationViews.setTextViewText(IdResources.titleText,
        isPausedOrError(task) ? context.getString(DownloadStrings.progressLabel)
            : context.getString(DownloadStrings.downloadingTitle));
    notificationViews.setTextViewText(IdResources.fileNameText, task.getFilename());
    // Shows downloaded and total size, each passed through formatSize and joined by a slash.
    notificationViews.setTextViewText(IdResources.sizeText,
        DownloadUtils.formatSize(task.getSoFarBytes()) + "/" + DownloadUtils.formatSize(task.getTotalBytes()));
    notificationViews.setTextViewText(IdResources.statusText,
        isPausedOrError(task) ? context.getString(DownloadStrings.pausedStatus)
            : context.getString(DownloadStrings.progressLabel));
    notificationViews.setTextColor(IdResources.statusText,
        isPausedOrError(task) ? context.getResources()
            .getColor(ColorResources.pausedColor) : context.getResources()
            .getColor(ColorResources.downloadingColor));
    // The icon matches the intent from createPauseResumeIntent, which uses the same
    // paused-or-error test.
    notificationViews.setImageViewResource(IdResources.actionIcon,
        isPausedOrError(task) ? DrawableResources.resumeIcon : DrawableResources.pauseIcon);
    // Percent uses float division, so 512 of 2048 bytes gives 512 * 100F / 2048 = 25. With total 0
    // the result is Infinity, cast to Integer.MAX_VALUE, or NaN when soFar is also 0, cast to 0.
    notificationViews.setProgressBar(IdResources.progressBar, 100,
        (int) (task.getSoFarBytes() * 100F / task.getTotalBytes()), false);
    // Both buttons use PendingIntents whose request code is the task id.
    notificationViews.setOnClickPendingIntent(IdResources.pauseResumeButton,
        createPauseResumeIntent(task));
    notificationViews.setOnClickPendingIntent(IdResources.cancelButton, createCancelIntent(task));

    // forceUpdate becomes the handler's arg1, which lets this update skip the 110 ms throttle.
    updateNotification(task, notificationViews, smallIcon, forceUpdate);
  }

  @Override
  public void notifyCompleted(DownloadTask task) {
    if (PatchProxy.applyVoidOneRefs(task, this, DownloadNotifier.class, "3")) {
      return;
    }

    Context context = DownloadManager.getAppContext();

    RemoteViews notificationViews = new RemoteViews(context.getPackageName(),
        LayoutResources.completedLayout);
    notificationViews.setTextViewText(IdResources.fileNameText, task.getFilename());
    // For APK files the text shows downloaded bytes with completedSize; for other files it shows
    // total bytes with completedTotal.
    notificationViews.setTextViewText(IdResources.completedText,
        DownloadUtils.isApkFile(task.getFilename()) ? context.getString(DownloadStrings.completedSize,
            DownloadUtils.formatSize(task.getSoFarBytes())) : context.getString(DownloadStrings.completedTotal,
            DownloadUtils.formatSize(task.getTotalBytes())));
    // The finished layout has only a cancel button and no pause/resume action.
    notificationViews.setOnClickPendingIntent(IdResources.cancelButton, createCancelIntent(task));

    showNotification(task, notificationViews, smallIcon);
  }

  public void showNotification(DownloadTask task, RemoteViews remoteViews,
      @DrawableRes int icon) {
    if (PatchProxy.isSupport(DownloadNotifier.class) && PatchProxy
        .applyVoidThreeRefs(task, remoteViews, Integer.valueOf(icon), this,
            DownloadNotifier.class, "5")) {
      return;
    }
    // Auto-cancel dismisses the notification when tapped, and the content intent opens the
    // downloaded file.
    NotificationCompat.Builder builder = createBuilder(remoteViews, icon).setAutoCancel(true)
        .setContentIntent(createOpenFileIntent(task));

    // Removing queued messages for this id, including delayed throttled ones, stops an older
    // progress update from replacing this notification later.
    HANDLER.removeMessages(task.getId());
    // arg1 = 1 posts at once, skipping the throttle, and arg2 = 1 makes the handler cancel the
    // existing notification before posting this one.
    HANDLER.obtainMessage(task.getId(), 1, 1, builder.build()).sendToTarget();
  }

  public final void updateNotification(DownloadTask task, RemoteViews remoteViews,
      @DrawableRes int icon, boolean isBackground) {
    if (PatchProxy.isSupport(DownloadNotifier.class) && PatchProxy
        .applyVoidFourRefs(task, remoteViews, Integer.valueOf(icon), Boolean.valueOf(isBackground),
            this, DownloadNotifier.class, "4")) {
      return;
    }
    // Ongoing keeps the progress notification from being swiped away, and only-alert-once keeps
    // repeated updates silent.
    NotificationCompat.Builder builder = createBuilder(remoteViews, icon).setOngoing(true)
        .setOnlyAlertOnce(true);

    HANDLER.removeMessages(task.getId());
    // arg2 is 1 when the task is already complete, so the handler cancels the old notification
    // before posting.
    HANDLER.obtainMessage(task.getId(), isBackground ? 1 : 0, task.isCompleted() ? 1 : 0,
        builder.build()).sendToTarget();
  }


  public final NotificationCompat.Builder createBuilder(RemoteViews remoteViews, @DrawableRes int icon) {
    if (PatchProxy.isSupport(DownloadNotifier.class)) {
      Object proxy = PatchProxy.applyTwoRefs(remoteViews, Integer.valueOf(icon), this,
          DownloadNotifier.class, "6");
      if (proxy != PatchProxyResult.class) {
        return (NotificationCompat.Builder) proxy;
      }
    }
    Context context = DownloadManager.getAppContext();
    NotificationCompat.Builder builder;
    // API 26 and above need a channel, so it is registered through NotificationTracker on each
    // build, with low importance.
    if (Build.VERSION.SDK_INT >= 26) {
      NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,
          context.getString(DownloadStrings.channelName), NotificationManager.IMPORTANCE_LOW);
      NotificationTracker.createChannel(mChannel);
      builder = new NotificationCompat.Builder(context, CHANNEL_ID);
    } else {
      builder = new NotificationCompat.Builder(context);
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
    }

    // setOngoing(false) is the default here; updateNotification sets it back to true after this
    // returns.
    builder.setContent(remoteViews).setWhen(System.currentTimeMillis()).setOngoing(false)
        .setSmallIcon(icon);

    return builder;
  }

  public final PendingIntent createPauseResumeIntent(DownloadTask task) {
    Object proxy = PatchProxy.applyOneRefs(task, this, DownloadNotifier.class, "7");
    if (proxy != PatchProxyResult.class) {
      return (PendingIntent) proxy;
    }
    // Paused or failed tasks get a resume broadcast; running ones get a pause broadcast.
    Intent intent =
        task.isPaused() || task.isError() ? DownloadReceiver.buildResumeIntent(DownloadManager.getAppContext(), task.getId())
            : DownloadReceiver.buildPauseIntent(DownloadManager.getAppContext(), task.getId());
    // On API 23 and above the intent is immutable. Without FLAG_UPDATE_CURRENT, an existing
    // PendingIntent with the same request code and a matching intent keeps its first extras.
    int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE
        : PendingIntent.FLAG_UPDATE_CURRENT;
    // The request code is the task id, so each task's PendingIntents are kept apart from those of
    // other tasks.
    return PendingIntent
        .getBroadcast(DownloadManager.getAppContext(), task.getId(), intent, flag);
  }

  public final PendingIntent createCancelIntent(DownloadTask task) {
    Object proxy = PatchProxy.applyOneRefs(task, this, DownloadNotifier.class, "8");
    if (proxy != PatchProxyResult.class) {
      return (PendingIntent) proxy;
    }
    Intent intent = DownloadReceiver.buildCancelIntent(DownloadManager.getAppContext(), task.getId());
    int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE
        : PendingIntent.FLAG_UPDATE_CURRENT;
    return PendingIntent
        .getBroadcast(DownloadManager.getAppContext(), task.getId(), intent, flag);
  }

  public final PendingIntent createOpenFileIntent(DownloadTask task) {
    Object proxy = PatchProxy.applyOneRefs(task, this, DownloadNotifier.class, "9");
    if (proxy != PatchProxyResult.class) {
      return (PendingIntent) proxy;
    }

    Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
    // Starts the viewer in a new task, because the PendingIntent is fired from the notification.
    openFileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Only the activity that receives the intent gets access to the file, through the flags.
    openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    // The file path becomes a Uri through DownloadUtils, and the MIME type comes from the file
    // name.
    Uri authUri = DownloadUtils.getFileUri(new File(task.getTargetFilePath()));
    openFileIntent.setDataAndType(authUri, DownloadUtils.getMimeType(task.getFilename()));
    Context context = DownloadManager.getAppContext();

    int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE
        : PendingIntent.FLAG_UPDATE_CURRENT;
    return PendingIntent
        .getActivity(context, task.getId(), openFileIntent, flag);
  }

  /**
   * Used by notifyProgress to choose every state-dependent part of the progress layout.
   */
  public final boolean isPausedOrError(DownloadTask task) {
    Object proxy = PatchProxy.applyOneRefs(task, this, DownloadNotifier.class, "10");
    if (proxy != PatchProxyResult.class) {
      return (Boolean) proxy;
    }
    return task.isPaused() || task.isError();
  }

  public static class ProgressHandler extends Handler {
    /**
     * Minimum gap in milliseconds between two non-forced posts for the same download id.
     */
    public static final long MIN_INTERVAL_MS = 110;
    /**
     * Last post time for each download id, keyed by the message's what.
     */
    public final SparseArray<Long> lastUpdateTimes = new SparseArray<Long>();

    public ProgressHandler() {
      // Bound to the main looper, so every notify and cancel runs on the main thread whatever
      // thread sent the message.
      super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
      if (PatchProxy.applyVoidOneRefs(msg, this, ProgressHandler.class, "1")) {
        return;
      }
      // msg.what carries the task id; if the manager no longer knows the task, its queued messages
      // and notification are removed.
      DownloadTask task = DownloadManager.getInstance().getTask(msg.what);
      boolean forceUpdate = msg.arg1 == 1;
      Long lastUpdateTime = lastUpdateTimes.get(msg.what);
      if (task == null) {
        removeMessages(msg.what);
        NotificationTracker.cancel(msg.what);
        return;
      }
      // Non-forced updates for the same download are posted at most once per MIN_INTERVAL_MS.
      if (!forceUpdate && lastUpdateTime != null && System.currentTimeMillis() - lastUpdateTime < MIN_INTERVAL_MS) {
        // Example: last post at 1000 ms, now 1040 ms, so 40 < 110 and a copy is re-sent after 110
        // - 40 = 70 ms. Message.obtain copies msg because the looper recycles the original after
        // handleMessage returns.
        sendMessageDelayed(Message.obtain(msg), MIN_INTERVAL_MS - (System.currentTimeMillis() - lastUpdateTime));
      } else {
        // arg2 == 1 marks a task that was complete when queued, so its old notification is
        // cancelled first.
        if (msg.arg2 == 1) {
          NotificationTracker.cancel(msg.what);
        }
        NotificationTracker.notify(msg.what, (Notification) msg.obj);
        // The time is recorded after posting, so the next non-forced update for this id is
        // measured from here.
        lastUpdateTimes.put(msg.what, System.currentTimeMillis());
      }
    }
  }
}
