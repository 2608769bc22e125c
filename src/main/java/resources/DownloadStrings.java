package resources;

import com.kuaishou.merchantshop.R;

/** Texts of the download notification. */
public final class DownloadStrings {
    private DownloadStrings() {
    }

    public static final int channelName = R.string.download_notification_channel;
    public static final int downloadingTitle = R.string.download_notification_downloading;
    public static final int progressLabel = R.string.download_notification_progress;
    public static final int pausedStatus = R.string.download_notification_paused;
    /** Takes the formatted size as its argument. */
    public static final int completedSize = R.string.download_notification_completed_size;
    /** Takes the formatted total size as its argument. */
    public static final int completedTotal = R.string.download_notification_completed_total;
}
