// Stand-in for the download SDK's configuration: context, notification listener and save folder.
package com.velbeno.download;

import android.content.Context;

import java.io.File;

import app.download.notification.NotificationListener;

public final class DownloadConfig {
    public final Context context;
    public final NotificationListener notificationListener;
    public final File downloadDir;

    private DownloadConfig(a_2 builder) {
        this.context = builder.context;
        this.notificationListener = builder.notificationListener;
        this.downloadDir = builder.downloadDir;
    }

    /** Builder: b sets the context, d the notification listener, c the save folder, a builds. */
    public static final class a_2 {
        private Context context;
        private NotificationListener notificationListener;
        private File downloadDir;

        public a_2 b(Context context) {
            this.context = context == null ? null : context.getApplicationContext();
            return this;
        }

        public a_2 d(NotificationListener listener) {
            this.notificationListener = listener;
            return this;
        }

        public a_2 c(File dir) {
            this.downloadDir = dir;
            return this;
        }

        public DownloadConfig a() {
            return new DownloadConfig(this);
        }
    }
}
