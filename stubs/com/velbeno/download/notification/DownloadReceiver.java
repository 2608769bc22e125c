// Download library (outside code): receives the pause, resume and cancel taps of a download notification.
package com.velbeno.download.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velbeno.download.DownloadManager;

/** Turns a notification button tap into the matching call on the download manager. */
public class DownloadReceiver extends BroadcastReceiver {
    public static final String ACTION_PAUSE = "com.velbeno.download.action.PAUSE";
    public static final String ACTION_RESUME = "com.velbeno.download.action.RESUME";
    public static final String ACTION_CANCEL = "com.velbeno.download.action.CANCEL";
    public static final String EXTRA_DOWNLOAD_ID = "download_id";

    public static Intent buildPauseIntent(Context context, int downloadId) {
        return build(context, ACTION_PAUSE, downloadId);
    }

    public static Intent buildResumeIntent(Context context, int downloadId) {
        return build(context, ACTION_RESUME, downloadId);
    }

    public static Intent buildCancelIntent(Context context, int downloadId) {
        return build(context, ACTION_CANCEL, downloadId);
    }

    private static Intent build(Context context, String action, int downloadId) {
        Intent intent = new Intent(context, DownloadReceiver.class);
        intent.setAction(action);
        intent.putExtra(EXTRA_DOWNLOAD_ID, downloadId);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null || !intent.hasExtra(EXTRA_DOWNLOAD_ID)) {
            return;
        }
        int id = intent.getIntExtra(EXTRA_DOWNLOAD_ID, 0);
        switch (intent.getAction()) {
            case ACTION_PAUSE:
                DownloadManager.getInstance().pause(id);
                break;
            case ACTION_RESUME:
                DownloadManager.getInstance().resume(id);
                break;
            case ACTION_CANCEL:
                DownloadManager.getInstance().cancel(id);
                break;
            default:
                break;
        }
    }
}
